/*
 * Closes the reset screen by finishing ResetActivity when the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ResetCloseListener implements View.OnClickListener {
    final ResetActivity owner;

    ResetCloseListener(ResetActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
