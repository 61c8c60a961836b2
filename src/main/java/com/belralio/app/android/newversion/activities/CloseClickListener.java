/*
 * Finishes the login screen when the back icon is tapped, returning to the activity below it.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    CloseClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
