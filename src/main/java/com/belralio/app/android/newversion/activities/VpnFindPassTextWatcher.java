/*
 * Keeps a clear button in step with a text field: after each change, the button is hidden when the
 * field is empty and shown otherwise. The before and after hooks are unused.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class VpnFindPassTextWatcher implements TextWatcher {
    final VpnFindPassActivity activity;
    final ImageButton clearButton;

    VpnFindPassTextWatcher(VpnFindPassActivity activity, ImageButton clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full field content after the change, so deleting the last character hides the
        // button.
        if (s.length() == 0) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
