/*
 * Keeps ConfigTimeModeActivity's studyPercent in step with user drags, using the same 100-minus
 * mapping as when the bar was filled, and saves the mode when a drag ends.
 */
package com.belralio.app.android.activities;

import android.widget.SeekBar;

class TimeModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final TimeModeResponseListener owner;

	TimeModeSeekBarListener(	TimeModeResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		owner.activity.saveMode();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Programmatic setProgress calls are ignored, so filling the bar from a reply does not
		// rewrite studyPercent.
		if (fromUser) {
			owner.activity.studyPercent = 100 - progress;
			owner.activity.updateTimeDisplay();
		}
	}
}
