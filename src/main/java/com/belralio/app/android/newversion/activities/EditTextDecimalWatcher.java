/*
 * Text watcher for one EditText on the QoS screen. It shortens decimal input inside onTextChanged;
 * the before and after callbacks are left empty.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class EditTextDecimalWatcher implements TextWatcher {
    final NewQosActivity activity;
    final EditText editText;

    EditTextDecimalWatcher(NewQosActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Keeps at most one digit after the decimal point.
        try {
            // Returns when there is no dot (indexOf gives -1) or the dot is the first character
            // (indexOf gives 0).
            if (editText.getText().toString().indexOf(".") <= 0)
                return;
            int i = editText.getText().toString().indexOf(".");
            // Example: "12.345" has its dot at 2 and length 6, so 6 - 2 = 4 > 2 and the text is
            // cut to substring(0, 4), which is "12.3".
            if (editText.getText().toString().length() - i > 2) {
                String str = editText.getText().toString();
                int j = i + 2;
                str = str.substring(0, j);
                // setText triggers this watcher again, but the shortened text passes the length
                // check and is left alone.
                editText.setText(str);
                return;
            }
        } catch (Exception e) {
        }
    }
}
