/*
 * Answers the "Wi-Fi is off" dialog by asking the network checker to enable Wi-Fi and then closing
 * the dialog. No scan is started here.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class WifiDisconnectDialogListener implements DialogInterface.OnClickListener {

	final SearchActivity activity;
	WifiDisconnectDialogListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.networkChecker.enableWifi();
		dialog.dismiss();
	}
	
}
