/*
 * Mirrors the password focus handling for the phone field. On focus it shows the focused user icon
 * and the phone clear button only if the field has text; on blur it restores the plain icon and
 * hides the button.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class UserNameFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    UserNameFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.loginActivity.userIcon.setImageResource(R.drawable.ic_user_focus);
            if (this.loginActivity.phoneEditText.getText().toString().length() == 0)
                this.loginActivity.phoneClearButton.setVisibility(View.INVISIBLE);
            else
                this.loginActivity.phoneClearButton.setVisibility(View.VISIBLE);
        }
        else {
            this.loginActivity.userIcon.setImageResource(R.drawable.ic_user);
            this.loginActivity.phoneClearButton.setVisibility(View.INVISIBLE);
        }
    }
}
