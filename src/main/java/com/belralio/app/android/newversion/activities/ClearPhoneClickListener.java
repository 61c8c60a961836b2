/*
 * Click handler that empties the login activity's phone field by setting its text to the empty
 * string.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    ClearPhoneClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
    }
}
