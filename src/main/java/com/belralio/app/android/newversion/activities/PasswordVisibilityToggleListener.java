/*
 * Switches the password field between hidden and plain text, keeping the eye icon and the
 * activity's unusedFlagL in step. A true flag means the text is currently shown, so a click hides
 * it.
 */
package com.belralio.app.android.newversion.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {

    final RegisterActivity activity;

    PasswordVisibilityToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.unusedFlagL) { // hide password
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
        } else { // show password
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
        }
        // Moves the cursor to the end of the text after the transformation method changes.
        activity.passwordInput.setSelection(activity.passwordInput.getText()
                .length());
        // The flag is flipped last so the next click takes the opposite branch.
        activity.unusedFlagL = !activity.unusedFlagL;
    }
}
