/*
 * Callback for the access point scan of ConfigWireLessActivity. The reply string is parsed into
 * GetApListResponseHigh. On success the list is sorted and shown through a new RouterListAdapter,
 * and then either loadApList or checkWanStatus runs, depending on fromSettings. On failure,
 * message 6 on the activity's handler is queued again as a retry.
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

/**
 * Fills the access point list from the router's scan, then reads the WAN settings. An unreadable
 * reply scans again up to five times.
 */
class ApListCallback2 implements ResultCallback {
    final ConfigWireLessActivity activity;
    final int deviceId;

    ApListCallback2(ConfigWireLessActivity activity, int deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onResult(int code, Object data) {
        // The loading view is dismissed first, on every path.
        AppUtils.dismissLoading();
        GetApListResponseHigh response = null;
        try {
            // A malformed reply is swallowed here and leaves response null, which leads to the
            // retry branch.
            response = JSON.parseObject((String) data, GetApListResponseHigh.class);
        } catch (JSONException e) {
        }
        if (response != null) {
            activity.apList = response.getAplist();
            if (activity.apList != null) {
                // Sorted in the reverse of the items' natural order. A null list skips the sort
                // but is still handed to the new adapter.
                Collections.sort(activity.apList, Collections.reverseOrder());
            }
            activity.routerAdapter = new RouterListAdapter(activity, activity.apList);
            activity.routerList.setAdapter(activity.routerAdapter);
            activity.routerAdapter.notifyDataSetChanged();
            if (activity.fromSettings) {
                activity.loadApList();
            } else {
                activity.checkWanStatus();
            }
        } else if (activity.scanCount < 5) {
            activity.scanCount++;
            // Any pending message 6 is removed first, so only one retry is queued. Once scanCount
            // reaches 5, the failure toast shows instead.
            activity.handler.removeMessages(6);
            activity.handler.sendEmptyMessageDelayed(6, 1000);
        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.get_aplist_fail));
        }
    }
}
