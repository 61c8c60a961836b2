/*
 * Handles the router's reply to the QoS limits sent by EditTextQosSubmitClickListener. It hides
 * the loading view, and on code 0 with an error field of 0 it asks the activity, through the
 * owner, to reload host info.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class EditTextQosSubmitCallback implements ResultCallback {
    final EditTextQosSubmitClickListener owner;

    EditTextQosSubmitCallback(EditTextQosSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            IoosResponse result;
            try {
                result = JSON.parseObject((String) data, IoosResponse.class);
            } catch (JSONException e) {
                // A reply that is not valid JSON is dropped with no message.
                return;
            }
            if ((result != null) && (result.getError() == 0)) {
                owner.activity.requestHostInfo();
            }
        }
    }
}
