package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Finishes the icon rename. The icon and the remembered index change only once the router accepts
 * the type.
 */
class TerminalNameUpdateCallback implements ResultCallback {
    final SetTerminalNameCallback p;

    TerminalNameUpdateCallback(SetTerminalNameCallback p){
        this.p = p;
    }

    @Override
    public void onResult(int error, Object data) {
        if (error == 0) {
            String s = (String) data;
            DataEntitiy dataEntitiy = JSONObject.parseObject(s, DataEntitiy.class);
            AppUtils.dismissLoading();
            if (dataEntitiy.getError() == 0) {
                AppUtils.showSetOk(p.p.activity.context);
                p.p.activity.setDeviceIcon(p.position + 1, p.p.activity.terminal);
                // picType keeps the same 1-based code, which UserIconClickListener passes back
                // when the picker reopens.
                p.p.activity.picType = p.position + 1;
            } else {
                AppUtils.showSetFail(p.p.activity.context);
            }
        } else {
            AppUtils.dismissLoading();
            AppUtils.showSetFail(p.p.activity.context);
        }
    }
}
