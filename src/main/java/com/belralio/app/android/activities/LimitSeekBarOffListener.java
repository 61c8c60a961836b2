/*
 * Turns an app-selected event from the app adapter into a whitelist update for that app id, with
 * the value false.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.AppAdapter;

class LimitSeekBarOffListener implements AppAdapter.OnAppSelectListener {
    final ConfigLimitModeActivity activity;

    LimitSeekBarOffListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(long appid) {
        activity.updateAppWhitelist(appid, false);
    }
}
