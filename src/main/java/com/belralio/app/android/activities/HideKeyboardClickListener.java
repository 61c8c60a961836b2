/*
 * On click, hides the soft keyboard and then adds a port, but only while the activity's bound flag
 * is set.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {

	final SetPortActivity activity;
	HideKeyboardClickListener(SetPortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The token comes from the clicked view, which must be attached to the window that owns
		// the keyboard.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (activity.bound) {
			activity.addPort();
		}
	}
	
}
