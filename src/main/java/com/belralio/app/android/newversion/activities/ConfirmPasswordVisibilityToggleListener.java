/*
 * Switches the confirm-password field between hidden and plain text, keeping the eye icon and the
 * activity's unusedFlagM in step. The flag holds the current state: true means the text is shown,
 * so a click hides it.
 */
package com.belralio.app.android.newversion.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class ConfirmPasswordVisibilityToggleListener implements View.OnClickListener {

    final RegisterActivity activity;

    ConfirmPasswordVisibilityToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.unusedFlagM) { // hide confirm password
            activity.checkPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.toggleCheckPasswordButton.setImageResource(R.drawable.ic_eye_close);
        } else { // show confirm password
            activity.checkPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.toggleCheckPasswordButton.setImageResource(R.drawable.ic_eye_open);
        }
        // Puts the cursor back at the end of the current text after the transformation method
        // changes.
        activity.checkPasswordInput.setSelection(activity.checkPasswordInput.getText()
                .length());
        // The flag is flipped after the branch so the next click takes the other path; without the
        // flip the mode and icon would never alternate.
        activity.unusedFlagM = !activity.unusedFlagM;
    }
}
