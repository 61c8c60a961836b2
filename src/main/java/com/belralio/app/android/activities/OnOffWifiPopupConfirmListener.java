/*
 * Confirm button of a popup on OnOffWifiActivity. It closes the popup, turns the time toggle on
 * through applyTimeToggle, shows wifiTimeLayout and sets the time area to match the toggle.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

class OnOffWifiPopupConfirmListener implements View.OnClickListener {
    final OnOffWifiActivity activity;
    final PopupWindow popupWindow;

    OnOffWifiPopupConfirmListener(OnOffWifiActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.applyTimeToggle(true);
        activity.wifiTimeLayout.setVisibility(View.VISIBLE);
        // The toggle is read after applyTimeToggle(true), so the time area follows whatever state
        // that call leaves it in. When unchecked, the area is hidden with GONE.
        if (activity.wifiTimeToggle.isChecked()) {
            activity.timeAreaLayout.setVisibility(View.VISIBLE);
        } else {
            activity.timeAreaLayout.setVisibility(View.GONE);
        }
    }
}
