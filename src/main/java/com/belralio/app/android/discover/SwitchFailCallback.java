/*
 * Timeout handler at the end of the router switch chain. It shows the generic unknown toast and
 * sends local refresh_terminal and refresh_reminder broadcasts. It reaches the fragment through
 * parent.parent.callback.host, so each link of the chain must keep its reference.
 */
package com.belralio.app.android.discover;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.DoneListener;

class SwitchFailCallback implements DoneListener {
	private SwitchDoneCallback parent;
	
	SwitchFailCallback(SwitchDoneCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onDone() {
		AppUtils.showToastMessage(parent.parent.callback.host.getActivity(),
				false, parent.parent.callback.host.getString(R.string.unknown));
		parent.parent.callback.host.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
		parent.parent.callback.host.localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
	}
	
}
