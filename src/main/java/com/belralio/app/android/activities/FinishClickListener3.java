/*
 * Click handler that closes the screen by calling finish on its NetworkOptActivity when tapped.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final NetworkOptActivity activity;

    FinishClickListener3(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
