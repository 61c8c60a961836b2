/*
 * On click, empties the register screen's password field, whichever view was clicked.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ClearPasswordClickListener2 implements View.OnClickListener {

    final RegisterActivity activity;

    ClearPasswordClickListener2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordInput.setText("");
    }
}
