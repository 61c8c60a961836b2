/*
 * Colours the Saturday label white when its box is checked and grey when it is not. The state is
 * read at click time, after the box has toggled.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class SurfingCheckChangeListener implements View.OnClickListener {

	final SetSurfingTimeActivity activity;
	SurfingCheckChangeListener(SetSurfingTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.saturdayBox.isChecked()) {
			activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
		}
	}
	
}
