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
        activity.setDownUpSpeedCommon(activity.downSeekBar.getProgress(), activity.upSeekBar.getProgress());
        LogUtil.d("ender", "limit speed" + " upload:" + activity.upSeekBar.getProgress() + "\t" + "down" + activity.downSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position downSeekMax - 5 means no limit. Above it the label is clamped to downSeekMax -
        // 6, so with max 100, positions 96 to 100 show 94.
        if (progress == activity.downSeekMax - 5) {
            activity.downLimitText.setText(activity.getString(R.string.no_limit_speed));
        } else {
            if (progress > activity.downSeekMax - 5){
                progress = activity.downSeekMax - 6;
            }
            // Passes false where the upload listener passes true.
            String speed = activity.getValueBySeekProgress(progress, false);
            String str = activity.setSpeedLabel(speed);
            activity.downLimitText.setText(str);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}
