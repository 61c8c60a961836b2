/*
 * Shows the phone delete button while the new text is non-empty and hides it once the text becomes
 * empty, so any change that empties the field hides it. The other two callbacks do nothing.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterUserTextWatcher implements TextWatcher{
    final RegisterActivity owner;

    RegisterUserTextWatcher(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == 0) {
            owner.phoneDeleteButton.setVisibility(View.INVISIBLE);
        } else {
            owner.phoneDeleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
