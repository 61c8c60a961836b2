/*
 * Opens LoginActivity on top of SearchActivity. The search screen is not finished, so going back
 * returns to it.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final SearchActivity activity;
	LoginClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
	
}
