package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class RangeItemClickListener implements AdapterView.OnItemClickListener {
    final AppAnlyLlActivity activity;
    
    RangeItemClickListener(AppAnlyLlActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The popup closes before loading. The position maps to a range through the adapter, so
        // list order must match getPeriod.
        activity.modePopup.dismiss();
        AnlyLlActivity.TimeRange range = activity.modeAdapter.getPeriod(position);
        activity.loadTraffic(range);
    }
}
