/*
 * Opens Feedback2Activity from the settings screen when clicked, without finishing the settings
 * screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenFeedbackListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenFeedbackListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent feedbackIntent = new Intent(activity, Feedback2Activity.class);
		activity.startActivity(feedbackIntent);
	}
}
