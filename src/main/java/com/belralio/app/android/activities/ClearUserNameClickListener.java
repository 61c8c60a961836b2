/*
 * Clears the login activity's phone field by setting its text to an empty string on each click.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearUserNameClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    ClearUserNameClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        this.loginActivity.phoneEditText.setText("");
    }
}
