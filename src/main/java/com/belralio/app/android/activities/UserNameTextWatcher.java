/*
 * Re-evaluates the login screen on each phone edit, toggling the phone clear button and enabling
 * login only when the phone text and the password's length meet the channel's rules.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class UserNameTextWatcher implements TextWatcher {
    final LoginActivity loginActivity;

    UserNameTextWatcher(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            this.loginActivity.phoneClearButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.loginActivity.phoneClearButton.setVisibility(View.VISIBLE);
        }

        // Partner channels accept any phone text that matchesPattern approves; others need exactly
        // 11 characters, so 10 keeps login disabled. The password field must hold at least 6
        // characters in both cases.
        if (AppUtils.isPartnerChannel(loginActivity)) {
            if (AppUtils.matchesPattern(s.toString()) && this.loginActivity.passwordEditText.getText().length() >= 6) {
                this.loginActivity.loginButton.setEnabled(true);
            }
            else {
                this.loginActivity.loginButton.setEnabled(false);
            }
        }else{
            if (s.length() == 11 && this.loginActivity.passwordEditText.getText().length() >= 6)
                this.loginActivity.loginButton.setEnabled(true);
            else
                this.loginActivity.loginButton.setEnabled(false);
        }

    }
}
