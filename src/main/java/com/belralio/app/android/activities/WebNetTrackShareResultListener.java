/*
 * Reports the outcome of a umeng share as a short toast. The toast shows the platform followed by
 * the share_ok, share_fail or share_cancle string, for success, error or cancel.
 */
package com.belralio.app.android.activities;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.R;

class WebNetTrackShareResultListener implements UMShareListener {

    final WebNetTrackActivitty activity;

    WebNetTrackShareResultListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Concatenation turns the platform into text through its toString() and puts it before the
        // message.
        Toast.makeText(activity, platform + activity.getString(R.string.share_ok), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, platform + activity.getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + activity.getString(R.string.share_cancle), Toast.LENGTH_SHORT).show();
    }
}
