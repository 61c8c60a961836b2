/*
 * Toggles phoneDelButton as phoneInput's text changes: visible while the text has at least one
 * character, invisible when it is empty. Only onTextChanged does any work.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EmailTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    EmailTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not just the edited span, so deleting the last character
        // gives a length of 0.
        if (s.length() == 0) {
            activity.phoneDelButton.setVisibility(View.INVISIBLE);
        } else {
            activity.phoneDelButton.setVisibility(View.VISIBLE);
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
