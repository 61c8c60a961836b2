/*
 * On each click, reads the Tuesday checkbox's current state and colours the Tuesday label white
 * when it is checked and repeat_gray_color when it is not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class CheckedTextColorListener3 implements View.OnClickListener
{
	final SetSurfingTimeActivity activity;

	CheckedTextColorListener3(SetSurfingTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.tuesdayBox.isChecked())
		{
			activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.white));
		} else
		{
			activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
		}

	}
}
