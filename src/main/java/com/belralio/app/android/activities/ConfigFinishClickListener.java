/*
 * Click listener that closes ConfigWireLessActivity by calling finish; the clicked view is
 * ignored.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigFinishClickListener implements View.OnClickListener {
    final ConfigWireLessActivity activity;

    ConfigFinishClickListener(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
