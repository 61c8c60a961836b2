/*
 * Handles the confirm button of the access point password dialog. It rejects an empty password,
 * one with any multi-byte character, or one shorter than 8 characters, and stops at the first
 * check that fails, with its own message. Otherwise it shows the WAN check dialog and asks the
 * activity to join with the stored device id, the activity's BSSID, and the item's SSID, security
 * and channel.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.utils.AppUtils;

/**
 * Checks the password typed for a secured access point (single-byte, at least 8 characters) and
 * joins the access point with it.
 */
class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    final ConfigWireLessActivity activity;
    final EditText passwordInput;
    final ApItemHigh apItem;

    PasswordDialogClickListener(ConfigWireLessActivity activity, EditText passwordInput, ApItemHigh apItem) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.apItem = apItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = passwordInput.getText().toString();
        if (password.isEmpty()) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.input_password));
            return;
        }
        // Android's default charset is UTF-8, so any non-ASCII character takes more bytes than
        // chars: "ab中" is 3 chars but 5 bytes and is rejected.
        if (password.getBytes().length != password.length()) {
            passwordInput.setError(activity.getString(R.string.chinese_in_the_password));
            return;
        }
        // Once the check above passes, chars and bytes match, so this counts bytes too.
        if (password.length() < 8) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.password_less8));
            return;
        }
        activity.showWanCheckDialog();
        activity.connectToAp(AppPreferences.getInstance().getDeviceId(activity), activity.apBssid,
                apItem.getSsid(), password, apItem.getSecurity(), apItem.getChannel());
    }
}
