/*
 * Re-checks ConfigWifi2Activity's password on each edit. It sets the confirm button from the SSID
 * and password lengths, then forces it off with an error when the password holds multibyte
 * characters. Finally it refreshes the strength level.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

class SsidPasswordValidationWatcher implements TextWatcher {

    final ConfigWifi2Activity activity;

    SsidPasswordValidationWatcher(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm needs a non-empty SSID and either an empty password (open network) or at least
        // 8 password characters.
        if (activity.ssidEdit.length() > 0 && (s.length() == 0 || s.length() >= 8)) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }

        String password = activity.passwordEdit.getText().toString();
        // The byte check compares the getBytes length, in the platform default charset, with the
        // character count. For example, "abc" plus one two-byte character gives 5 bytes for 4
        // characters, which sets the error.
        if (password != null
                && password.length() >= 0
                && !(password.getBytes().length == password.length())) {
            activity.passwordEdit
                    .setError(activity
                            .getResources()
                            .getString(
                                    R.string.chinese_in_the_password));
            activity.confirmButton.setEnabled(false);
        }
        activity.setStrengthLevel(activity.passwordStrength(password));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
