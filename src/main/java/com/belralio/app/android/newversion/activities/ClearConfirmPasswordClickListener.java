/*
 * On click, empties the register screen's confirm-password field; the clicked view is not used.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ClearConfirmPasswordClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    ClearConfirmPasswordClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkPasswordInput.setText("");
    }
}
