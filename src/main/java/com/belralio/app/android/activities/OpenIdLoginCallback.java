package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

/**
 * Result of the launcher's open-id (QQ, WeChat, Weibo) login: on success the countdown stops
 * and the main screen opens; otherwise the countdown decides.
 */
class OpenIdLoginCallback implements ResultCallback {
    final LauncherActivity activity;

    OpenIdLoginCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 0 && !activity.isFinishing()) {
            if (activity.splashTimer != null) {
                activity.splashTimer.cancel();
            }
            activity.openMain();
        }
    }
}
