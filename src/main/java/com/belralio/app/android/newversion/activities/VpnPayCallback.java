/*
 * Handles a payment confirmation reply. When fastjson parses it and the result is "0", a
 * payment-succeeded toast is shown and the purchase screen closes.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnPayCallback implements ResultCallback {
    final BuyVpnActivity activity;

    VpnPayCallback(BuyVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object result) {
        VpnResponse vpnResponse = null;

        // A parse error leaves vpnResponse null; that case and any result other than "0" keep the
        // screen open silently.
        try {
            vpnResponse = JSON.parseObject((String) result, VpnResponse.class);
        } catch (Exception e) {
        }
        if (vpnResponse != null && vpnResponse.getResult().equals("0")) {
            AppUtils.showToast(activity, "订单支付成功");
            activity.finish();
        }
    }
}
