/*
 * Updates the upload-limit label while the seek bar moves. On release it sends both bars' current
 * positions to applySpeedLimit, so the up and down limits are always applied together.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.SeekBar;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;

class UpSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShowTerminalActivity activity;

    UpSpeedSeekListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Raw positions are passed here, not the offset or clamped label values; the down bar is
        // read too, so both limits go out in one call.
        activity.applySpeedLimit(activity.downSeekBar.getProgress(), activity.upSeekBar.getProgress());
        LogUtil.d("ender", "limit speed" + " upload:" + activity.upSeekBar.getProgress() + "\t" + "down" + activity.downSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With totalUpSpeed 100, progress 95 shows the no-limit text and 96 to 100 are labelled as
        // 94. The clamp changes only the label, not the value sent on release.
        if (progress == activity.totalUpSpeed - 5) {
            activity.upLimitText.setText(activity.getString(R.string.no_limit_speed));
        } else {
            if (progress > activity.totalUpSpeed - 5){
                progress = activity.totalUpSpeed - 6;
            }
            // The label adds 5 to the position, so position 0 shows a limit of 5.
            String speed = activity.formatSpeed(progress + 5);
            String str = speed;
            activity.upLimitText.setText(str);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}
