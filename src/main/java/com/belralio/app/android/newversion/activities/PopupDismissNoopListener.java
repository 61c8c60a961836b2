/*
 * Popup dismiss listener with an empty body, so the window alpha and popupWindow are left as they
 * are.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.PopupWindow;

class PopupDismissNoopListener implements PopupWindow.OnDismissListener {
    final NewQosActivity activity;

    PopupDismissNoopListener(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
