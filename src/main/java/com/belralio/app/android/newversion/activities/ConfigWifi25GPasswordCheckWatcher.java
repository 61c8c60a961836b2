/*
 * Text watcher that re-checks the Wi-Fi form on each edit. It first enables or disables the
 * confirm button, then may override that with an error when the password contains characters that
 * take more than one byte, and last refreshes the strength display from the same password text.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

class ConfigWifi25GPasswordCheckWatcher implements TextWatcher {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GPasswordCheckWatcher(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm needs a non-empty SSID and either no watched text or at least 8 characters.
        if (activity.ssidInput.length() > 0
                && (s.length() == 0 || s.length() >= 8))
            activity.confirmButton.setEnabled(true);
        else
            activity.confirmButton.setEnabled(false);

        String password = activity.passwordInput.getText().toString();
        // getBytes uses the platform default charset, so the two lengths differ only for a
        // character encoded in more than one byte. For example, "abcdefgh" gives 8 chars and 8
        // bytes and passes, while a single multi-byte character adds extra bytes. Because this
        // check runs after the enable step above, it disables confirm even when the length rule
        // enabled it.
        if (password != null
                && password.length() >= 0
                && password.getBytes().length != password.length()) {
            activity.passwordInput.setError(activity.getResources().getString(
                    R.string.chinese_in_the_password));
            activity.confirmButton.setEnabled(false);
        }
        // The strength display is refreshed on every change.
        int strength = activity.calcPasswordStrength(password);
        activity.showStrength(strength);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing to do
    }
}
