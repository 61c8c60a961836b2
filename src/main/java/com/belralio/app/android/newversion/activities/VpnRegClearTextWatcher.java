/*
 * Shows a passed-in clear button while its registration field has text, and hides it once the
 * field is empty.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class VpnRegClearTextWatcher implements TextWatcher{
	final VpnRegActivity activity;
	final ImageButton clearButton;
	VpnRegClearTextWatcher(VpnRegActivity activity, ImageButton clearButton){
		this.activity = activity;
		this.clearButton = clearButton;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: deleting the last character leaves length 0 and hides the button; typing one
		// character gives length 1 and shows it.
		if (s.length() == 0)
			clearButton.setVisibility(View.INVISIBLE);
		else
			clearButton.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
