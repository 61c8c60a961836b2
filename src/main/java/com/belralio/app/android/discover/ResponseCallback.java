/*
 * Passes the result code and the string reply to AppUtils.handleResponse; SysAppResponseCallback
 * holds this object to reach the AppAnalysisFragment target.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResponseCallback implements ResultCallback {
	final AppAnalysisFragment target;

	ResponseCallback(AppAnalysisFragment target) {
		this.target = target;
	}

	@Override
	public void onResult(int resultCode, Object Result) {
		AppUtils.handleResponse(resultCode, (String) Result,
				new SysAppResponseCallback(this));

	}
}
