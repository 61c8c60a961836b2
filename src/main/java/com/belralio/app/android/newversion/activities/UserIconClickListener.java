package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class UserIconClickListener implements View.OnClickListener {
    final ShowTerminalActivity activity;

    UserIconClickListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // picType is the 1-based type code set after the last successful icon change.
        activity.showIconDialog(null, activity.picType, AppUtils.getTerminalTypeLabel(activity, activity.terminal));
    }
}
