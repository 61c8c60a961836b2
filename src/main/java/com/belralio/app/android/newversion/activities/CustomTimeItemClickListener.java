/*
 * Opens editing of a tapped schedule row. It reaches the activity through its
 * CustomModeListCallback parent and that callback's CustomModeLoadCallback parent, then passes the
 * row's Custom_time and index to updateTimeRule.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.entities.Custom_time;

class CustomTimeItemClickListener implements AdapterView.OnItemClickListener {
    final CustomModeListCallback parent;
    CustomTimeItemClickListener(CustomModeListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Custom_time customTime = parent.parent.activity.modeAdapter.getItemAt(index);
        parent.parent.activity.updateTimeRule(customTime, index);
    }
}
