/*
 * Long-click handler for study-time rows that does nothing and returns false, so the long click is
 * not consumed and normal handling continues.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

class StudyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StudyModeActivity activity;

    StudyItemLongClickListener(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
