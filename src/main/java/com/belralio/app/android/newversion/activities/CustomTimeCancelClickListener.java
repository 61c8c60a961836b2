/*
 * Click handler that closes the custom-time screen by finishing NewCustomTimeActivity, without
 * setting a result or sending a request.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class CustomTimeCancelClickListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    CustomTimeCancelClickListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
