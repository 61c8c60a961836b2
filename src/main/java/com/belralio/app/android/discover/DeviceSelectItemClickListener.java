/*
 * Handles taps in the device-picker list. The last row opens the search screen, and any other row
 * switches the host to the device in that row.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.utils.AppUtils;

class DeviceSelectItemClickListener implements AdapterView.OnItemClickListener {
	private MainFragment host;
	
	DeviceSelectItemClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long id) {
		
		// The final adapter row is treated as the search entry, not a device. With a count of 3,
		// index 2 opens search, while indices 0 and 1 are devices.
		if (index == av.getAdapter().getCount() - 1) {
			host.devicePopup.dismiss();
			Intent intent = new Intent(host.getActivity(), SearchActivity.class);
			intent.putExtra("already_login", true);
			host.startActivity(intent);
		} else {
			Device device = (Device) av.getAdapter().getItem(index);
			// If the chosen device is already stored as current, a toast is shown and the method
			// returns without switching or closing the popup.
			if(device.getId() == AppPreferences.getInstance().getDeviceId(host.getActivity())){
				AppUtils.showToastMessage(host.getActivity(), false, host.getString(R.string.noneed_switchrouter));
				return;
			}
			// The popup is passed along with the device to the host's switch method.
			host.switchDevice(device, host.devicePopup);
		}
	}
}
