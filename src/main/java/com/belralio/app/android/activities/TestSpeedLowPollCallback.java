/*
 * Handles each speed-poll reply for TestSpeedLoWActivity. It decides whether to poll again, show
 * the final result or report failure.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TestSpeedLowPollCallback implements ResultCallback {

    final TestSpeedLoWActivity activity;

    TestSpeedLowPollCallback(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        TestSpeedResponse rep = null;

        AppUtils.dismissLoading();
        LogUtil.d("jdoe", "getSpeed data = " + response);
        if (resultCode == 0) {
            try {
                rep = JSON.parseObject((String) response, TestSpeedResponse.class);
            } catch (JSONException e) {
                // malformed response leaves rep null
            }
            // A non-zero transport code, an unparsable reply or a non-zero error all go to
            // onTestFailed.
            if (rep != null && rep.getError() == 0) {
                // Flag 1 means still measuring. Removing message 11 before re-posting it keeps one
                // poll pending, run 1000 ms later.
                if (rep.getFlag() == 1) {
                    activity.finished = false;
                    activity.handler.removeMessages(11);
                    activity.handler.sendEmptyMessageDelayed(11, 1000);
                    activity.updateSpeed(rep);
                } else if (rep.getFlag() == 2) {
                    activity.finished = true;
                    activity.handler.removeMessages(11);
                    activity.showResult(rep);
                }
            } else {
                activity.onTestFailed();
            }
        } else {
            activity.onTestFailed();
        }
    }
}
