/*
 * Confirm button of a popup on OnOffWifi5GActivity. It closes the popup, turns the time toggle on
 * through applyTimeToggle, shows timeWifiLayout and sets timeArea to match timeToggle.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

class Wifi5GPopupConfirmListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;
    final PopupWindow popupWindow;

    Wifi5GPopupConfirmListener(OnOffWifi5GActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.applyTimeToggle(true);
        activity.timeWifiLayout.setVisibility(View.VISIBLE);
        // The toggle is read after applyTimeToggle(true), so the area follows the state that call
        // leaves. When unchecked, it is hidden with GONE.
        if (activity.timeToggle.isChecked()) {
            activity.timeArea.setVisibility(View.VISIBLE);
        } else {
            activity.timeArea.setVisibility(View.GONE);
        }
    }
}
