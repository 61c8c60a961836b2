/*
 * On a successful reply, parses the JSON payload and stores its study sites on the owner's
 * application.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.services.ResultCallback;

class ManualWebsiteCallback implements ResultCallback {
	final MainFragment owner;
	ManualWebsiteCallback(MainFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onResult(int code, Object data) {
		if (code == 0) {
			MannualWebsiteResponse response = null;
			// data must be a String. A JSON parse error is swallowed, and the stored study sites
			// are left unchanged.
			try {
				response = JSON.parseObject((String) data, MannualWebsiteResponse.class);
			} catch (JSONException e) {
			}
			if (response != null)
				this.owner.application.setStudySites(response.getStudy_url());
		}
	}
}
