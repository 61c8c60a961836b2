/*
 * Closes AddWebsiteActivity with result code 11 and an empty Intent, so the caller's result
 * handler receives code 11 and no extras.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class AddWebsiteCloseListener implements View.OnClickListener {

	final AddWebsiteActivity activity;
	AddWebsiteCloseListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(11, intent);
		activity.finish();
	}
	
}
