/*
 * Closes the reboot screen by finishing its RebootActivity when the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RebootCloseListener implements View.OnClickListener {
    final RebootActivity owner;

    RebootCloseListener(RebootActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
