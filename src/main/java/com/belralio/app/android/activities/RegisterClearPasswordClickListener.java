/*
 * Empties the registration screen's password field when the attached view is clicked, leaving the
 * phone and check-code fields unchanged.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RegisterClearPasswordClickListener implements View.OnClickListener{
    final RegisterActivity owner;

    RegisterClearPasswordClickListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.passwordInput.setText("");
    }
}
