/*
 * Second step of the chain. On status 0 with a GetDeviceIdResponse it reads the router's device id
 * and refreshes the activity's device list from the main activity's service when it can. It stops
 * with a message if a listed device has the same positive id. Otherwise it picks a share URL name
 * by whether devices are already bound, and stores the selected ssid and the id as a temporary
 * bind id. On failure it stores -1 as the device id and shows a message. Both paths record
 * needToBindDevice and start the WAN check.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SearchDeviceIdCallback implements ResultCallback {
    final SearchCheckDeviceCallback owner;

    SearchDeviceIdCallback(SearchCheckDeviceCallback activity) {
        owner = activity;
    }

    public void onResult(int i, Object result) {
        // Stays 0 on failure, so needToBindDevice becomes 0 and the WAN check still runs.
        int deviceId = 0;
        if (i == 0 && (result instanceof GetDeviceIdResponse)) {
            deviceId = ((GetDeviceIdResponse) result).getDeviceid();
            boolean alreadyBound = false;
            if (owner.owner.mainActivity != null) {
                if (owner.owner.mainActivity.getService() != null) {
                    owner.owner.devices = owner.owner.mainActivity.getService().getBindedDevices();
                } else {
                    owner.owner.needsRefresh = true;
                }
            } else {
                owner.owner.needsRefresh = true;
            }
            // If the list could not be refreshed, devices keeps whatever the activity held before,
            // and needsRefresh has been set.
            if (owner.owner.devices != null && owner.owner.devices.size() > 0) {
                for (Device device : owner.owner.devices) {
                    // Ids of 0 or less never match, so a device without a positive id is not
                    // treated as already bound.
                    if (device.getId() > 0 && device.getId() == deviceId) {
                        alreadyBound = true;
                        break;
                    }
                }
                if (alreadyBound) {
                    // Returning here skips the WAN check and leaves needToBindDevice unchanged.
                    AppUtils.dismissLoading();
                    AppUtils.showToastMessage(owner.owner, true,
                            owner.owner.getString(R.string.router_already_binded_byself));
                    return;
                }
                // With at least one bound device the share URL name is "binddouble"; a null or
                // empty list gets "wendjiabind" in the branch below.
                BelraLioApplication app = (BelraLioApplication) owner.owner.getApplication();
                if (owner.owner.devices != null && owner.owner.devices.size() > 0) {
                    app.setShareUrl("binddouble");
                } else {
                    app.setShareUrl("wendjiabind");
                }
            } else {
                owner.owner.needsRefresh = true;
                ((BelraLioApplication) owner.owner.getApplication()).setShareUrl("wendjiabind");
            }
            // Appending "" turns a null ssid into the text "null" before it is stored.
            AppPreferences.getInstance().setBindSsid(owner.owner.selectedSsid + "", owner.owner);
            AppPreferences.getInstance().setTempBindId(deviceId, owner.owner);
        } else {
            AppPreferences.getInstance().setDeviceId(-1, owner.owner);
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getString(R.string.device_id_failed));
        }
        owner.owner.needToBindDevice = deviceId;
        RouterProtocol.getInstance().checkWanDetect(new SearchWanStatusCallback(this));
    }
}
