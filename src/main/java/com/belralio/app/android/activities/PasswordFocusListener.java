/*
 * Updates the password row of the login screen when its field gains or loses focus, swapping the
 * icon and showing the clear button only while focused and non-empty.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    PasswordFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.loginActivity.passwordIcon.setImageResource(R.drawable.ic_psw_focus);
            // Focused but empty, length 0, keeps the clear button hidden; any text shows it.
            if (this.loginActivity.passwordEditText.getText().toString().length() == 0)
                this.loginActivity.passwordClearButton.setVisibility(View.INVISIBLE);
            else
                this.loginActivity.passwordClearButton.setVisibility(View.VISIBLE);
        }
        else {
            this.loginActivity.passwordIcon.setImageResource(R.drawable.ic_psw);
            // On blur the clear button is always hidden, whatever the field holds.
            this.loginActivity.passwordClearButton.setVisibility(View.INVISIBLE);
        }
    }
}
