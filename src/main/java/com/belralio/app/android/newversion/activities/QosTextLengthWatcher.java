/*
 * Text watcher for one MyEditTextView on the QoS screen. It shortens decimal input inside
 * onTextChanged; the before and after callbacks are left empty.
 */
package com.belralio.app.android.newversion.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.views.MyEditTextView;

class QosTextLengthWatcher implements TextWatcher {
    final NewQosActivity activity;
    final MyEditTextView view;

    QosTextLengthWatcher(NewQosActivity activity, MyEditTextView view) {
        this.activity = activity;
        this.view = view;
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
            if (view.getText().toString().indexOf(".") <= 0)
                return;
            int i = view.getText().toString().indexOf(".");
            // Example: "12.345" has its dot at 2 and length 6, so 6 - 2 = 4 > 2 and the text is
            // cut to substring(0, 4), which is "12.3".
            if (view.getText().toString().length() - i > 2) {
                String str = view.getText().toString();
                int j = i + 2;
                str = str.substring(0, j);
                // setText triggers this watcher again, but the shortened text passes the length
                // check and is left alone.
                view.setText(str);
                return;
            }
        } catch (Exception e) {
        }
    }
}
