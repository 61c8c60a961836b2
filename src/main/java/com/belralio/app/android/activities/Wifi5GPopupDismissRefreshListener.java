/*
 * Popup button that starts a save through OnOffWifi5GActivity.saveDisabled and then closes the
 * popup.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

class Wifi5GPopupDismissRefreshListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;
    final PopupWindow popupWindow;

    Wifi5GPopupDismissRefreshListener(OnOffWifi5GActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The save is started before dismiss, so it still runs even though the popup closes right
        // after.
        activity.saveDisabled();
        popupWindow.dismiss();
    }
}
