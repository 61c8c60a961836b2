/*
 * Receives the model JSON fetched for MainService. It keeps the text through AppUtils and loads
 * model names into the application, with the language chosen by whether the app's locale is
 * Chinese. A failed fetch reports -1 with a null payload to mcallback when set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;

class DeviceInfoHandler implements AppInfoCallback {

	final MainService service;
	final BelraLioApplication application;

	DeviceInfoHandler(MainService service, BelraLioApplication application) {
		this.service = service;
		this.application = application;
	}

	@Override
	public void onSuccess(String cfgJson) {
		AppUtils.saveAppModelJson(application, cfgJson);
		BelraLioApplication.loadModelNames(application, cfgJson,
				AppUtils.isChineseLocale(application));
	}

	@Override
	public void onFailure() {
		// report error
		if (service.mcallback != null) {
			service.mcallback.onResult(-1, null);
		}
	}
}
