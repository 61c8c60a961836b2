/*
 * Shows the phone field's delete button on the password-recovery screen while the watched text is
 * non-empty, and hides it when the text is cleared.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindPassClearTextWatcher implements TextWatcher {
	final VpnFindPassActivity activity;

	FindPassClearTextWatcher(VpnFindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// INVISIBLE keeps the button's layout space, so the row does not shift as text appears or
		// disappears.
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
