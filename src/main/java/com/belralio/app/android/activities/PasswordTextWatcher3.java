/*
 * Watches the access point password field and, after each edit, marks it with an error when the
 * text holds a character that encodes to more than one byte. Only afterTextChanged does any work.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belralio.app.android.R;

/**
 * Marks the access point password field when it holds a multi-byte character.
 */
class PasswordTextWatcher3 implements TextWatcher {
    final ConfigWireLessActivity activity;
    final EditText editText;

    PasswordTextWatcher3(ConfigWireLessActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = editText.getText().toString();
        // The text is read from the field itself, not from s. "abc" passes, while "abcé" is 4
        // chars but 5 UTF-8 bytes and is marked.
        if (!password.isEmpty() && password.getBytes().length != password.length()) {
            editText.setError(activity.getString(R.string.chinese_in_the_password));
        }
    }
}
