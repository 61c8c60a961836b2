/*
 * Final step of the chain WanInfoCallback starts. It parses the authorisation reply, and when the
 * first entry's errcode is 0 it sets bindMode to 1 and calls confirmWxBind with the view held by
 * WanInfoCallback. Only the first entry is checked, the status is ignored, and every failure is
 * silent.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.WxAuthReq;
import com.belralio.app.android.services.ResultCallback;

class WxAuthResultCallback implements ResultCallback {
    final WanInfoCallback parent;

    WxAuthResultCallback(WanInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int status, Object data) {
        WxAuthReq resp = null;
        try {
            resp = JSON.parseObject((String) data, WxAuthReq.class);
        } catch (Exception ex) {
        }

        if (resp != null && resp.getResp() != null && resp.getResp().size() >= 1) {
            if (resp.getResp().get(0).getErrcode() == 0) {
                // Set before the call, so the activity already holds bindMode 1 while
                // confirmWxBind runs.
                parent.activity.bindMode = 1;

                parent.activity.confirmWxBind(parent.view);
            }
        }
    }
}
