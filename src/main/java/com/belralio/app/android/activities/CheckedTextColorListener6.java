/*
 * On each click, reads the Friday checkbox's current state and colours the Friday label white when
 * it is checked and repeat_gray_color when it is not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class CheckedTextColorListener6 implements View.OnClickListener
{
	final SetSurfingTimeActivity activity;

	CheckedTextColorListener6(SetSurfingTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.fridayBox.isChecked())
		{
			activity.fridayText.setTextColor(activity.getResources().getColor(R.color.white));
		} else
		{
			activity.fridayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
		}

	}
}
