/*
 * Handles a pick in the period list: it closes the mode popup, maps the clicked position to a
 * TimeRange through the activity's adapter, and reloads traffic for that range.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class AnlyLlItemClickListener implements AdapterView.OnItemClickListener {
    final AnlyLlActivity activity;

    AnlyLlItemClickListener(AnlyLlActivity anlyLlActivity) {
        this.activity = anlyLlActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.modePopup.dismiss();
        AnlyLlActivity.TimeRange tmMode = this.activity.modeAdapter.getPeriod(position);
        this.activity.loadTraffic(tmMode);
    }
}
