/*
 * Second opinion on WAN state, used when the status reply shows no WAN link. A connected WAN moves
 * the search screen on. Every other outcome reports it as disconnected.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanInfoCallback2 implements ResultCallback {

	/**
	 * parent is only a route to the SearchActivity.
	 */
	final WanStatusCallback3 parent;
	WanInfoCallback2(WanStatusCallback3 parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int status, Object data) {
		if (status == 0) {
			WanInfoResponse info = null;
			try {
				info = JSON.parseObject((String) data,WanInfoResponse.class);
			} catch (JSONException e) {
				
			}
			if (info != null) {
				if (info.getError() == 0) {
					// Only the value 1 counts as connected here, while the status reply accepts
					// any non-zero value.
					if (info.getConnected() == 1) {
						parent.activity.proceedToNext();
					} else {
						parent.activity.onWanDisconnected();
					}
				} else {
					parent.activity.onWanDisconnected();
				}
			} else {
				parent.activity.onWanDisconnected();
			}
		} else {
			parent.activity.onWanDisconnected();
		}
	}
	
}
