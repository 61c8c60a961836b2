/*
 * Focus handler for the phone field: on focus it swaps in the ic_user_focus icon and shows the
 * clear button only if the field holds text; on losing focus it restores ic_user and always hides
 * the clear button.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    final LoginActivity2 activity;

    PhoneFocusChangeListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.userIcon.setImageResource(R.drawable.ic_user_focus);
            String info = activity.phoneEdit.getText().toString();
            // INVISIBLE rather than GONE keeps the button's layout space, so the row does not
            // shift as it appears.
            if (info.length() == 0) {
                activity.clearPhoneButton.setVisibility(View.INVISIBLE);
            } else {
                activity.clearPhoneButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.userIcon.setImageResource(R.drawable.ic_user);
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);
        }
    }
}
