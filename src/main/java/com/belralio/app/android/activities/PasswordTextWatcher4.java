/*
 * Re-evaluates the login screen on each password edit. It toggles the password clear button,
 * enables the login button only when phone and password meet the channel's rules, and then
 * disables it again if the password holds multi-byte characters.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class PasswordTextWatcher4 implements TextWatcher {
    final LoginActivity loginActivity;

    PasswordTextWatcher4(LoginActivity loginActivity) {

        this.loginActivity = loginActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            this.loginActivity.passwordClearButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.loginActivity.passwordClearButton.setVisibility(View.VISIBLE);
        }

        // Partner channels validate the phone text with matchesPattern; others require exactly 11
        // characters. Both need a password of at least 6, so 5 characters keeps login disabled.
        if (AppUtils.isPartnerChannel(loginActivity)) {
            if (AppUtils.matchesPattern(this.loginActivity.phoneEditText.getText().toString()) && s.length() >= 6) {
                this.loginActivity.loginButton.setEnabled(true);
            }
            else {
                this.loginActivity.loginButton.setEnabled(false);
            }
        }else{
            if (this.loginActivity.phoneEditText.getText().length() == 11 && s.length() >= 6) {
                this.loginActivity.loginButton.setEnabled(true);
            }
            else {
                this.loginActivity.loginButton.setEnabled(false);
            }
        }


        // Multi-byte characters in the password are rejected.
        String str = this.loginActivity.passwordEditText.getText().toString();
        // Runs after the enable step so it can override it. getBytes uses the platform default
        // charset, UTF-8 on Android, so 'abc' gives 3 bytes for 3 chars while 'é' gives 2 bytes
        // for 1 char.
        if ((str != null) && (!str.isEmpty()) && (str.getBytes().length != str.length())) {
            this.loginActivity.passwordEditText.setError(this.loginActivity.getResources().getString(R.string.chinese_in_the_password));
            this.loginActivity.loginButton.setEnabled(false);
        }
    }
}
