/*
 * Opens the add-website screen from the allowed-website list, passing the terminal MAC and the
 * currently selected site ids, and waits for its result.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class AddWebsiteClickListener implements View.OnClickListener {
    AddWebsiteClickListener(AllowedWebsiteActivity theActivity) {
        allowedWebsiteActivity = theActivity;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(allowedWebsiteActivity, AddWebsiteActivity.class);
        intent.putExtra("terminal_mac", allowedWebsiteActivity.terminalMac);
        intent.putExtra("allowed_site_ids", allowedWebsiteActivity.selectedIndexes);
        // Started for a result, so the returned data comes back to allowedWebsiteActivity tagged
        // with request code 11.
        allowedWebsiteActivity.startActivityForResult(intent, 11);
    }
}
