/*
 * Handles one poll reply for the fetched broadband account. A reply with code 0, JSON that parses,
 * error 0 and a non-empty account ends the polling and shows the success dialog. Any other reply
 * posts MSG_CHECK to the activity's handler 1000 ms later, which starts the next poll.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * One poll of the fetched account: once the router holds one, it is shown; otherwise the next
 * poll follows a second later.
 */
class WanAccountPollCallback implements ResultCallback {
    final GetWanInfoActivity2 activity;

    WanAccountPollCallback(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        WanAccountResponse response = null;
        // A non-zero code, or JSON that fastjson cannot parse, leaves response null, and the reply
        // counts as not ready yet.
        if (code == 0) {
            try {
                response = JSON.parseObject((String) result, WanAccountResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
        }
        if (response != null && response.getError() == 0 && response.getAccount() != null
                && response.getAccount().length() > 0) {
            // The attempt counter is cleared before the result is shown, so a later fetch starts
            // counting from zero.
            activity.attemptCount = 0;
            activity.updateResult(true);
            activity.showSuccessDialog(response.getAccount(), response.getPasswd());
        } else {
            activity.handler.sendEmptyMessageDelayed(GetWanInfoActivity2.MSG_CHECK, 1000);
        }
    }
}
