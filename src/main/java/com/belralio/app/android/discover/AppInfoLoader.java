/*
 * Handles the app-info reply for one app. The JSON is parsed into AppInfo, and only when that
 * succeeds is the raw text saved under appId and each entry in the owner's list with the same id
 * given the new icon and name before the adapter is refreshed. A JSONException leaves appInfo
 * null, and onFailure() does nothing.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.Sys_app;
import com.belralio.app.android.utils.AppInfoCallback;

class AppInfoLoader implements AppInfoCallback {

	final AppAnalysisFragment owner;
	final long appId;

	AppInfoLoader(AppAnalysisFragment owner, long appId) {
		this.owner = owner;
		this.appId = appId;
	}

	@Override
	public void onSuccess(String json) {
		AppInfo appInfo = null;
		try {
			appInfo = JSON.parseObject(json, AppInfo.class);
		} catch (JSONException e) {
		}
		if (appInfo != null) {
			String appImgUrl = AppPreferences.getInstance().getAppImgUrl(owner.getActivity());
			AppPreferences.getInstance().saveAppInfo(appId, owner.getActivity(), json);
			if (owner.adapter != null) {
				for (Sys_app app : owner.apps) {
					if (app.getAppid() == appInfo.getId()) {
						// The icon is the stored base URL joined directly to the image path; for
						// example, base "b/" and img "x.png" give "b/x.png".
						app.setIcon(appImgUrl + appInfo.getImg());
						app.setName(appInfo.getName());
					}
				}
				owner.adapter.setData(owner.apps);
				owner.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure() {
	}
}
