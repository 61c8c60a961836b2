/*
 * Handles each poll of the router speed test. A running test (flag 1) updates the shown speed and
 * posts handler message 11 one second later for the next poll. A finished test (flag 2) cancels
 * pending polls and shows the final result. Failed or unparsable replies fall back to
 * scheduleNextPoll.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SpeedPollResponseCallback implements ResultCallback {

    final NewTestSpeedActivity activity;

    SpeedPollResponseCallback(NewTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            TestSpeedResponse speedResponse = null;
            try {
                // A parse error leaves speedResponse null, which the check below treats like an
                // error reply.
                speedResponse = JSON.parseObject((String) data, TestSpeedResponse.class);
            } catch (JSONException ignored) {
            }
            if (speedResponse != null && speedResponse.getError() == 0) {
                // flag 1: test still running, flag 2: test finished
                if (speedResponse.getFlag() == 1) {
                    activity.timedOut = false;
                    // Any queued message 11 is removed before posting, so at most one poll stays
                    // pending.
                    activity.handler.removeMessages(11);
                    activity.handler.sendEmptyMessageDelayed(11, 1000);
                    activity.updateCurrentSpeed(speedResponse);

                } else if (speedResponse.getFlag() == 2) {
                    // timedOut true marks the test as ended. A reply with error 0 but any other
                    // flag changes nothing and schedules nothing.
                    activity.timedOut = true;
                    activity.handler.removeMessages(11);
                    activity.showFinalResult(speedResponse);
                }

            } else {
                activity.scheduleNextPoll();
            }

        } else {
            activity.scheduleNextPoll();
        }
    }
}
