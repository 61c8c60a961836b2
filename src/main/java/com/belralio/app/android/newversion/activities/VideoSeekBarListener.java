/*
 * Connects the seek bar to the player. A drag made by the user stores the position in the
 * activity's retryCount and updates the time label. Releasing the thumb seeks the player to that
 * position and refreshes the progress.
 */
package com.belralio.app.android.newversion.activities;

import android.util.Log;
import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoActivity activity;

    VideoSeekBarListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("devuser", "endGesture , mSeekListener seeker to :" + activity.retryCount);
        activity.player.ntSeekTo(activity.retryCount);
        activity.seekBar.setProgress(activity.retryCount);
        activity.seekBar.setMax((int) activity.duration);
        activity.updateProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            activity.retryCount = progress;
            long progress2 = activity.retryCount;
            // The position is stored before this check, so 0 or a value at or past the duration is
            // still used by the next seek. With a duration of 60000 and a progress of 60000, only
            // the label update and the hide scheduling are skipped.
            if (progress2 >= activity.duration || progress2 <= 0) {
                return;
            }
            activity.currentTimeView.setText(activity.formatTime(progress2));
            activity.scheduleHide();
        }
    }

}
