/*
 * Finishes the limit-mode configuration activity when the attached view is clicked, with no
 * confirmation or saving step.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigLimitCloseListener implements View.OnClickListener {
    final ConfigLimitModeActivity activity;

    ConfigLimitCloseListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
