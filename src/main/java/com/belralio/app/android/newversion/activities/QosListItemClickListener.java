package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class QosListItemClickListener implements AdapterView.OnItemClickListener {
    final NewQosActivity activity;

    QosListItemClickListener(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The limit is applied before the index is stored, so applyTerminalLimit still sees the
        // previous selection in selectedTerminalIndex.
        activity.applyTerminalLimit(paramInt);
        activity.selectedTerminalIndex = paramInt;
    }
}
