/*
 * Empties the login screen's password field when its clear button is tapped; the phone field is
 * left alone.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    ClearPasswordClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordEdit.setText("");
    }
}
