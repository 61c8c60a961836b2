/*
 * Updates the registration screen's phone icon and delete button on focus changes. Gaining focus
 * shows the focused icon, and shows the button only when the field has text. Losing focus restores
 * the plain icon and hides the button.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnRegMobileFocusListener implements View.OnFocusChangeListener {
	final VpnRegActivity activity;

	VpnRegMobileFocusListener(VpnRegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.phoneIcon.setImageResource(R.drawable.ic_mobile_focus);
			if (activity.phoneInput.getText().toString().length() == 0)
				activity.phoneDelButton.setVisibility(View.INVISIBLE);
			else
				activity.phoneDelButton.setVisibility(View.VISIBLE);
		} else {
			activity.phoneIcon.setImageResource(R.drawable.ic_mobile);
			activity.phoneDelButton.setVisibility(View.INVISIBLE);
		}
	}

}
