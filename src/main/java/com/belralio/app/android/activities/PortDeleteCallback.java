/*
 * Handles the router's reply to a port-forward delete. On success it shows a confirmation and
 * reloads the list through SetPortActivity.loadPorts.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PortDeleteCallback implements ResultCallback {
	final PortActionListener	parent;

	PortDeleteCallback(PortActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int status, Object data) {
		// The loading view is dismissed before anything else, on every outcome.
		AppUtils.dismissLoading();
		// A non-zero status ends here with no message.
		if (status == 0) {
			DataEntitiy entitiy = null;
			try {
				// A reply that is not valid JSON leaves entitiy null, so it is ignored without a
				// message.
				entitiy = JSON.parseObject((String) data, DataEntitiy.class);
			} catch (Exception e) {

			}
			if (entitiy != null) {
				if (entitiy.getError() == 0) {
					AppUtils.showDelOk(parent.activity.context);
					parent.activity.loadPorts();
				} else {
					// Error 10007 starts loginWithDeviceId and asks the user to set again; the
					// delete itself is not retried here.
					if (entitiy.getError() == 10007) {
						RouterProtocol.getInstance().loginWithDeviceId(parent.activity);
						AppUtils.showToastMessage(parent.activity, false, parent.activity.getString(R.string.set_fail_re_set));
					} else {
						parent.activity.showPortError(entitiy.getError());
					}
				}
			}
		}
	}
}
