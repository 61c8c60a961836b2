/*
 * Closes the terminal track screen when clicked by finishing the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackFinishClick implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackFinishClick(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
