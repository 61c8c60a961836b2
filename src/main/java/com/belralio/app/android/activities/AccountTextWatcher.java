package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

/**
 * Watches both fields of the broadband account form: confirm is enabled once both hold text, and
 * a password with a multi-byte character is marked.
 */
class AccountTextWatcher implements TextWatcher {
    final GuideSetAccountActivity activity;

    AccountTextWatcher(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String account = activity.accountInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        boolean multiByte = password.getBytes().length != password.length();
        if (multiByte) {
            activity.passwordInput.setError(activity.getString(R.string.chinese_in_the_password));
        }
        activity.confirmButton.setEnabled(account.length() > 0 && password.length() > 0 && !multiByte);
    }
}
