/*
 * First step of a router switch. Once the switch request returns, it shows a loading view and asks
 * the service for the main user of routerId, continuing in RouterSwitchCallback.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SwitchRouterCallback implements ResultCallback {
	final MainFragment host;
	private int routerId;
	SwitchRouterCallback(MainFragment host, int routerId) {
		this.host = host;
		this.routerId = routerId;
	}
	
	@Override
	public void onResult(int status, Object data) {
		// A detached fragment ends the chain with nothing shown.
		if (host.isAdded() == false) {
			return;
		}
		if (host.getActivity() != null && ((MainActivity) host.getActivity()).getService() != null) {
			AppUtils.showLoadingView(host.getActivity());
			((MainActivity) host.getActivity()).
				getService().getMainUser(routerId, new RouterSwitchCallback(this));
		} else if (host.getActivity() != null){
			AppUtils.showToastMessage(host.getActivity(), false, host.getString(R.string.switch_ok));
		} else {
			AppUtils.showToastMessage(host.getActivity(), false, host.getString(R.string.switch_fail));
		}
	}
}
