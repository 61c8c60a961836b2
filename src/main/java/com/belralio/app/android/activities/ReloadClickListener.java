package com.belralio.app.android.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    ReloadClickListener(UpdateActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.checkForUpdate();
    }
}
