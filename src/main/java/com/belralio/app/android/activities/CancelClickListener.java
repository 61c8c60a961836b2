/*
 * Closes the surfing-time screen by finishing SetSurfingTimeActivity when its cancel control is
 * clicked, with no save call.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final SetSurfingTimeActivity activity;

	CancelClickListener(SetSurfingTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
