/*
 * Closes the track screen when clicked by finishing the activity it holds.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebLoveTrackFinishClick implements View.OnClickListener {

    final WebLoveTrackActivitty activity;

    WebLoveTrackFinishClick(WebLoveTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
