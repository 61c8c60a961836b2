/*
 * Final step of naming a terminal from the icon picker. On a successful host-picture reply it
 * shows set-ok, updates the device icon and records picType; otherwise it shows set-failed.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TerminalNameUpdateCallback implements ResultCallback {
    final SetTerminalNameCallback parent;

    TerminalNameUpdateCallback(SetTerminalNameCallback parent){
        this.parent = parent;
    }

    @Override
    public void onResult(int error, Object data) {
        if (error == 0) {
            String s = (String) data;
            DataEntitiy dataEntitiy = JSONObject.parseObject(s, DataEntitiy.class);
            // The success and failure branches both hide the loading view before showing their
            // message.
            AppUtils.dismissLoading();
            if (dataEntitiy.getError() == 0) {
                AppUtils.showSetOk(parent.parent.activity.context);
                // position + 1 turns the 0-based picker row into the 1-based icon code, so row 2
                // gives 3.
                parent.parent.activity.setDeviceIcon(parent.position + 1, parent.parent.activity.terminal);
                // picType keeps the same 1-based code, which UserIconClickListener passes back
                // when the picker reopens.
                parent.parent.activity.picType = parent.position + 1;
            } else {
                AppUtils.showSetFail(parent.parent.activity.context);
            }
        } else {
            AppUtils.dismissLoading();
            AppUtils.showSetFail(parent.parent.activity.context);
        }
    }
}
