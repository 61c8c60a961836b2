/*
 * Switches the registration screen's check-code icon to its selected drawable while that field has
 * focus, and back to the plain drawable when focus leaves.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnRegCheckFocusListener implements View.OnFocusChangeListener{
	final VpnRegActivity activity;
	VpnRegCheckFocusListener(VpnRegActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.checkCodeIcon.setImageResource(R.drawable.ic_reg_check_sel);
		} else {
			activity.checkCodeIcon.setImageResource(R.drawable.ic_reg_check);
		}
	}
}
