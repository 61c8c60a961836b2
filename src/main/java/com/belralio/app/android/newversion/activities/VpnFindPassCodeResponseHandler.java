/*
 * Reports the result of a verification code request on the find-password screen as a toast. A
 * reply whose result is "0" shows the success text, any other parsed reply shows the server's
 * description, and a failed parse shows a generic failure text.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnFindPassCodeResponseHandler implements ResultCallback {
    final VpnFindPassActivity activity;

    VpnFindPassCodeResponseHandler(VpnFindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Object data) {
        VpnResponse vpnReg = null;
        // The cast sits inside the try, so data that is not a String also falls through to the
        // generic failure message.
        try {
            vpnReg = JSON.parseObject((String) data, VpnResponse.class);
        } catch (Exception e) {
            vpnReg = null;
        }
        if (vpnReg != null && "0".equals(vpnReg.getResult())) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.get_validcode_suc));
        } else {
            // 服务器错误
            if (vpnReg != null) {
                AppUtils.showToastMessage(activity, false, vpnReg.getDes());
            } else {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.get_vilicode_fail));
            }
        }
    }
}
