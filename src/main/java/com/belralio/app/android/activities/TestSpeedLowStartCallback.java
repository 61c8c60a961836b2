/*
 * Handles the reply to the request that starts a speed test on TestSpeedLoWActivity. On success it
 * starts the countdown that drives the test.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TestSpeedLowStartCallback implements ResultCallback {

    final TestSpeedLoWActivity activity;

    TestSpeedLowStartCallback(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        TestSpeedResponse rep = null;

        AppUtils.dismissLoading();
        LogUtil.d("jdoe", "testSpeed data = " + response);
        if (resultCode == 0) {
            try {
                rep = JSON.parseObject((String) response, TestSpeedResponse.class);
            } catch (JSONException e) {
                // malformed response leaves rep null
            }
            // The reply must parse and carry error 0. A parse failure or non-zero error shows the
            // "failed" toast.
            if (rep != null && rep.getError() == 0) {
                // The tick counter resets before the timer exists, so counting starts at zero.
                activity.tickCount = 0;
                activity.prepareTest();
                // 40000 ms with 100 ms steps gives up to 400 ticks.
                activity.timer = activity.new SpeedTimer(40000, 100);
                activity.timer.start();
            } else {
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.failed));
            }
        } else {
            // A non-zero transport code is reported as a timeout.
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.timeout));
        }
    }

}
