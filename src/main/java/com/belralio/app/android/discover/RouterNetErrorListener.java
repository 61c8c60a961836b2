package com.belralio.app.android.discover;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppInfoCallback;

class RouterNetErrorListener implements AppInfoCallback {
	final MainFragment owner;

	RouterNetErrorListener(MainFragment owner) {
		this.owner = owner;
	}

	/**
	 * The variant with a message shows the router-network text and the one without shows the
	 * phone-network text. Both grey the header, but only while owner.isAdded() is true.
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
