/*
 * Click handler that switches the password field between masked and plain display and swaps the
 * eye icon to match. The activity's passwordVisible flag is the shared state that decides which
 * way each click goes.
 */
package com.belralio.app.android.newversion.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class ConfigWifi25GPasswordToggleListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GPasswordToggleListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // passwordVisible is read before it is flipped. True masks the text and shows the closed eye; false
        // reveals the text and shows the open eye.
        if (activity.passwordVisible) {
            activity.passwordInput
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            activity.togglePasswordButton
                    .setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordInput
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            activity.togglePasswordButton
                    .setImageResource(R.drawable.ic_eye_open);
        }
        // Places the cursor after the last character, so typing continues at the end after the
        // display switch.
        activity.passwordInput.setSelection(activity.passwordInput.getText()
                .length());
        // Flipped last, so the next click takes the other branch.
        activity.passwordVisible = !activity.passwordVisible;
    }
}
