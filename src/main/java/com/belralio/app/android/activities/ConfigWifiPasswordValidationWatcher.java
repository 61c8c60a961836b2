/*
 * Re-checks the password on every edit of ConfigWifiActivity's password field. It enables or
 * disables the confirm button, flags multibyte characters with an error, and updates the strength
 * indicator.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

/**
 * Password validation watcher for ConfigWifiActivity.
 */
class ConfigWifiPasswordValidationWatcher implements TextWatcher {

    final ConfigWifiActivity activity;

    ConfigWifiPasswordValidationWatcher(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Needs a non-empty SSID and either an empty password (open network) or at least 8
        // password characters.
        if (activity.ssidEdit.length() > 0 && (s.length() == 0 || s.length() >= 8)) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
        String password = activity.passwordEdit.getText().toString();
        if (password != null && !password.isEmpty()) {
            // getBytes uses the platform default charset, so any character that encodes to several
            // bytes makes the byte count exceed the length. For example, 9 characters with one
            // two-byte character give 10 bytes and disable confirm although the length rule
            // passed.
            if (!(password.getBytes().length == password.length())) {
                activity.passwordEdit.setError(
                        activity.getResources().getString(R.string.chinese_in_the_password));
                activity.confirmButton.setEnabled(false);
            }
        }
        activity.setStrengthLevel(activity.passwordStrength(password));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
