/*
 * Handles the button of the "Wi-Fi is off" dialog. It replaces the tips line with the open-Wi-Fi
 * hint and closes the dialog, without turning Wi-Fi on.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

import com.belralio.app.android.R;

class OpenWifiHintDialogListener implements DialogInterface.OnClickListener {

	final SearchActivity activity;
	OpenWifiHintDialogListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.tipsText.setText(activity.getString(R.string.open_wifi_to_search));
		dialog.dismiss();
	}
	
}
