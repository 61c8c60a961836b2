/*
 * Handles the router's reply to a device bind request. On success it stores the device, resets the
 * service's bound-device list, updates the title and preferences, and triggers a refresh. On
 * failure it restores the previous selection and shows an error toast that depends on the returned
 * code. Toasts are skipped while the application's switch-device flag is set, and the flag is
 * cleared on every path that returns.
 */
package com.belralio.app.android.discover;

import android.content.Intent;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class BindDeviceCallback implements ResultCallback {
	final MainFragment owner;
	final Device device;
	final String title;
	/**
	 * Compared with owner.getCurrentDeviceId() for error code 6, to choose between the two
	 * already-bound messages.
	 */
	final int routerId;

	BindDeviceCallback(MainFragment owner,
			Device device, String title, int id) {
		this.owner = owner;
		this.device = device;
		this.title = title;
		this.routerId = id;
	}

	@Override
	public void onResult(int code, Object data) {
		LogUtil.d("rilo","bindDevice data = " + data+"");
		LogUtil.d("tovan bindok");
		AppUtils.dismissLoading();
		// Every step below needs a live activity. When the fragment is detached, only the switch
		// flag is reset.
		if (owner.getActivity() == null) {
			this.owner.application.setSwitchDevice(false);
			return;
		}
		// On success, data is cast to Integer, so a reply with a different payload type throws
		// here.
		if (code == 0) {
			AppPreferences.getInstance().setNeedRemindBindDevice(false, owner.getActivity());
			if(owner.localBroadcastManager!=null){
				owner.localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
			}
			BelraLioApplication belraLioApplication=(BelraLioApplication)owner.getActivity().getApplication();
			AppPreferences.getInstance().setTempBindId(-3, owner.getActivity());
			if(owner.getActivity()!=null){
				((MainActivity)this.owner.getActivity()).getService().emptyBindedDevices();
			}
			
			AppPreferences.getInstance().setDeviceId(((Integer)data).intValue(), this.owner.getActivity());
			LogUtil.d("tovan come bind Device");
			
			((MainActivity)this.owner.getActivity()).getService().addBindedDevice(this.device);
			this.owner.localBroadcastManager.sendBroadcast(new Intent("refresh_binded_device"));
			AppPreferences.getInstance().setDeviceId(this.device.getId(), this.owner.getActivity());
			
			owner.setSsid(title);//保存选中的设备名
			
			this.owner.ssidText.setText(this.title);

			AppPreferences.getInstance().setSsid(title, owner.getActivity());
			AppUtils.saveSelectedDeviceId(this.owner.getActivity(),
					this.device.getId());
			AppPreferences.getInstance().selectedTab = 0;
			this.owner.showBound();
			this.owner.showBindSuccess();
			this.owner.updateStatus(false, true);
			// Removing before sending leaves exactly one message 1 queued.
			this.owner.mainHandler.removeMessages(1);
			this.owner.mainHandler.sendEmptyMessage(1);
		} else {
			// A stored id of -1 means nothing was selected, so the unbound view is shown.
			// Otherwise the previous device id is written back and a refresh is queued.
			if (AppPreferences.getInstance().getDeviceId(this.owner.getActivity()) == -1) {
				this.owner.showUnbound();
			} else {
				int beforeId = this.owner.getCurrentDeviceId();
				AppPreferences.getInstance().setDeviceId(beforeId, this.owner.getActivity());
				this.owner.mainHandler.removeMessages(1);
				this.owner.mainHandler.sendEmptyMessage(1);
				this.owner.updateStatus(false, true);
			}
			// On failure, data must also be an Integer error code.
			int errorCode = ((Integer) data).intValue();
			// For code 6, the toast text depends on whether routerId equals the current device id.
			// For example, routerId 5 and current id 5 show the bound-by-yourself message. The
			// refresh_binded_device broadcast is sent even while switching devices.
			if (errorCode == 6) {
				int currentId = owner.getCurrentDeviceId();
				if (!this.owner.application.isSwitchDevice()) {
					if (routerId != currentId) {// 不是绑定者
						if (this.owner.isAdded())
							AppUtils.showToastMessage(this.owner.getActivity(),
									false, this.owner
											.getString(R.string.router_already_binded));
						AppPreferences.getInstance().setTempBindId(-1, owner.getActivity());
						((MainActivity)this.owner.getActivity()).hideOverlay();
					} else {
						AppUtils
								.showToastMessage(this.owner.getActivity(), false,
										this.owner
												.getString(R.string.router_already_binded_byself));
						((MainActivity)this.owner.getActivity()).hideOverlay();
						AppPreferences.getInstance().setTempBindId(-1, owner.getActivity());
					}
				}
				BelraLioApplication belraLioApplication = (BelraLioApplication) this.owner
						.getActivity().getApplication();
				owner.localBroadcastManager.sendBroadcast(new Intent(
							"refresh_binded_device"));
			} else if (!this.owner.application.isSwitchDevice()) {
				if (errorCode == 7){
					AppUtils.showToastMessage(this.owner.getActivity(),
									false, this.owner
											.getString(R.string.device_more_16));
				}
					else
				AppUtils.showToastMessage(this.owner.getActivity(), false,String.format(owner
						.getString(R.string.router_error), errorCode));
			}
		}
		// Reached on both success and failure, so the switch flag never stays set after a bind
		// reply.
		this.owner.application.setSwitchDevice(false);
	}
}
