/*
 * Toggles the password field between masked and plain text on each click, using the activity's
 * initialized flag as the current state. When the flag is true the text is masked and the
 * closed-eye icon shown. When it is false the text shows plainly with the open-eye icon. The flag
 * is flipped after each click.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class RegisterPasswordVisibilityClickListener implements View.OnClickListener{
    final RegisterActivity owner;

    RegisterPasswordVisibilityClickListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.initialized) {
            owner.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            owner.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            owner.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            owner.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        owner.passwordInput.setSelection(owner.passwordInput.getText().length());
        owner.initialized = !owner.initialized;
    }
}
