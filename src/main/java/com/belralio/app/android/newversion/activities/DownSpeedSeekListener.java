package com.belralio.app.android.newversion.activities;

import android.widget.SeekBar;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;

/**
 * Download counterpart of UpSpeedSeekListener. Releasing this bar also re-sends the current upload
 * value.
 */
class DownSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShowTerminalActivity activity;

    DownSpeedSeekListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.applySpeedLimit(activity.downSeekBar.getProgress(), activity.upSeekBar.getProgress());
        LogUtil.d("ender", "limit speed" + " upload:" + activity.upSeekBar.getProgress() + "\t" + "down" + activity.downSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position totalDownSpeed - 5 means no limit. Above it the label is clamped to totalDownSpeed -
        // 6, so with max 100, positions 96 to 100 show 94.
        if (progress == activity.totalDownSpeed - 5) {
            activity.downLimitText.setText(activity.getString(R.string.no_limit_speed));
        } else {
            if (progress > activity.totalDownSpeed - 5){
                progress = activity.totalDownSpeed - 6;
            }
            // The label shows the limit the release sends: the position plus 5.
            String speed = activity.formatSpeed(progress + 5);
            String str = speed;
            activity.downLimitText.setText(str);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}
