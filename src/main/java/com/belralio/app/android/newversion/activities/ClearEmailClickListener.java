/*
 * Click handler that empties the registration screen's phoneInput field and changes no other view
 * or state.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ClearEmailClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    ClearEmailClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
    }
}
