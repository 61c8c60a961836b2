/*
 * Hides the loading view and logs the raw reply. When the error code is 0, it parses the reply as
 * DataEntitiy and checks that result's own error field.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShowTerminalLogCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    ShowTerminalLogCallback(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.dismissLoading();
        // data is cast before the error check, so it must be a String or null even when the
        // request failed.
        String response = (String) data;
        LogUtil.d(response);
        if (error == 0) {
            DataEntitiy dataEntitiy = JSONObject.parseObject(response, DataEntitiy.class);
            if (dataEntitiy != null && dataEntitiy.getError() == 0) {

            }
        }
    }
}
