/*
 * List click handler that applies the terminal limit for the tapped row, then records that
 * position as selectedTerminalIndex; applyTerminalLimit runs before the index changes.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class QosListItemClickListener implements AdapterView.OnItemClickListener {
    final NewQosActivity activity;

    QosListItemClickListener(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.applyTerminalLimit(position);
        activity.selectedTerminalIndex = position;
    }
}
