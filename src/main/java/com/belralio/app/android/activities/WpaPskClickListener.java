/*
 * Click handler for a security-type dialog in AddHideWireLessActivity. It sets the key-way label
 * to the fixed text WPA PSK, shows the password container and dismisses the dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class WpaPskClickListener implements View.OnClickListener {

    final AddHideWireLessActivity activity;

    final Dialog dialog;

    WpaPskClickListener(AddHideWireLessActivity owner, Dialog dialog) {
        this.activity = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.keyWayText.setText("WPA PSK");
        activity.endPasswordContainer.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
