/*
 * Reports the outcome for ClearAuthCallback: onMessage shows a success toast and onMessageWithCode
 * shows the generic network error. The activity is reached through the parent callback, and both
 * the message text and the code are ignored.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class ClearAuthResultCallback implements StringCallback {
    final ClearAuthCallback parent;

    ClearAuthResultCallback(ClearAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String s) {
        AppUtils.showToast(parent.activity, "清除认证设备成功");
    }

    @Override
    public void onMessageWithCode(String s, int code) {
        AppUtils.showNetError(parent.activity.context);
    }
}
