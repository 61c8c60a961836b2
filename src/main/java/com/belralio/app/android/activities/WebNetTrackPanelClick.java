package com.belralio.app.android.activities;

import android.view.View;

/**
 * The "more" button opens the share / history menu below itself.
 */
class WebNetTrackPanelClick implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackPanelClick(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMorePopup(v);
    }
}
