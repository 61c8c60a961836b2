/*
 * Umeng auth listener for the login activity. On completion it copies the open id, avatar URL and
 * user name out of the returned map, choosing the keys by the activity's loginType, then logs in
 * with the open id through MainService. The login result goes to LoginResultCallback2 and from
 * there to the activity's handleLoginResult. Every callback first shows a short toast and closes
 * the loading view.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.belralio.app.android.utils.AppUtils;

import java.util.Map;

class ThirdPartyAuthListener implements UMAuthListener {
    final LoginActivity2 activity;

    ThirdPartyAuthListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform_name, int action, Map<String, String> data) {
        Toast.makeText(activity.getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        AppUtils.dismissLoading();

        // Null data ends here after the toast and dismissal, so no login request is sent.
        if (data == null) {
            return;
        }

        // Types 4 and 2 read the same keys (uid, profile_image_url, screen_name) and type 3 reads
        // openid, headimgurl and nickname; any other value leaves the three fields as they were.
        if (activity.loginType == 4) {
            activity.openId = data.get("uid");
            activity.imageUrl = data.get("profile_image_url");
            activity.userName = data.get("screen_name");
        } else if (activity.loginType == 3) {
            activity.openId = data.get("openid");
            activity.imageUrl = data.get("headimgurl");
            activity.userName = data.get("nickname");
        } else if (activity.loginType == 2) {
            activity.openId = data.get("uid");
            activity.imageUrl = data.get("profile_image_url");
            activity.userName = data.get("screen_name");
        }

        // For a matched loginType, a map without the id key sets openId to null, which skips the
        // login request.
        if (activity.openId != null) {
            // Passing this listener lets LoginResultCallback2 reach the activity through
            // authListener.activity.
            activity.mainService.loginWithOpenId(activity.openId, activity.loginType, true,
                    new LoginResultCallback2(this));
        }

    }

    /**
     * Errors and cancellations only inform the user; loginType and the copied fields are left as
     * they were.
     */
    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform_name, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        AppUtils.dismissLoading();
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform_name, int action) {
        Toast.makeText(activity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        AppUtils.dismissLoading();
    }
}
