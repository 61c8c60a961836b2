/*
 * Handles the router's access-point list reply for ConfigWanActivity. A parsed reply is sorted,
 * shown through a new RouterListAdapter, and followed by a WAN info refresh when fromSetting is
 * set, or a WAN status refresh otherwise. A reply that yields nothing schedules message 6 on the
 * activity's handler one second later while dialAttempts is at most 5. Beyond that it shows a
 * failure toast and schedules message 7 instead.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.RouterListAdapter;
import com.belralio.app.android.entities.GetApListResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.Collections;

class ApListCallback implements ResultCallback {

	final ConfigWanActivity owner;
	final int scanId;

	ApListCallback(final ConfigWanActivity activity, int id) {
		this.owner = activity;
		this.scanId = id;
	}

	@Override
	public void onResult(int rc, Object data) {
		AppUtils.dismissLoading();
		GetApListResponseHigh apListResp = null;
		try {
			// A JSONException is swallowed, so malformed data takes the same retry path as a reply
			// that parses to null.
			apListResp = JSON.parseObject((String) data,
					GetApListResponseHigh.class);
		} catch (JSONException e) {
		}
		if (null != apListResp) {
			owner.apList = apListResp.getAplist();
			if (null != owner.apList) {
				// Sorts in the reverse of the elements' natural ordering. A null list skips the
				// sort but still gets an adapter.
				Collections.sort(owner.apList, Collections.reverseOrder());
			}
			owner.routerAdapter = new RouterListAdapter(owner,
					owner.apList);
			owner.routerList.setAdapter(owner.routerAdapter);
			owner.routerAdapter.notifyDataSetChanged();
			if (owner.fromSetting) {
				owner.refreshWanInfo();
			} else {
				owner.refreshWanStatus();
			}

		} else {
			if (owner.dialAttempts <= 5) {
				if (null != owner.messageHandler) {
					// Removing any pending message 6 first keeps repeated failures from stacking
					// up retries.
					owner.messageHandler.removeMessages(6);
					owner.messageHandler.sendEmptyMessageDelayed(
							6, 1000);
				}
			} else {
				AppUtils.dismissLoading();
				AppUtils
						.showToastMessage(owner, false,
								owner.getString(R.string.get_aplist_fail));

				if (null != owner.messageHandler) {
					owner.messageHandler.removeMessages(7);
					owner.messageHandler.sendEmptyMessageDelayed(
							7, 1000);
				}
			}

		}
	}
}
