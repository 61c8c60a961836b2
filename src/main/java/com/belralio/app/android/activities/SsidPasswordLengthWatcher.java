/*
 * Enables ConfigWifi2Activity's confirm button when the watched text is non-empty and the password
 * is either empty or at least 8 characters long.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

class SsidPasswordLengthWatcher implements TextWatcher {

    final ConfigWifi2Activity activity;

    SsidPasswordLengthWatcher(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, a 5-character password disables confirm, while 0 or 8 characters enable it;
        // no multibyte check is made here.
        if (s.length() > 0
                && (activity.passwordEdit.length() == 0 || activity.passwordEdit.length() >= 8)) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
