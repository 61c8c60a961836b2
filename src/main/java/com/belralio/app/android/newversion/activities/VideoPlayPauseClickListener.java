/*
 * Toggles playback on each click by calling the player's pause-or-resume, then flips the
 * activity's prepared flag and swaps the button icon.
 */
package com.belralio.app.android.newversion.activities;

import android.util.Log;
import android.view.View;

import com.belralio.app.android.R;

class VideoPlayPauseClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoPlayPauseClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches make the same player call, and the flag only picks the icon. False becomes
        // true with the play icon; true becomes false with the pause icon.
        if (!activity.prepared) {
            try {
                activity.player.ntPauseOrResume();
                // The flag flips after the player call, so an IllegalStateException leaves both
                // the flag and the icon unchanged.
                activity.prepared = !activity.prepared;
                activity.pauseButton.setImageResource(R.drawable.icon_video_play);
            } catch (IllegalStateException e) {
                Log.d("devuser", "mPlayer.catch IllegalStateException !!!!!!!!!!!!!!!!!!!!!!!");
            }
        } else {
            try {
                activity.player.ntPauseOrResume();
                activity.prepared = !activity.prepared;
                activity.pauseButton.setImageResource(R.drawable.icon_video_pause);
            } catch (IllegalStateException e) {
                Log.d("devuser", "mPlayer.catch IllegalStateException !!!!!!!!!!!!!!!!!!!!!!!");
            }
        }

    }
}
