/*
 * On a tap, sends the toggle's checked state to setConnectAllowed; taps made before the terminal
 * has loaded are dropped by the null check.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class PowerSwitchClickListener implements View.OnClickListener {
    final ShowTerminalActivity activity;

    PowerSwitchClickListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.terminal != null) {
            activity.setConnectAllowed(activity.noticeToggle.isChecked());
        }
    }
}
