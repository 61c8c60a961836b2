/*
 * Click handler that only forwards to the activity's openLimitType; all the work is left to
 * NewCustomTimeActivity.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class CustomTimeSaveClickListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    CustomTimeSaveClickListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLimitType();
    }
}
