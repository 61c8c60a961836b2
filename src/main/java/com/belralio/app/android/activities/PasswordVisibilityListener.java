/*
 * Toggles the internet config password field between masked and plain text. Each click swaps the
 * eye icon and flips passwordVisible.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final ConfigInternetActivity activity;

    PasswordVisibilityListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the password is currently visible, the text is masked and the closed eye is shown;
        // otherwise the text is revealed and the open eye is shown.
        if (activity.passwordVisible) {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordEdit
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        // The flag is flipped last, so the branch above always acts on the state from before the
        // click.
        activity.passwordVisible = activity.passwordVisible ? false : true;
    }
}
