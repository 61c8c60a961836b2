/*
 * Shows the registration screen's phone delete button while the phone text is non-empty, and hides
 * it when the field is cleared.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class VpnRegMobileTextWatcher implements TextWatcher {
	final VpnRegActivity activity;

	VpnRegMobileTextWatcher(VpnRegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// INVISIBLE rather than GONE keeps the button's space, so the row does not reflow.
		if (s.length() == 0)
			activity.phoneDelButton.setVisibility(View.INVISIBLE);
		else
			activity.phoneDelButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
