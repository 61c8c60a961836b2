package com.belralio.app.android.utils;

import com.belralio.app.android.entities.Device;

/**
 * A router picked from the list of bound routers.
 */
public interface DeviceSelectListener {
    void onDeviceSelected(Device device);
}
