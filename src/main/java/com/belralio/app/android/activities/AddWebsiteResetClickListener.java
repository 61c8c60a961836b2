package com.belralio.app.android.activities;

import android.view.View;

class AddWebsiteResetClickListener implements View.OnClickListener
{
	final AddWebsiteActivity activity;

	AddWebsiteResetClickListener(AddWebsiteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The primary-school tab only calls selectPrimarySchool. Nothing else is cleared here.
		activity.selectPrimarySchool();
	}
}
