/*
 * Shows passwordDelButton whenever the password text is non-empty and hides it when empty,
 * checking on every change; beforeTextChanged and afterTextChanged are empty.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher2 implements TextWatcher {
    final RegisterActivity activity;

    PasswordTextWatcher2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full text after the change, so deleting the last character gives a length of
        // 0.
        if (s.length() == 0) {
            activity.passwordDelButton.setVisibility(View.INVISIBLE);
        } else {
            activity.passwordDelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
