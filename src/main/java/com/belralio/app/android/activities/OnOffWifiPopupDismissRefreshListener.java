/*
 * Popup button that starts a save through OnOffWifiActivity.saveDisabled and then closes the
 * popup.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

class OnOffWifiPopupDismissRefreshListener implements View.OnClickListener {
    final OnOffWifiActivity activity;
    final PopupWindow popupWindow;

    OnOffWifiPopupDismissRefreshListener(OnOffWifiActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The save is started before the popup closes, so it runs even though the popup disappears
        // right after.
        activity.saveDisabled();
        popupWindow.dismiss();
    }
}
