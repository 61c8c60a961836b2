/*
 * Switches the confirm-password icon between its selected and plain drawables as the field gains
 * or loses focus, and shows checkPasswordDelButton only while the field is focused and holds text.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    ConfirmPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkPasswordIcon
                    .setImageResource(R.drawable.ic_reg_password_sel);
            if (activity.checkPasswordInput.getText().toString().length() == 0) {
                activity.checkPasswordDelButton.setVisibility(View.INVISIBLE);
            } else {
                activity.checkPasswordDelButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.checkPasswordIcon
                    .setImageResource(R.drawable.ic_reg_password);
            // Losing focus hides the clear button even when text remains in the field.
            activity.checkPasswordDelButton.setVisibility(View.INVISIBLE);
        }
    }
}
