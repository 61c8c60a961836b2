package com.belralio.app.android.activities;

import android.view.View;

/**
 * The menu's share item opens the share dialog for the share link.
 */
class WebNetTrackAccessClick implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackAccessClick(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.showShareDialog(activity.shareUrl);
    }
}
