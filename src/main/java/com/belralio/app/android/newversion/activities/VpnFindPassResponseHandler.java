/*
 * First step of resetting the VPN password. Once the server accepts the request with result "0",
 * it sends the phone number and password typed on the screen to the router through setVpnInfo, and
 * the reply goes to VpnFindPassVerifyCallback. A failed parse shows nothing, and any other parsed
 * reply shows the server's description.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnFindPassResponseHandler implements ResultCallback {
    final VpnFindPassActivity activity;

    VpnFindPassResponseHandler(VpnFindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (int statusCode, Object data) {
        // The loading view is closed first and reopened only on the success path, where the second
        // request starts.
        AppUtils.dismissLoading();
        VpnResponse vpnReg = null;
        try {
            vpnReg = JSON.parseObject((String) data, VpnResponse.class);
        } catch (Exception e) {
            vpnReg = null;
        }
        if (vpnReg != null && "0".equals(vpnReg.getResult())) {
            AppUtils.showLoadingView(activity);
            int deviceId = AppPreferences.getInstance().getDeviceId(activity);
            RouterProtocol.getInstance().setVpnInfo(deviceId, activity.service,
                    new VpnFindPassVerifyCallback(this),
                    activity.phoneInput.getText().toString(), activity.passwordInput.getText().toString());
        } else {
            // 服务器错误
            if (vpnReg != null) {
                AppUtils.showToast(activity, vpnReg.getDes());
            }
        }
    }
}
