/*
 * A second click handler that finishes NetworkOptLowActivity; it acts the same as
 * FinishLowClickListener.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishLowClickListener2 implements View.OnClickListener {
    final NetworkOptLowActivity activity;

    FinishLowClickListener2(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
