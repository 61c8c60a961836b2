/*
 * Text watcher that enables confirm only when the watched text and the password field are both
 * non-empty, and disables it otherwise.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

class EnableSubmitWatcher implements TextWatcher {
    final ConfigInternetActivity activity;

    EnableSubmitWatcher(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing "a" with an empty password keeps confirm disabled. Once the password
        // has a character, the next change here enables it.
        if (s.length() > 0 && activity.passwordEdit.length() > 0) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
