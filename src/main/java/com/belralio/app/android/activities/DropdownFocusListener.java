/*
 * Focus listener for ConfigWireLessActivity that dismisses the popup menu on any focus change,
 * whether focus is gained or lost.
 */
package com.belralio.app.android.activities;

import android.view.View;

class DropdownFocusListener implements View.OnFocusChangeListener {
    final ConfigWireLessActivity activity;

    DropdownFocusListener(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.popupWindow.dismiss();
    }
}
