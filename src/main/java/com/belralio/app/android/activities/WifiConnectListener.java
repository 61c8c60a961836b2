/*
 * Connects to a network typed into the hidden-network dialog. A non-empty password means WPA; an
 * empty one means an open network with a null password. The dialog closes only when connectWifi
 * returns 2.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.WifiSecurityUtils;

class WifiConnectListener implements View.OnClickListener {

	final SearchActivity activity;
	final EditText ssidEdit;
	final EditText passwordEdit;
	final Dialog dialog;
	WifiConnectListener(SearchActivity activity, EditText ssidEdit,
			EditText passwordEdit, Dialog dialog) {
		this.activity = activity;
		this.ssidEdit = ssidEdit;
		this.passwordEdit = passwordEdit;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		int ret;
		String ssid = this.ssidEdit.getEditableText().toString();
		String password = this.passwordEdit.getEditableText().toString();
		// An empty SSID only shows a toast; the dialog stays open for correction.
		if (ssid != null && ssid.length() > 0) {
			if (password != null && password.length() > 0) {
				// selectedSsid is set before connecting so the status text and onConnected see the
				// typed name.
				activity.selectedSsid = ssid;
				activity.startSearchAnimation();
				AppUtils.showLoadingView(activity);
				this.activity.tipsText.setText(String.format(
						activity.getString(R.string.connecting_to), activity.selectedSsid));
				// Unlike the scanned-network path, the password is not checked for non-ASCII
				// characters and WPA is always assumed.
				ret = this.activity.networkChecker.connectWifi(ssid, password, WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA, activity);
				
				//失败显示
				if (ret == 0) {
					AppUtils.showToastMessage(activity, false, activity.getString(R.string.password_invalid));
					activity.onConnectFailed();
				} else if (ret == 2) {
					activity.onConnected();
					this.dialog.dismiss();// 成功关掉dialog
				}
			} else {
				activity.selectedSsid = ssid;
				activity.startSearchAnimation();
				AppUtils.showLoadingView(activity);
				this.activity.tipsText.setText(String.format(
						activity.getString(R.string.connecting_to), activity.selectedSsid));
				// For example, SSID "Lab" with an empty password lands here as WIFICIPHER_NOPASS.
				ret = this.activity.networkChecker.connectWifi(ssid, null, WifiSecurityUtils.WifiCipher.WIFICIPHER_NOPASS, activity);
				//失败显示
				if (ret == 0) {
					AppUtils.showToastMessage(activity, false, activity.getString(R.string.password_invalid));
					activity.onConnectFailed();
				} else if (ret == 2) {
					activity.onConnected();
					this.dialog.dismiss();// 成功关掉dialog
				}
			}
		} else {
			AppUtils.showToastMessage(activity, false, activity.getString(R.string.ssid_null));
		}
	}
	
}
