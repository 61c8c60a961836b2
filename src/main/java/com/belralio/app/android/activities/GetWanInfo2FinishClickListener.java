/*
 * Click listener that closes GetWanInfoActivity2 by calling finish; the clicked view is not used.
 */
package com.belralio.app.android.activities;

import android.view.View;

class GetWanInfo2FinishClickListener implements View.OnClickListener {
    final GetWanInfoActivity2 activity;

    GetWanInfo2FinishClickListener(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
