/*
 * First step of a forced WeChat unbind: it reads the open-id lookup reply, takes the first open
 * id, and sends a compelUnbindWechat request that pairs it with the activity's userId as
 * device_id. WxUnbindResultCallback receives this object and its showToast flag for the next step.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Response.WxOpenIDRespense;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

import org.json.JSONObject;

class WxUnbindOpenIdCallback implements ResultCallback {
    final WeiXinSetActivity activity;
    final boolean showToast;

    WxUnbindOpenIdCallback(WeiXinSetActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    @Override // com.belralio.app.android.services.ResultCallback
    public void onResult(int status, Object result) {
        WxOpenIDRespense openIdRespense;
        if (status == 0) {
            try {
                openIdRespense = JSON.parseObject((String) result, WxOpenIDRespense.class);
            } catch (Exception e) {
                // A reply that fails to parse is treated like an empty one, so nothing further
                // happens.
                openIdRespense = null;
            }
            if (openIdRespense != null) {
                WxOpenIDRespense.RespMsgEntity respMsg = openIdRespense.getResp_msg();
                // The request goes out only when resp_msg exists with ret_code 0 and open_id is
                // non-empty; otherwise the method returns without any message.
                if (respMsg != null && respMsg.getRet_code() == 0) {
                    List<String> openIdList = openIdRespense.getOpen_id();
                    if (openIdList != null && openIdList.size() > 0) {
                        String wxOpenId = openIdList.get(0);
                        try {
                            JSONObject json = new JSONObject();
                            json.put("device_id", this.activity.userId);
                            json.put("openid", wxOpenId);
                            // The loading view shown here is dismissed by WxUnbindResultCallback
                            // when the unbind reply arrives.
                            AppUtils.showLoadingView(this.activity);
                            RouterProtocol.getInstance().compelUnbindWechat(json.toString(), new WxUnbindResultCallback(this));
                        } catch (Exception e2) {
                            // A failure while building the JSON or sending the request shows a
                            // network error and logs the message.
                            AppUtils.showNetError(this.activity);
                            LogUtil.d("wxunbind", e2.getMessage());
                        }
                    }
                }
            }
        } else {
            AppUtils.showNetError(this.activity);
        }
    }
}
