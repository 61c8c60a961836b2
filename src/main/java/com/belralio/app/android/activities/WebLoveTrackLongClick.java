package com.belralio.app.android.activities;

import android.view.View;

class WebLoveTrackLongClick implements View.OnLongClickListener {

    final WebLoveTrackActivitty activity;

    WebLoveTrackLongClick(WebLoveTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press to the default handling.
        return false;
    }
}
