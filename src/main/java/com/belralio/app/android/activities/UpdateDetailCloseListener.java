/*
 * Close handler; each tap finishes the ShowUpdateDetailActivity it was built with.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateDetailCloseListener implements View.OnClickListener {

    final ShowUpdateDetailActivity activity;

    UpdateDetailCloseListener(ShowUpdateDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }


}
