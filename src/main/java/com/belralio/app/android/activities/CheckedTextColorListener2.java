/*
 * On each click, reads the Monday checkbox's current state and colours the Monday label white when
 * it is checked and repeat_gray_color when it is not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class CheckedTextColorListener2 implements View.OnClickListener
{
	final SetSurfingTimeActivity activity;

	CheckedTextColorListener2(SetSurfingTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.mondayBox.isChecked())
		{
			activity.mondayText.setTextColor(activity.getResources().getColor(R.color.white));
		} else
		{
			activity.mondayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
		}

	}
}
