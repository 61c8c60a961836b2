/*
 * On a tap, opens the activity's remark dialog anchored to the device name layout and prefilled
 * with the name currently shown.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class NameChangeClickListener implements View.OnClickListener {
    final ShowTerminalActivity activity;

    NameChangeClickListener(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRemarkDialog(activity.deviceNameLayout, activity.deviceNameText.getText().toString());
    }
}
