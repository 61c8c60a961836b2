/*
 * When a device is picked, closes the host's device popup and then asks the host to confirm
 * unbinding that device.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.entities.Device;
import com.belralio.app.android.utils.DeviceSelectListener;

class DeviceSelectCallback implements DeviceSelectListener {
	private MainFragment host;
	
	DeviceSelectCallback(MainFragment host) {
		this.host = host;
	}

	@Override
	public void onDeviceSelected(Device device) {
		// devicePopup must be non-null here; it is dismissed before the confirmation is shown.
		host.devicePopup.dismiss();
		host.confirmUnbind(device);
	}
}
