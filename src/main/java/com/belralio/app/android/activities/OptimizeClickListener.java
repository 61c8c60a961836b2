/*
 * Tap handler for NetworkOptActivity's optimise button. It starts optimisation, then disables the
 * button so repeated taps cannot start it again.
 */
package com.belralio.app.android.activities;

import android.view.View;

class OptimizeClickListener implements View.OnClickListener {
    final NetworkOptActivity activity;

    OptimizeClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startOptimize();
        activity.optimizeButton.setEnabled(false);
    }
}
