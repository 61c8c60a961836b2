/*
 * Item click listener that holds VpnBadHistoryActivity, but its handler is empty, so clicking a
 * row has no effect through this listener.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class VpnBadHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final VpnBadHistoryActivity activity;

    VpnBadHistoryItemClickListener(VpnBadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
