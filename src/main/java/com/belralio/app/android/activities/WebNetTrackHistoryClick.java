/*
 * Closes the popup menu and opens ShowHistoryAppsActivity for the activity's current terminal.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

/**
 * The menu's history item opens the apps this terminal used.
 */
class WebNetTrackHistoryClick implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackHistoryClick(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        Intent intent = new Intent(activity, ShowHistoryAppsActivity.class);
        // The terminal's MAC goes under the extra key terminal_mac, and the opened screen must
        // read that same key.
        intent.putExtra("terminal_mac", activity.terminalMac);
        activity.startActivity(intent);
    }
}
