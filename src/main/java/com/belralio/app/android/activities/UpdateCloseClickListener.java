/*
 * Close button handler that finishes the update activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateCloseClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateCloseClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
