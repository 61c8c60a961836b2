/*
 * Text watcher that keeps the confirm button in step with the watched text and the password
 * field's length.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;

class ConfigWifi25GPasswordWatcher implements TextWatcher {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GPasswordWatcher(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty watched text always disables confirm. Otherwise the password must be empty or at
        // least 8 characters long: a length of 0 or 8 enables it, and 1 to 7 disables it.
        if (s.length() == 0)
            activity.confirmButton.setEnabled(false);
        else if (activity.passwordInput.length() == 0
                || activity.passwordInput.length() >= 8)
            activity.confirmButton.setEnabled(true);
        else
            activity.confirmButton.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing to do
    }
}
