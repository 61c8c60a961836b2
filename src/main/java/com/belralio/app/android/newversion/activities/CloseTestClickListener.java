/*
 * On click, closes the speed-test screen by finishing its activity without setting any result.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class CloseTestClickListener implements View.OnClickListener {

    final NewTestSpeedActivity activity;

    CloseTestClickListener(NewTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
