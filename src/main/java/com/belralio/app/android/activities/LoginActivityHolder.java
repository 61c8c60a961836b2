/*
 * One listener serves both steps of the third-party login for LoginActivity, told apart by
 * oauthInProgress. The authorization step stores the open id and calls fetchPlatformInfo. The
 * profile step stores the nickname and avatar URL, then calls loginWithOpenId on MainService with
 * a LoginResultRelay. Errors and cancels clear oauthInProgress and close the loading view.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Listener of the third-party login. After the authorization (oauthInProgress) it keeps the open
 * id and asks for the user's profile; with the profile it logs in to the cloud with the open id.
 */
class LoginActivityHolder implements UMAuthListener {
    final LoginActivity activity;

    LoginActivityHolder(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (activity.oauthInProgress) {
            if (data != null) {
                // "openid" is preferred and "uid" is the fallback. When data holds neither, openId
                // becomes null and the later login shows the failure toast.
                activity.openId = data.get("openid") != null ? data.get("openid") : data.get("uid");
            }
            activity.fetchPlatformInfo();
            return;
        }
        if (data != null) {
            // Login type 3 reads the nickname and headimgurl keys; every other type reads
            // screen_name and profile_image_url.
            if (activity.loginType == 3) {
                activity.nickName = data.get("nickname");
                activity.imageUrl = data.get("headimgurl");
            } else {
                activity.nickName = data.get("screen_name");
                activity.imageUrl = data.get("profile_image_url");
            }
        }
        // Without an open id or a bound service the cloud login cannot start, so the loading view
        // is closed and a failure toast is shown.
        if (activity.openId != null && activity.mainService != null) {
            activity.mainService.loginWithOpenId(activity.openId, activity.loginType, true,
                    new LoginResultRelay(this));
        } else {
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.login_failed_nowhy));
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.oauthInProgress = false;
        AppUtils.dismissLoading();
        AppUtils.showToastMessage(activity, false, activity.getString(R.string.login_failed_nowhy));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // A cancel closes the loading view but shows no toast.
        activity.oauthInProgress = false;
        AppUtils.dismissLoading();
    }
}
