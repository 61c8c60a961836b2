/*
 * Handles the server's reply to an order request and starts payment. It closes the loading
 * indicator and parses the reply with fastjson. On result "0", method "1" runs PayTask on a worker
 * thread, while any other method builds a PayReq from the JSON in the description and sends it
 * through wxApi. Another result toasts the server's description, and any exception is swallowed.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Response.VpnResponse.OrderResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONObject;

class OrderResponseCallback implements ResultCallback {
    final BuyVpnActivity activity;

    OrderResponseCallback(BuyVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object result) {
        AppUtils.dismissLoading();
        OrderResponse orderResponse;
        try {
            orderResponse = JSON.parseObject((String) result, OrderResponse.class);
            if (orderResponse != null && orderResponse.getResult().equals("0")) {
                if ("1".equals(orderResponse.getMethod())) {
                    // The description carries the order string for PayTask.pay; it is kept on the
                    // activity because PayTaskRunnable reads it from there.
                    activity.phoneText = orderResponse.getDescription();
                    Runnable payRunnable = new PayTaskRunnable(this);
                    // PayTask.pay blocks until payment ends, so it runs off the main thread;
                    // PayResultHandler receives the outcome as message 1.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    activity.orderId = orderResponse.getOrder();
                    ((BelraLioApplication) activity.getApplication()).setCurrentSelection(activity.orderId);
                    PayReq req = new PayReq();
                    try {
                        JSONObject json = new JSONObject(orderResponse.getDescription());
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                    } catch (Exception e) {
                    }
                    activity.wxApi.sendReq(req);
                    ((BelraLioApplication) activity.getApplication()).setG3Enabled(true);
                }
            } else {
                if (orderResponse != null) {
                    AppUtils.showToast(activity, orderResponse.getDes());
                }
            }
        } catch (Exception e) {
        }
    }
}
