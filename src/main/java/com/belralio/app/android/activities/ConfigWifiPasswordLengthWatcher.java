package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * s is the SSID text. Confirm depends on both the SSID length and the password length in
 * ConfigWifiActivity.
 */
class ConfigWifiPasswordLengthWatcher implements TextWatcher {

    final ConfigWifiActivity activity;

    ConfigWifiPasswordLengthWatcher(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty SSID with no password or at least 8 single-byte characters enables confirm.
        // For example, 5 characters keeps it disabled, as does a password the password watcher
        // flagged for multibyte characters.
        if (s.length() > 0
                && (activity.passwordEdit.length() == 0 || activity.passwordEdit
                .length() >= 8)
                && activity.passwordEdit.getText().toString().getBytes().length == activity.passwordEdit.length()) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
