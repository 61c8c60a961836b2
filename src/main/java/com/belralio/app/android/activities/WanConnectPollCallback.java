/*
 * Polling callback that checks whether the router's WAN link is up while ConfigWanActivity waits
 * after a connect. A successful task with error 0 and connected 1 reports success and removes
 * handler messages 11 to 14. It then either finishes the activity or sets pendingResult and moves
 * on to the main or login screen. When the router reports not connected and retryCount has reached
 * 60, the check is reported as failed and polling stops. Every other outcome reposts message 13
 * one second later.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanConnectPollCallback implements ResultCallback {
    final ConfigWanActivity activity;

    WanConnectPollCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        if (taskId == 0) {
            WanInfoResponse response = null;
            try {
                response = JSON.parseObject((String) result, WanInfoResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                if (response.getError() == 0) {
                    if (response.getConnected() == 1) {
                        activity.onWirelessCheckResult(true);
                        // When opened from settings, the activity finishes without opening another
                        // screen.
                        if (activity.fromSetting) {
                            activity.finish();
                            if (activity.messageHandler != null) {
                                activity.messageHandler.removeMessages(12);
                                activity.messageHandler.removeMessages(14);
                                activity.messageHandler.removeMessages(13);
                                activity.messageHandler.removeMessages(11);
                            }
                        } else {
                            // pendingResult is set before navigating, and the target depends on
                            // alreadyLoggedIn.
                            activity.pendingResult = true;
                            if (activity.messageHandler != null) {
                                activity.messageHandler.removeMessages(12);
                                activity.messageHandler.removeMessages(14);
                                activity.messageHandler.removeMessages(13);
                                activity.messageHandler.removeMessages(11);
                            }

                            if (activity.alreadyLoggedIn) {
                                activity.goToMain();
                            } else {
                                activity.goToLogin();
                            }
                        }

                    } else {
                        // A positive reason is copied into connectAttempts unless connectAttempts
                        // is 19. Otherwise a connectAttempts of 21 or 22 selects the getting-IP or
                        // got-IP loading text. Example: reason 21 with connectAttempts 0 sets
                        // connectAttempts to 21, and the getting-IP dialog appears only on a later
                        // reply whose reason is 0 or less.
                        if (response.getReason() > 0 && activity.connectAttempts != 19) {
                            activity.connectAttempts = response.getReason();
                        } else if (activity.connectAttempts == 21) {
                            activity.showLoadingDialog(activity, activity.getString(R.string.getting_ip));
                        } else if (activity.connectAttempts == 22) {
                            activity.showLoadingDialog(activity, activity.getString(R.string.getted_ip));
                        }

                        // retryCount is only read here. At 60 or more, the check fails and pending
                        // 13 messages are removed without reposting.
                        if (activity.retryCount >= 60) {
                            activity.onWirelessCheckResult(false);
                            if (activity.connectAttempts == 19) {

                            } else if (activity.connectAttempts == 20) {

                            }
                            if (activity.messageHandler != null) {
                                activity.messageHandler.removeMessages(13);
                            }
                        } else {
                            // Below the limit, any queued 13 is cleared before one is posted a
                            // second later.
                            if (activity.messageHandler != null) {
                                activity.messageHandler.removeMessages(13);
                                activity.messageHandler.sendEmptyMessageDelayed(13, 1000);
                            }
                        }
                    }
                } else {
                    // A nonzero error code is treated like no answer: poll again in one second,
                    // leaving retryCount and connectAttempts as they are.
                    if (activity.messageHandler != null) {
                        activity.messageHandler.removeMessages(13);
                        activity.messageHandler.sendEmptyMessageDelayed(13, 1000);
                    }
                }
            } else {
                // Unparseable JSON also just reposts the poll.
                if (activity.messageHandler != null) {
                    activity.messageHandler.removeMessages(13);
                    activity.messageHandler.sendEmptyMessageDelayed(13, 1000);
                }
            }
        } else {
            // A failed task reposts the same way. Polling therefore stops only on a connected
            // reply, on the retry limit, or when the handler is null.
            if (activity.messageHandler != null) {
                activity.messageHandler.removeMessages(13);
                activity.messageHandler.sendEmptyMessageDelayed(13, 1000);
            }
        }
    }

}
