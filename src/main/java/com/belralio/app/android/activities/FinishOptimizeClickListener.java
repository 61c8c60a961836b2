/*
 * Click handler used on the optimisation screen; a tap simply finishes the NetworkOptActivity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishOptimizeClickListener implements View.OnClickListener {
    final NetworkOptActivity activity;

    FinishOptimizeClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
