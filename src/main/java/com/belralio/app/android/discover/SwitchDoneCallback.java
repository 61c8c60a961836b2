/*
 * Third step of a router switch. On login status 0 it sets the initialized flag, closes the
 * loading view, shows a success toast and clears both remind-pending flags. It then shows the
 * stored SSID and opens a loading view with a timeout argument of 5000, with SwitchFailCallback as
 * its handler.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SwitchDoneCallback implements ResultCallback {
	final RouterSwitchCallback parent;
	SwitchDoneCallback(RouterSwitchCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(int status, Object data) {
		if (status == 0) {
			AppPreferences.getInstance();
			AppPreferences.isInitialized = true;
			AppUtils.dismissLoading();
			AppUtils.showToastMessage(parent.callback.host.getActivity(), false,
					parent.callback.host.getString(R.string.switch_ok));
			AppPreferences.getInstance().setWifiRemindPending(false);
			AppPreferences.getInstance().setAppRemindPending(false);
			
			// The SSID is read back from preferences, so the header shows whatever value is stored
			// there.
			String ssid = AppPreferences.getInstance().getSsid(parent.callback.host.getActivity());
			parent.callback.host.showSsidText.setText(ssid);
			AppUtils.showLoadingWithTimeout(parent.callback.host.getActivity(),
					new SwitchFailCallback(this), 5000);
		}
	}
}
