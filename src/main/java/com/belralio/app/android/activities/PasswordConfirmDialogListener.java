/*
 * Confirm handler for the password dialog opened for a secured access point. The typed password
 * must be non-empty, be made of characters that take one byte each in the default charset, and
 * have at least 8 characters. Each failed check shows a toast or a field error and returns. A
 * valid password shows the wireless check dialog and calls connectWifi with the device id,
 * cloneMac, and the item's SSID, security and channel.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.MyEditTextView;

class PasswordConfirmDialogListener implements DialogInterface.OnClickListener {

    final ConfigWanActivity activity;
    final MyEditTextView view;
    final ApItemHigh high;

    PasswordConfirmDialogListener(ConfigWanActivity activity,
                                  MyEditTextView view, ApItemHigh high) {
        this.activity = activity;
        this.view = view;
        this.high = high;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String psw = view.getText().toString();
        if (psw == null || psw.isEmpty()) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.input_password));
            return;
        }
        // multi-byte characters are not allowed in the password
        if (psw.getBytes().length != psw.length()) {
            // Example with the default charset UTF-8: a 9-character password in which one
            // character takes 3 bytes gives 11 bytes. The counts differ, so an error is set on the
            // field instead of showing a toast.
            view.setError(activity.getResources().getString(
                    R.string.chinese_in_the_password));
            return;
        }
        // This check runs after the byte check, so it counts the characters of a single-byte
        // string. 7 characters is rejected and 8 passes.
        if (psw.length() < 8) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.password_less8));
            return;
        }
        // The check dialog opens before connectWifi, the same order ApItemClickListener uses for
        // open networks.
        activity.showWirelessCheckDialog();
        String ssid = high.getSsid();
        int did = AppPreferences.getInstance().getDeviceId(activity);
        activity.connectWifi(did, activity.cloneMac, ssid, view.getEditableText().toString(), high.getSecurity(),
                high.getChannel());
    }

}
