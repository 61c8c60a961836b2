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
        // userIndex is the 1-based type code set after the last successful icon change.
        activity.applyUserIcon(null, activity.userIndex, AppUtils.getTerminalTypeLabel(activity, activity.terminal));
    }
}
