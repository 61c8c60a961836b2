/*
 * Popup dismiss listener that makes the activity window fully opaque again and clears the
 * popupWindow reference.
 */
package com.belralio.app.android.newversion.activities;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissRestoreListener implements PopupWindow.OnDismissListener {
    final NewQosActivity activity;

    PopupDismissRestoreListener(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        activity.getWindow().setAttributes(layoutparams);

        // From here on, handlers that call popupWindow.dismiss() would fail until a new popup is
        // stored.
        activity.popupWindow = null;
    }
}
