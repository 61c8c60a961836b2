/*
 * On click, closes the surfing-time screen by finishing the activity without setting a result.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class SurfingTimeCloseClickListener implements View.OnClickListener {

    final NewSetSurfingTimeActivity activity;

    SurfingTimeCloseClickListener(NewSetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
