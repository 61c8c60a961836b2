/*
 * Toggles whether ConfigWifiActivity's password is shown, using the activity's busy flag as the
 * current state. When busy is true the text is visible, so a click masks it and sets the
 * closed-eye icon; when false the click reveals it.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.android.R;

class ConfigWifiPasswordVisibilityListener implements View.OnClickListener {

    final ConfigWifiActivity activity;

    ConfigWifiPasswordVisibilityListener(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (activity.busy) {
            activity.passwordEdit.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordEdit.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
            activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
        }
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        // busy is flipped last so it describes the state just applied.
        activity.busy = !activity.busy;
    }
}
