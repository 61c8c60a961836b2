/*
 * Handles the call button of AccountFragment's call dialog. It reads tel_num from the channel
 * config and tries a direct ACTION_CALL; when the platform refuses with SecurityException, it
 * opens the dialer prefilled with the same number instead.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

class CallDialogListener implements
		DialogInterface.OnClickListener {
	final AccountFragment adapter;

	CallDialogListener(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JSONObject config = ChannelConfig.buildChannelConfig(adapter.getActivity());
		String s = null;
		try {
			s = config.getString("tel_num");
		} catch (JSONException e) {
			e.printStackTrace();
			// Without a number, nothing is dialed.
			return;
		}
		Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s));
		try {
			adapter.startActivity(dial);
		} catch (SecurityException e) {
			// ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
			// permission.
			adapter.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s)));
		}
	}
}
