package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.services.ResultCallback;

class ManualWebsiteCallback implements ResultCallback {
	final MainFragment owner;
	ManualWebsiteCallback(MainFragment paramMainFragment) {
		this.owner = paramMainFragment;
	}
	/**
	 * Expects data to be a JSON string on code 0, or the cast throws. Parse failures and nonzero
	 * codes leave the study URL unchanged.
	 */
	@Override
	public void onResult(int paramInt, Object paramObject) {
		if (paramInt == 0) {
			MannualWebsiteResponse localMannualWebsiteResponse = null;
			try {
				localMannualWebsiteResponse = JSON.parseObject((String) paramObject, MannualWebsiteResponse.class);
			} catch (JSONException localJSONException) {
			}
			if (localMannualWebsiteResponse != null)
				this.owner.application.setStudySites(localMannualWebsiteResponse.getStudy_url());
		}
	}
}
