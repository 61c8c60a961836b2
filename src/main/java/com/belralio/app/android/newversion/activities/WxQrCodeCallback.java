/*
 * Takes the QR code reply and passes the first entry's ticket to activity.sendBizProfileRequest. A
 * non-zero errcode or an empty code list ends silently. Any exception, whether from parsing, from
 * casting the data to String or from sendBizProfileRequest itself, is logged and shown as a
 * network error. The status argument is ignored.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.WxQrCodeReq;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class WxQrCodeCallback implements ResultCallback {
    final WeiXinSetActivity activity;

    WxQrCodeCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        try {
            WxQrCodeReq resp = JSON.parseObject((String) data, WxQrCodeReq.class);
            if (resp != null && resp.getErrcode() == 0) {
                List<WxQrCodeReq.CodeListEntity> list = resp.getCode_list();
                if (list != null && list.size() >= 1) {
                    // Only the first code in the list is used; any further entries are ignored.
                    String qrTicket = list.get(0).getTicket();
                    activity.sendBizProfileRequest(qrTicket);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showNetError(activity);
        }
    }
}
