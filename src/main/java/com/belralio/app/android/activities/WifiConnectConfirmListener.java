/*
 * Handles the confirm button of the password dialog for a scanned network and tries to join it
 * with the given cipher. The result of connectWifi decides between a failure toast with
 * onConnectFailed, onConnected for value 2, or nothing for any other value.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.WifiSecurityUtils;

class WifiConnectConfirmListener implements DialogInterface.OnClickListener {

	final SearchActivity activity;
	final EditText passwordEdit;
	final String ssid;
	final WifiSecurityUtils.WifiCipher cipher;
	WifiConnectConfirmListener(SearchActivity activity,
			EditText passwordEdit, String ssid, WifiSecurityUtils.WifiCipher cipher) {
		this.activity = activity;
		this.passwordEdit = passwordEdit;
		this.ssid = ssid;
		this.cipher = cipher;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		// ret starts at 0, but it is always overwritten before it is read.
		int ret = 0;
		String pw = passwordEdit.getText().toString();
		if (pw != null && !pw.isEmpty()) {
			// This is the same non-ASCII test as ChineseCharWatcher; it returns before any connect
			// attempt or UI change.
			if (pw.getBytes().length != pw.length()) {
				passwordEdit.setError(activity.getResources().
						getString(R.string.chinese_in_the_password));
				return;
			}
		}
		activity.startSearchAnimation();
		AppUtils.showLoadingView(activity);
		// The status line shows activity.selectedSsid, while the connect call uses this listener's
		// own ssid.
		activity.tipsText.setText(String.format(
				activity.getString(R.string.connecting_to), activity.selectedSsid));
		// An exception from connect is logged and reported as a failed attempt, not as a bad password.
		try {
			// An empty password passes the check and is sent as "" with the chosen cipher.
			ret = activity.networkChecker.connectWifi(ssid, pw, cipher, activity);
		} catch (Exception e) {
			Log.e("WifiConnectConfirm", "connectWifi failed", e);
			activity.onConnectFailed();
			return;
		}
		//失败显示
		if (ret == 0) {
			AppUtils.showToastMessage(activity, false, activity.getString(R.string.password_invalid));
			activity.onConnectFailed();
		} else if (ret == 2) {
			activity.onConnected();
		}
	}
	
}
