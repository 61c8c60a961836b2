/*
 * Text watcher holding ConfigWanActivity and a MyEditTextView. The before-change and on-change
 * callbacks are empty. afterTextChanged reads the text from the stored view rather than from the
 * Editable it receives, and changes no state.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.views.MyEditTextView;

class PasswordTextWatcher2 implements TextWatcher {

    final ConfigWanActivity activity;
    final MyEditTextView view;

    PasswordTextWatcher2(ConfigWanActivity activity, MyEditTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String psw = view.getText().toString();
        if (psw != null && !psw.isEmpty()) {
        }
    }

}
