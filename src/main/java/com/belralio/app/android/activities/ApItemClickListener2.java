package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.utils.AppUtils;

/**
 * Handles taps on the access point list of ConfigWireLessActivity: an open network is joined at
 * once, a secured one asks for its password first.
 */
class ApItemClickListener2 implements AdapterView.OnItemClickListener {
    final ConfigWireLessActivity activity;

    ApItemClickListener2(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the joined network while the adapter reports it as connected.
        if (position == 0 && activity.getString(R.string.isconnected).equals(activity.routerAdapter.getConnectStatus())) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.wireless_ok));
            return;
        }
        ApItemHigh item = activity.apList.get(position);
        if (" ".equals(item.getSsid())) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.ssid_hide));
            return;
        }
        if (!activity.isSupportedSecurity(item.getSecurity())) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.bad_key_way));
            return;
        }
        if ("NONE".equals(item.getSecurity())) {
            activity.showWanCheckDialog();
            activity.connectToAp(AppPreferences.getInstance().getDeviceId(activity), activity.apBssid,
                    item.getSsid(), "NONE", "NONE", item.getChannel());
        } else {
            activity.showPasswordDialog(item);
        }
    }
}
