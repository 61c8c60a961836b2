package com.belralio.app.android.newversion.activities;

import android.widget.PopupWindow;

/**
 * Dismissal here needs no cleanup.
 */
class PopupDismissNoopListener implements PopupWindow.OnDismissListener {
    final NewQosActivity activity3;

    PopupDismissNoopListener(NewQosActivity activity3) {
        this.activity3 = activity3;
    }

    @Override
    public void onDismiss() {
    }
}
