/*
 * Empties the registration screen's phone number field when the attached view is clicked; the
 * other form fields are left unchanged.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RegisterClearUserClickListener implements View.OnClickListener{
    final RegisterActivity owner;

    RegisterClearUserClickListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.phoneInput.setText("");
    }
}
