/*
 * Last step of the chain. On status 0 it parses the String result as a WanStatusResponse and, if
 * that gives an object, tells the search activity through owner.owner.owner that the WAN status
 * arrived. The parsed fields are not passed on, and a non-zero status or a failed parse is dropped
 * silently.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanStatusResponse;
import com.belralio.app.android.services.ResultCallback;

class SearchWanStatusCallback implements ResultCallback{
    final SearchDeviceIdCallback owner;

    SearchWanStatusCallback(SearchDeviceIdCallback activity) {
        owner = activity;
    }

    public void onResult(int i, Object result) {
        if (i == 0) {
            WanStatusResponse wanStatusResponse = null;
            try {
                wanStatusResponse = JSON.parseObject((String) result, WanStatusResponse.class);
            } catch (JSONException je) {

            }
            if (wanStatusResponse != null) {
                owner.owner.owner.onWanStatusReceived();
            }
        }
    }
}
