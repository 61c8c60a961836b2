/*
 * Text watcher for the phone field that shows the clear button whenever the field has text and
 * enables login only for exactly 11 characters together with a password of at least 6.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity2 activity;

    PhoneTextWatcher(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);
        } else {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
        }

        // Example: 10 or 12 characters both disable login; only exactly 11 passes, and only once
        // the password has 6 or more.
        if (s.length() == 11 && activity.passwordEdit.getText().length() >= 6) {
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setEnabled(false);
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
