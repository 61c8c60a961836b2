/*
 * Runs when the popup closes and clears any animation set on the target view it was built with.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Stops the more button's turn when its popup closes.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ConfigWireLessActivity activity;
    final View target;

    PopupDismissListener2(ConfigWireLessActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        target.clearAnimation();
    }
}
