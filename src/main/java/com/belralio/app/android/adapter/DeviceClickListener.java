/*
 * Hands the device at a stored row position to the DeviceAdapter's listener when the unbind button
 * is tapped, looking it up in the adapter's current list at click time.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.Device;

class DeviceClickListener implements View.OnClickListener {

	final DeviceAdapter adapter;
	final int position;
	
	DeviceClickListener(DeviceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Device device = adapter.devices.get(position);
		adapter.listener.onDeviceSelected(device);
	}
	
}
