/*
 * Tap handler for NetworkOptLowActivity that calls startOptimize, then disables the optimise
 * button to block repeat requests.
 */
package com.belralio.app.android.activities;

import android.view.View;

class OptimizeLowClickListener implements View.OnClickListener {
    final NetworkOptLowActivity activity;

    OptimizeLowClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startOptimize();
        activity.optimizeButton.setEnabled(false);
    }
}
