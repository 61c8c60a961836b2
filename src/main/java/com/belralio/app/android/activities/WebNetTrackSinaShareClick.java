/*
 * Closes the share dialog, then shares through SINA with a umeng ShareAction. It uses the
 * activity's shareTitle as the title, its shareDescription as the text and the link it was given
 * as the target URL. The activity's shareListener gets the result.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the terminal's track page link through SINA.
 */
class WebNetTrackSinaShareClick implements View.OnClickListener {

    final WebNetTrackActivitty activity;
    final Dialog dialog;
    final String content;

    WebNetTrackSinaShareClick(WebNetTrackActivitty activity, Dialog dialog, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the share starts.
        dialog.dismiss();
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(activity.shareListener)
                .withTitle(activity.shareTitle).withText(activity.shareDescription)
                .withTargetUrl(content).share();
    }
}
