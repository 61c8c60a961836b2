/*
 * Switches the login screen's password icon to its selected drawable when the password field gains
 * focus, and back to the plain one when it loses focus.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnLoginPasswordFocusListener implements View.OnFocusChangeListener {
	final VpnLoginActivity activity;

	VpnLoginPasswordFocusListener(VpnLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.passwordIcon.setImageResource(R.drawable.ic_reg_password_sel);
		} else {
			activity.passwordIcon.setImageResource(R.drawable.ic_reg_password);
		}
	}
}
