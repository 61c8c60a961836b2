/*
 * Switches the password field between masked and plain text on each click, updating the eye icon
 * and the activity's passwordVisible flag.
 */
package com.belralio.app.android.newversion.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class VpnFindPassPasswordToggleListener implements View.OnClickListener {
    final VpnFindPassActivity activity;

    VpnFindPassPasswordToggleListener(VpnFindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The branch reads the flag before it is flipped at the end: true means the text was
        // visible, so it is masked again.
        if (activity.passwordVisible) {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
        }
        // Changing the transformation method can reset the cursor, so it is put back at the end of
        // the text.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
        activity.passwordVisible = !activity.passwordVisible;
    }
}
