/*
 * Focus handler for the password field: on focus it swaps in the ic_psw_focus icon and shows the
 * clear button only if the field holds text; on losing focus it restores ic_psw and always hides
 * the clear button.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final LoginActivity2 activity;

    PasswordFocusChangeListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordIcon.setImageResource(R.drawable.ic_psw_focus);
            String info = activity.passwordEdit.getText().toString();
            // INVISIBLE rather than GONE keeps the button's layout space, so the row does not
            // shift as it appears.
            if (info.length() == 0) {
                activity.clearPasswordButton.setVisibility(View.INVISIBLE);
            } else {
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.passwordIcon.setImageResource(R.drawable.ic_psw);
            activity.clearPasswordButton.setVisibility(View.INVISIBLE);
        }
    }
}
