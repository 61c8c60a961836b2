/*
 * Handles one reply while the router dials the broadband account. It first dismisses the progress
 * view. Then it either asks the activity to poll again, moves on to the login screen on success,
 * or shows a message without scheduling another poll.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * One poll of the dial: status 0 goes on to the login, 1 cannot dial, 2 with p_error 19 is a
 * wrong account and with p_error 0 is still dialing.
 */
class PollBindCallback implements ResultCallback {
    final GuideSetAccountActivity activity;

    PollBindCallback(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        activity.dismissProgress();
        // A failed request, an unparsed reply, or a non-zero error is not final: each only
        // schedules another poll.
        if (code != 0) {
            activity.scheduleRetry();
            return;
        }
        ActiveAccountResponse response = JSON.parseObject((String) result, ActiveAccountResponse.class);
        if (response == null || response.getError() != 0) {
            activity.scheduleRetry();
            return;
        }
        switch (response.getStatus()) {
            case 0:
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.succeed_to_dial));
                activity.goToLogin();
                break;
            case 1:
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.unable_to_dial));
                break;
            // Status 2 schedules no further poll only for p_error 19. Any other p_error, like any
            // unknown status, polls again.
            case 2:
                if (response.getP_error() == 19) {
                    AppUtils.showToastMessage(activity, false, activity.getString(R.string.account_invalid));
                } else {
                    activity.scheduleRetry();
                }
                break;
            default:
                activity.scheduleRetry();
                break;
        }
    }
}
