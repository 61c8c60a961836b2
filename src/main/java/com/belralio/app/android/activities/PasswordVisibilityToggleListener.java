/*
 * Toggles the password field between masked and plain text on each tap and swaps the eye icon. The
 * owner's ignoreNextCheck flag records which state the next tap applies.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	PasswordVisibilityToggleListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		// When the flag is true the field is masked; the flag is flipped afterwards, so the next
		// tap does the opposite.
		if (owner.ignoreNextCheck) {
			owner.passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			owner.togglePswButton.setImageResource(R.drawable.ic_eye_close);
		} else {
			owner.passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			owner.togglePswButton.setImageResource(R.drawable.ic_eye_open);
		}

		// Puts the cursor back at the end of the text after the transformation change.
		owner.passwordEdit.setSelection(owner.passwordEdit.getText()
				.length());
		owner.ignoreNextCheck = !owner.ignoreNextCheck;
	}
}
