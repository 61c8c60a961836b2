/*
 * Switches the password field between masked and readable text on each tap, and swaps the eye icon
 * to match.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

/**
 * Shows or hides the broadband password.
 */
class TogglePasswordClickListener implements View.OnClickListener {
    /**
     * The screen whose passwordInput and toggleButton this listener reads and changes.
     */
    final GuideSetAccountActivity activity;

    TogglePasswordClickListener(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A PasswordTransformationMethod means the text is masked now, so this tap reveals it. Any
        // other method, null included, leads to masking.
        if (activity.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.toggleButton.setImageResource(R.drawable.ic_eye_open);
        } else {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.toggleButton.setImageResource(R.drawable.ic_eye_close);
        }
        // Places the cursor after the last character, so further typing appends to the password.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}
