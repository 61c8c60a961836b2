/*
 * Updates the registration screen's user icon and username delete button on focus changes. Gaining
 * focus shows the focused icon, and shows the button only if the field has text. Losing focus
 * restores the plain icon and hides the button.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnRegUserFocusListener implements View.OnFocusChangeListener {
	final VpnRegActivity activity;

	VpnRegUserFocusListener(VpnRegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.userIcon.setImageResource(R.drawable.ic_user_focus);
			if (activity.usernameInput.getText().toString().length() == 0)
				activity.usernameDelButton.setVisibility(View.INVISIBLE);
			else
				activity.usernameDelButton.setVisibility(View.VISIBLE);
		} else {
			activity.userIcon.setImageResource(R.drawable.ic_user);
			activity.usernameDelButton.setVisibility(View.INVISIBLE);
		}
	}

}
