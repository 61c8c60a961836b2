/*
 * Opens AllowedWebsiteActivity on click, passing the study-mode activity's terminalMac under the
 * extra key terminal_mac.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class StudyOpenWebsiteListener implements View.OnClickListener {
    final ConfigStudyModeActivity activity;

    StudyOpenWebsiteListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AllowedWebsiteActivity.class);
        intent.putExtra("terminal_mac", activity.terminalMac);
        activity.startActivity(intent);
    }
}
