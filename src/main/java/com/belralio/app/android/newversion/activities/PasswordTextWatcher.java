/*
 * Text watcher for the password field that keeps the clear button and the login button in step
 * with the input. Login is enabled only when the phone field holds exactly 11 characters and the
 * password at least 6. A later check can then disable login again when the password contains
 * characters that take more than one byte.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belralio.app.android.R;

class PasswordTextWatcher implements TextWatcher {
    final LoginActivity2 activity;

    PasswordTextWatcher(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button tracks s, the password text after the change.
        if (s.length() == 0) {
            activity.clearPasswordButton.setVisibility(View.INVISIBLE);
        } else {
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
        }

        // Example: an 11-character phone with a 5-character password keeps login disabled; typing
        // a sixth character enables it.
        if (activity.phoneEdit.getText().length() == 11 && s.length() >= 6) {
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setEnabled(false);
        }

        String currentPassword = activity.passwordEdit.getText().toString();
        if (currentPassword != null && !currentPassword.isEmpty()) {
            // Multi-byte characters make the byte count differ from the character count
            if (currentPassword.getBytes().length != currentPassword.length()) {
                activity.passwordEdit.setError(activity.getResources().getString(R.string.chinese_in_the_password));
                // This runs after the length check and overrides it: for example "abcdé1" is 6
                // characters but 7 bytes in UTF-8, so login stays disabled.
                activity.loginButton.setEnabled(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
