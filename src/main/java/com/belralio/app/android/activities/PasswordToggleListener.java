/*
 * Toggles a password field between masked and plain text and swaps the eye icon to match. The
 * current state lives in SearchActivity.passwordVisible, so every toggle built on the same
 * activity shares it.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belralio.app.android.R;

class PasswordToggleListener implements View.OnClickListener {

	final SearchActivity activity;
	final EditText passwordEdit;
	final ImageButton toggleButton;
	PasswordToggleListener(SearchActivity activity,
			EditText passwordEdit, ImageButton toggleButton) {
		this.activity = activity;
		this.passwordEdit = passwordEdit;
		this.toggleButton = toggleButton;
	}

	@Override
	public void onClick(View view) {
		// The branch is chosen on the state before the click: visible means mask it and show the
		// closed eye.
		if (activity.passwordVisible) {
			this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.toggleButton.setImageResource(R.drawable.ic_eye_close);
		} else {
			this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			this.toggleButton.setImageResource(R.drawable.ic_eye_open);
		}
		// Changing the transformation method can move the cursor, so it is put back after the last
		// character, e.g. index 8 for an 8-character password.
		this.passwordEdit.setSelection(this.passwordEdit.getText().length());
		// The flag flips only after the field and icon are updated, so it always describes what is
		// now on screen.
		activity.passwordVisible = !activity.passwordVisible;
	}
	
}
