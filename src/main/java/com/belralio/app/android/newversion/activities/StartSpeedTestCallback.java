/*
 * Handles the reply to starting a speed test. A parsed reply with error 0 resets the counters,
 * starts polling, and starts the activity's SpeedCountDownTimer. An error reply shows a failure
 * toast, and a non-zero code shows a timeout toast.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class StartSpeedTestCallback implements ResultCallback {

    final NewTestSpeedActivity activity;

    StartSpeedTestCallback(NewTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            TestSpeedResponse speedResponse = null;
            try {
                // A parse error leaves speedResponse null and lands in the failure branch.
                speedResponse = JSON.parseObject((String) data, TestSpeedResponse.class);
            } catch (JSONException ignored) {
            }
            if (speedResponse != null && speedResponse.getError() == 0) {
                // Both counters go back to 0 before the first poll, so a new run starts its step
                // limit, such as the below-5 check in SpeedPollTickListener, afresh.
                activity.pollCount = 0;
                activity.speedStep = 0;
                activity.pollSpeedResult();
                // SpeedCountDownTimer is an inner class, so it is built through the activity
                // instance, with arguments 40000 and 100.
                activity.countDownTimer = activity.new SpeedCountDownTimer(40000, 100);
                activity.countDownTimer.start();

            } else {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed));
            }

        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.timeout));
        }
    }
}
