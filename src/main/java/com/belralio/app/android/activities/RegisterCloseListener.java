/*
 * Closes the registration screen by finishing RegisterActivity on click; no result is set here.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity owner;

    RegisterCloseListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
