/*
 * Validates and saves the guest SSID typed into the rename popup. The checks run in order: empty,
 * longer than 63 bytes, then AppUtils.isValidInput; each failure shows a toast and stops. A name
 * that passes has its quotes stripped, and then the activity shows the name, saves it and closes
 * the popup.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SsidSaveClickListener implements View.OnClickListener {
    final WeiXinSetActivity activity;
    final EditText ssidEdit;

    SsidSaveClickListener(WeiXinSetActivity activity, EditText ssidEdit) {
        this.activity = activity;
        this.ssidEdit = ssidEdit;
    }

    @Override
    public void onClick(View v) {
        String ssid = ssidEdit.getText().toString();
        if (ssid == null || ssid.length() <= 0) {
            AppUtils.showToast(activity, "访客SSID不能设置为空");
        } else if (ssid.getBytes().length > 63) {
            AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.set_fail_name2long));
        } else if (!AppUtils.isValidInput(ssid)) {
            AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.no_input_emoji));
        } else {
            if (ssid.contains("\"") || ssid.contains("'"))
                ssid = ssid.replace("'", "").replace("\"", "");
            if (ssid != null && ssid.trim().length() > 0) {
                // The loading view is shown before setWifiName and saveWifiName; its dismissal is
                // left to whatever handles the save.
                AppUtils.showLoadingView(activity);
                activity.setWifiName(ssid);
                activity.saveWifiName(ssid);
                if (activity.renamePopup != null && activity.renamePopup.isShowing()) {
                    activity.renamePopup.dismiss();
                }
            } else {
                AppUtils.showToast(activity, "请输入ssid");
            }
        }
    }
}
