/*
 * Second step of a router switch. Once the main user is fetched, it builds a user string, encrypts
 * and upper-cases it, and logs in through RouterProtocol with SwitchDoneCallback as the next step.
 * The fragment is reached through the SwitchRouterCallback that created this object.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.Locale;

class RouterSwitchCallback implements ResultCallback {
	final SwitchRouterCallback callback;
	
	RouterSwitchCallback(SwitchRouterCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(int status, Object data) {
		MainService service = ((MainActivity) callback.host.getActivity()).getService();
		
		// When getUserId returns -1, no login is attempted and the chain ends here.
		if (service.getUserId() != -1) {
			int mainUserId = service.getUserId();
			
			// selectedTab replaces the main id when it is non-zero and differs from it. With main
			// id 7, tab 0 or tab 7 gives "7", while tab 9 gives "9".
			String userPass = String.valueOf(AppPreferences.getInstance().selectedTab != 0
					&& mainUserId != AppPreferences.getInstance().selectedTab
					? AppPreferences.getInstance().selectedTab : mainUserId);
			// Upper-casing uses the device's default locale.
			userPass = CryptoUtils.encrypt(userPass).
					toUpperCase(Locale.getDefault());
			RouterProtocol.getInstance().
				loginUser(userPass, service, new SwitchDoneCallback(this));
		}
	}
}
