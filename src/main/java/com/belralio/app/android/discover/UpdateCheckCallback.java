/*
 * Result of the 1.20.5 firmware comparison: true shows the update dialog, false continues into the
 * share flow.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.utils.UpdateResultListener;

class UpdateCheckCallback implements UpdateResultListener {
	final AccountFragment adapter;

	UpdateCheckCallback(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			adapter.showUpdateDialog();
		} else {
			adapter.onShareClicked();
		}
	}
}
