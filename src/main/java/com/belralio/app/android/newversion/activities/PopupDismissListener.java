/*
 * Dismiss listener for a popup in AppAnlyLlActivity; it keeps a reference to the activity and
 * takes no action when the popup closes.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
    final AppAnlyLlActivity activity;
    PopupDismissListener(AppAnlyLlActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public void onDismiss() {
    }
}
