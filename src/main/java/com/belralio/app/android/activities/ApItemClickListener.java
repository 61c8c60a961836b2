/*
 * Handles taps on rows of ConfigWanActivity's scanned access point list. A tap is rejected with a
 * toast in three cases: row 0 while the adapter's status is the connected string, an SSID of one
 * space, or a security type that isSupportedEncryption refuses. Otherwise an open network starts
 * connecting at once, and a secured one opens the password dialog. The confirm step of that dialog
 * is handled by PasswordConfirmDialogListener.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;

class ApItemClickListener implements AdapterView.OnItemClickListener {

    final ConfigWanActivity activity;

    ApItemClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, // The AdapterView where the
                            // click happened
                            View view, // The view within the AdapterView that
                            // was clicked
                            int position, // The position of the view in the
                            // adapter
                            long id // The row id of the item that was clicked
    ) {
        // Only row 0 is compared with the adapter's connect status, which WanStatusCallback sets.
        // Other rows pass even when that status reads connected.
        if (activity.getString(R.string.isconnected).equals(activity.routerAdapter.getConnectStatus()) && position == 0) {
            {
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.wireless_ok));
                return;
            }
        }
        ApItemHigh item = activity.apList.get(position);
        // An SSID of exactly one space is rejected with the ssid_hide message before its security
        // is checked.
        if (" ".equals(item.getSsid())) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.ssid_hide));
            return;
        }
        if (!activity.isSupportedEncryption(item.getSecurity())) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.bad_key_way));
            return;
        }

        int deviceId = AppPreferences.getInstance().getDeviceId(activity);
        // Open networks skip the password dialog. The check dialog is shown first, then
        // connectWifi is called with NONE as both password and security, plus cloneMac and the
        // row's channel.
        if ("NONE".equals(item.getSecurity())) {
            activity.showWirelessCheckDialog();
            activity.connectWifi(deviceId, activity.cloneMac, item.getSsid(),
                    "NONE", "NONE", item.getChannel());
        } else {
            activity.showPasswordDialog(item);
        }
    }

}
