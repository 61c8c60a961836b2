/*
 * Toggles the registration password between masked and plain display and sets the eye button's
 * drawable to match. The state is kept in the activity's passwordVisible flag.
 */
package com.belralio.app.android.newversion.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class VpnRegPasswordToggleClickListener implements View.OnClickListener {
	final VpnRegActivity activity;
	VpnRegPasswordToggleClickListener(VpnRegActivity activity){
		this.activity = activity; 
	}
	@Override
	public void onClick(View v) {
			if (activity.passwordVisible) {
				activity.passwordInput.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
			} else {
				activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				activity.togglePasswordButton
						.setImageResource(R.drawable.ic_eye_open);
			}
			// Places the cursor after the last character so typing continues at the end of the
			// text.
			activity.passwordInput.setSelection(activity.passwordInput.getText()
					.length());
			// The flag is flipped last because the branch above reads its old value.
			activity.passwordVisible = !activity.passwordVisible;
	}
}
