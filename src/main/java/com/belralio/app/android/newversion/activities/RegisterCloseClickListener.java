/*
 * On click, closes the register screen by finishing its activity, leaving whatever result was set
 * earlier.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCloseClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
