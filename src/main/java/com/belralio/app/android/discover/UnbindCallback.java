/*
 * Handles the result of unbinding a device. On success it removes the device from the service's
 * bound list. If that was the current device and others remain, the first remaining device becomes
 * current and its name, id and online state are stored. If no devices remain, the counters are
 * zeroed and the current id is set to -1. Local broadcasts tell other screens to refresh, and a
 * failure shows the router error text with the returned data.
 */
package com.belralio.app.android.discover;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class UnbindCallback implements ResultCallback {
	private MainFragment host;
	private Device device;
	
	UnbindCallback(MainFragment host, Device device) {
		this.host = host;
		this.device = device;
	}
	
	@Override
	public void onResult(int status, Object data) {
		// The loading view is closed on both success and failure.
		AppUtils.dismissLoading();
		if (status == 0) {
			// On success, data must be the Integer id of the removed device. It is removed from
			// the service before the remaining count is checked.
			int deviceId = (Integer) data;
			((MainActivity)host.getActivity()).getService().removeBindedDevice(deviceId);
			if(((MainActivity)host.getActivity()).getService().getBindedDevices().size()>0){
				// Unbinding a device other than the stored current one leaves the preferences
				// untouched.
				if(device.getId()==AppPreferences.getInstance().getDeviceId(host.getActivity())){
					// Resetting selectedTab to 0 makes later user lookups fall back to the main
					// user id.
					AppPreferences.getInstance().selectedTab = 0;
					// The size check above guarantees at least one entry at index 0.
					Device nextDevice = ((MainActivity)host.getActivity()).getService().getBindedDevices().get(0);
					AppPreferences.getInstance().setAdShown(false);
					// The cached main response of the removed device is dropped.
					host.application.setMainResponse((MainResponse) null);
					AppPreferences.getInstance().setDeviceId(nextDevice.getId(), host.getActivity());
					String name = nextDevice.getName();
					host.showSsidText.setText(name);
					AppUtils.saveSelectedDeviceId(host.getActivity(), nextDevice.getId());
					AppPreferences.getInstance().setSsid(nextDevice.getName(), host.getActivity());
					// The loaded flag stores the opposite of the device's online state, so an
					// offline device stores true.
					AppPreferences.getInstance().setDeviceStatusLoaded(!nextDevice.isOnline());
					AppPreferences.getInstance().setDeviceId(nextDevice.getId(), host.getActivity());
					if(((MainActivity)host.getActivity()).getService().getBindedDevices().size()==0){			
						host.unbound=true;	
						((BelraLioApplication)host.getActivity().getApplication()).setSitesLoaded(true);
						host.localBroadcastManager.sendBroadcast(new Intent("refresh_all"));

					}else{
						host.unbound=false;							
						host.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
					}
				}
			}else{					
				// Last device removed: the device, upload and download counters are reset to 0 and
				// the current device id becomes -1.
				host.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
				host.deviceNumText.setText("0");
				host.upSpeedText.setText("0");
				host.downSpeedText.setText("0");
				AppPreferences.getInstance().selectedTab = 0;
				AppPreferences.getInstance().setDeviceId(-1, host.getActivity());
				host.application.setSitesLoaded(true);
				host.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
				host.localBroadcastManager.sendBroadcast(new Intent("refresh_binded_device"));
			}		
			AppUtils.showToastMessage(host.getActivity(), false, host.getString(R.string.unbind_device_succeed));
			BelraLioApplication application = (BelraLioApplication) host.getActivity().getApplication();		
			host.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
		} else {
			// data is placed into the router_error format string.
			AppUtils.showToastMessage(host.getActivity(), false,
					String.format(host.getString(R.string.router_error), data));
		}
	}
}
