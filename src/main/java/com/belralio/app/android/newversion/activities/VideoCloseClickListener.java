/*
 * Closes the video screen on click, releasing the player first and then finishing the activity.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class VideoCloseClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoCloseClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.releasePlayer();
        activity.finish();
    }
}
