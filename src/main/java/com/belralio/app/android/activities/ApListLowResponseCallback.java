/*
 * Handles the access-point list reply for NetworkOptLowActivity. The JSON string is parsed into
 * GetApListResponse; on success the list is stored, aplistCount is reset to 0 and the screen is
 * redrawn with updateAps(false). A failed parse either schedules handler message 6 or shows a
 * failure toast and schedules message 7.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetApListResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ApListLowResponseCallback implements ResultCallback {
    final NetworkOptLowActivity activity;

    ApListLowResponseCallback(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int cmdId, Object result) {
        LogUtil.d("ender", "getApList data = " + result);
        GetApListResponse response = null;
        // A swallowed JSONException leaves response null, so bad text takes the retry path.
        try {
            response = JSON.parseObject((String) result,
                    GetApListResponse.class);
        } catch (JSONException e) {
        }
        if (response != null) {
            LogUtil.d("ender", "list channel count=" + response.getCount());
            activity.apList = response.getAplist();
            activity.aplistCount = 0;
            activity.updateAps(false);
        } else {
            // While aplistCount is 0 to 5 the request is retried after 1000 ms; from 6 on the code
            // gives up. This class only ever resets the counter, never raises it.
            if (activity.aplistCount <= 5) {
                // Clearing pending copies first keeps a single queued retry, so repeated failures
                // do not stack.
                activity.handler.removeMessages(6);
                activity.handler.sendEmptyMessageDelayed(6, 1000);
            } else {
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.optimize_fail_reit));
                activity.handler.removeMessages(7);
                activity.handler.sendEmptyMessageDelayed(7, 1000);
            }
        }
    }
}
