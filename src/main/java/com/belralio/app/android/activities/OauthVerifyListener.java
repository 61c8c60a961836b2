/*
 * Handles the result of an authorization request. On success the returned map is not read, and the
 * activity goes straight on to fetching the platform profile. On an error or a cancel, only the
 * loading view is dismissed.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.AppUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Authorization-only listener: a granted authorization goes on to the user's profile.
 */
class OauthVerifyListener implements UMAuthListener {
    final LoginActivity activity;

    OauthVerifyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.fetchPlatformInfo();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        AppUtils.dismissLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        AppUtils.dismissLoading();
    }
}
