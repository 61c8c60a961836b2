/*
 * Switches the register screen's mobile icon between its selected and plain drawables as the
 * watched view gains or loses focus.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class CheckIconFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    CheckIconFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // The view argument is ignored, so every view this listener is attached to drives the same
        // icon.
        if (focused) {
            activity.mobileIcon.setImageResource(R.drawable.ic_reg_check_sel);
        } else {
            activity.mobileIcon.setImageResource(R.drawable.ic_reg_check);
        }
    }
}
