/*
 * Checks the registration password after each edit and puts an error on the field when its
 * default-charset byte length differs from its character count.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

class VpnRegPasswordTextWatcher implements TextWatcher {
	final VpnRegActivity activity;

	VpnRegPasswordTextWatcher(VpnRegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String password = activity.passwordInput.getText().toString();
		if (password != null && password.length() >= 0) {
			// non-ASCII characters make the byte length differ from the char count
			if (password.getBytes().length != password.length()) {
				// Example: "abc1" gives 4 bytes for 4 chars and passes; a CJK character adds two
				// extra bytes under UTF-8 and trips the error.
				activity.passwordInput.setError(activity.context.getResources().getString(
						R.string.chinese_in_the_password));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
