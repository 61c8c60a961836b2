/*
 * Keeps checkPasswordDelButton visible only while the confirm-password text is non-empty, checking
 * again on each edit; the before and after hooks do nothing.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ConfirmPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    ConfirmPasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so clearing the last
        // character does not shift neighbouring views.
        if (s.length() == 0) {
            activity.checkPasswordDelButton.setVisibility(View.INVISIBLE);
        } else {
            activity.checkPasswordDelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
