/*
 * Shows passwordIcon's selected drawable while the password field has focus and the plain one
 * otherwise; passwordDelButton is visible only while the field is focused and non-empty.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordIcon
                    .setImageResource(R.drawable.ic_reg_password_sel);
            // The existing text is checked on gaining focus because the text watcher reacts only
            // to edits, not to focus.
            if (activity.passwordInput.getText().toString().length() == 0) {
                activity.passwordDelButton.setVisibility(View.INVISIBLE);
            } else {
                activity.passwordDelButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.passwordIcon
                    .setImageResource(R.drawable.ic_reg_password);
            activity.passwordDelButton.setVisibility(View.INVISIBLE);
        }
    }
}
