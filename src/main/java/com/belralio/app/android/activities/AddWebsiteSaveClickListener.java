package com.belralio.app.android.activities;

import android.view.View;

/**
 * The add button only opens the add-website dialog. Nothing is stored here.
 */
class AddWebsiteSaveClickListener implements View.OnClickListener
{
	final AddWebsiteActivity activity;

	AddWebsiteSaveClickListener(AddWebsiteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showAddWebsiteDialog();
	}
}
