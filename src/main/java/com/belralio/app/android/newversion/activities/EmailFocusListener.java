/*
 * Swaps userIcon between its selected and plain email drawables as the account field gains or
 * loses focus; on focus, phoneDelButton appears only if phoneInput already holds text.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class EmailFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    EmailFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.userIcon.setImageResource(R.drawable.ic_reg_email_sel);

            if (activity.phoneInput.getText().toString().length() == 0) {
                activity.phoneDelButton.setVisibility(View.INVISIBLE);
            } else {
                activity.phoneDelButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.userIcon.setImageResource(R.drawable.ic_reg_email);
            // When the field is unfocused, the clear button is hidden regardless of the field's
            // content.
            activity.phoneDelButton.setVisibility(View.INVISIBLE);
        }
    }
}
