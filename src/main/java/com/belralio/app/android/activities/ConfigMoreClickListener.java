/*
 * Passes the tapped view on to ConfigWireLessActivity.showPopupMenu, which opens the popup menu.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigMoreClickListener implements View.OnClickListener {
    final ConfigWireLessActivity activity;

    ConfigMoreClickListener(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(v);
    }
}
