/*
 * On a tap, shows the loading view, then toggles guest authorisation if the terminal is in guest
 * mode, or toggles access otherwise; terminal must already be set, since it is read without a null
 * check.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class ModeClickListener implements View.OnClickListener {
    final ShowTerminalActivity activity;

    ModeClickListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showLoadingView(activity);
        if (activity.terminal.isInGuest()) {
            activity.toggleGuestAuth();
        } else {
            activity.toggleAccess();
        }
    }
}
