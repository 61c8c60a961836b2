/*
 * Sets the registration password icon to its focus drawable when the password field gains focus,
 * and restores the plain drawable when focus leaves.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnRegPasswordFocusListener implements View.OnFocusChangeListener{
	final VpnRegActivity activity;
	VpnRegPasswordFocusListener(VpnRegActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.passwordIcon.setImageResource(R.drawable.ic_psw_focus);
		} else {
			activity.passwordIcon.setImageResource(R.drawable.ic_psw);
		}
		
	}
}
