/*
 * Swaps the mobile icon on the registration form between its focused and normal drawables as the
 * attached field gains or loses focus. No delete button is touched.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class RegisterMobileFocusListener implements View.OnFocusChangeListener{
    final RegisterActivity owner;

    RegisterMobileFocusListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.mobileIcon.setImageResource(R.drawable.ic_mobile_focus);
        } else {
            owner.mobileIcon.setImageResource(R.drawable.ic_mobile);
        }
    }
}
