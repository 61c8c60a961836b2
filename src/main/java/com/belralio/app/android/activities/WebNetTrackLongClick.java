package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackLongClick implements View.OnLongClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackLongClick(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press to the default handling.
        return false;
    }
}
