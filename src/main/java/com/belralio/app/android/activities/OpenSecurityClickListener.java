/*
 * Click handler for a security-type dialog in AddHideWireLessActivity. It sets the key-way label
 * to the open string, hides the password container and dismisses the dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.belralio.app.android.R;

class OpenSecurityClickListener implements View.OnClickListener {

    final AddHideWireLessActivity activity;

    final Dialog dialog;

    OpenSecurityClickListener(AddHideWireLessActivity owner, Dialog dialog) {
        this.activity = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.keyWayText.setText(activity.getString(R.string.open));
        activity.endPasswordContainer.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
