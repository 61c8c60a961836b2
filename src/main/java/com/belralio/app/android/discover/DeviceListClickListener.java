package com.belralio.app.android.discover;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class DeviceListClickListener implements View.OnClickListener {
	final MainFragment owner;
	DeviceListClickListener(MainFragment owner) {
		this.owner = owner;
	}
	/**
	 * Opens the bound-device popup only while owner.isAdded() is true. Any exception from the cast or
	 * the service becomes a retry toast.
	 */
	@Override
	public void onClick(View v) {
		try{
			if(owner.isAdded()){
				List<Device> devices = ((MainActivity)owner.getActivity()).getService().getBindedDevices();
				owner.showDevicePopup(v,devices);
			}
		}catch(Exception e){
			AppUtils.showToastMessage(owner.getActivity(), false, owner.getString(R.string.re_try));
		}
	}
}
