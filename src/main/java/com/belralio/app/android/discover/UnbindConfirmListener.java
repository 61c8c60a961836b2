/*
 * Confirm button of the unbind dialog. It stores a share-url marker in the application, choosing
 * one marker when other devices remain and another for the last device, and then asks the host to
 * unbind the device.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;

import java.util.List;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
	private MainFragment host;
	private Device device;
	
	UnbindConfirmListener(MainFragment host, Device device) {
		this.host = host;
		this.device = device;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		List<Device> devices =  ((MainActivity)host.getActivity()).getService().getBindedDevices();
		// With a null list no marker is stored, but unbinding still runs.
		if(devices != null){
			// More than one bound device means at least one remains after this one is removed.
			if(devices.size()>1){
				BelraLioApplication application = (BelraLioApplication) host.getActivity().getApplication();	
				application.setShareUrl("wendjiaunbind");
			}else{
				BelraLioApplication application = (BelraLioApplication) host.getActivity().getApplication();
				// 解绑最后一台设备时把顶部路由器名称置空
				AppPreferences.getInstance().setSsid("", host.getActivity());
				application.setShareUrl("wendjiaunbindone");
			}
		}
		host.unbindDevice(device);
	}
}
