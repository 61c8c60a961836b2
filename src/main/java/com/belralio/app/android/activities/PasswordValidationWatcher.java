/*
 * Watches the ConfigInternetActivity password text. Each change enables confirm only when both the
 * password and account fields hold text, then afterTextChanged rejects passwords that contain
 * multi-byte characters.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

class PasswordValidationWatcher implements TextWatcher {
    final ConfigInternetActivity activity;

    PasswordValidationWatcher(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0 && activity.accountEdit.length() > 0) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = activity.passwordEdit.getText().toString();
        // This runs after onTextChanged and overrides it. A multi-byte character disables confirm;
        // otherwise confirm is enabled only if the account is non-empty.
        if (password != null && !password.isEmpty()) {
            // Under Android's default UTF-8, any non-ASCII character takes several bytes. For
            // example, "pw中" is 5 bytes for 3 characters, which sets the error and disables
            // confirm.
            if (password.getBytes().length != password.length()) {
                activity.passwordEdit.setError(activity.getResources().getString(R.string.chinese_in_the_password));
                activity.confirmButton.setEnabled(false);
            } else
                activity.confirmButton.setEnabled(activity.accountEdit.length() > 0);
        }
    }
}
