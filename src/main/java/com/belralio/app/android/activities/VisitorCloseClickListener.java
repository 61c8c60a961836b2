/*
 * Close button handler that finishes the visitor mode activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class VisitorCloseClickListener implements View.OnClickListener {
    final VisitorModeActivity activity;

    VisitorCloseClickListener(VisitorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
