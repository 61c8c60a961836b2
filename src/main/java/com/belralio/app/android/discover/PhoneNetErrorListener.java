package com.belralio.app.android.discover;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppInfoCallback;

class PhoneNetErrorListener implements AppInfoCallback {
	final MainFragment owner;

	PhoneNetErrorListener(MainFragment owner) {
		this.owner = owner;
	}

	/**
	 * Same behaviour as RouterNetErrorListener: router text with a message, phone text without,
	 * and only while owner.isAdded() is true.
	 */
	@Override
	public void onSuccess(String response) {
		if (this.owner.isAdded()) {
			this.owner.offlineText.setText(this.owner.getString(R.string.router_net_wrong));
			this.owner.setHeaderGray();
		}
	}

	@Override
	public void onFailure() {
		if (this.owner.isAdded()) {
			this.owner.offlineText.setText(this.owner.getString(R.string.phone_net_wrong));
			this.owner.setHeaderGray();
		}
	}
}
