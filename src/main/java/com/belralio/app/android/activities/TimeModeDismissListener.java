/*
 * Result callback for ConfigTimeModeActivity requests that only hides the global loading
 * indicator, ignoring the response code and data.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TimeModeDismissListener implements ResultCallback {

	final ConfigTimeModeActivity owner;

	TimeModeDismissListener(ConfigTimeModeActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onResult(int responseCode, Object responseData) {
		AppUtils.dismissLoading();
	}
}
