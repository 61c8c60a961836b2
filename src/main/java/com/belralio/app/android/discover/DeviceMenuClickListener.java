package com.belralio.app.android.discover;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;

class DeviceMenuClickListener implements View.OnClickListener {
	final MainFragment owner;

	DeviceMenuClickListener(MainFragment owner) {
		this.owner = owner;
	}

	/**
	 * The rename popup opens only when at least one device is bound. Any exception from the cast or
	 * the service lookup is swallowed, and the click does nothing.
	 */
	public void onClick(View v) {
		try {
			if (((MainActivity) this.owner.getActivity()).getService()
					.getBindedDevices().size() > 0) {
				this.owner
						.showRenamePopup(v, AppPreferences.getInstance()
								.getSsid(this.owner.getActivity()));
			}
		} catch (Exception e) {
		}
	}
}
