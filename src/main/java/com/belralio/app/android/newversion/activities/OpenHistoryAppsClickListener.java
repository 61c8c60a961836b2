/*
 * On a tap, starts ShowHistoryAppsActivity from this activity and passes the terminal's MAC in the
 * terminal_mac extra; the key must match the one that activity reads.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.ShowHistoryAppsActivity;

class OpenHistoryAppsClickListener implements View.OnClickListener {
    final ShowTerminalActivity activity;

    OpenHistoryAppsClickListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, ShowHistoryAppsActivity.class);
        intent1.putExtra("terminal_mac", activity.terminalMac);
        activity.startActivity(intent1);
    }
}
