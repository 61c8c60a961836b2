/*
 * Dismiss listener for a ConfigWanActivity popup; onDismiss is empty, so closing changes nothing.
 */
package com.belralio.app.android.activities;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ConfigWanActivity activity;

    PopupDismissListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
