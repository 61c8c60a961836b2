/*
 * Long-click handler for the schedule list that does nothing and returns false, so the long press
 * is reported as not consumed.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class CustomModeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CustomModeActivity activity;
    CustomModeItemLongClickListener(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int index, long id) {
        return false;
    }
}
