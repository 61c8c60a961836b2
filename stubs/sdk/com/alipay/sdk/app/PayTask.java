/*
 * Stand-in for the Alipay SDK's PayTask (no registry serves the SDK). It has no link to Alipay:
 * every payment answers unpaid, in the SDK's result format (resultStatus 4000, payment failed).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "0.0.0-standin";
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={no payment made};result={}";
    }
}
