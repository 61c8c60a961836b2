/*
 * Sets the activity's totalDownSpeed from a QoS reply; DownSpeedSeekListener uses that value to
 * place its no-limit position and clamp its label.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.services.ResultCallback;

class QosResultCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    QosResultCallback(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        // A failed request or a parse exception falls back to totalUpSpeed. A null parse result
        // leaves totalDownSpeed unchanged.
        if(error == 0){
            QosResponse qosResponse = null;
            try {
                qosResponse = JSON.parseObject((String) data, QosResponse.class);
            }catch (JSONException e){
                activity.totalDownSpeed = activity.totalUpSpeed;
            }
            int downSpeed = 0;
            if(qosResponse != null){
                // The reply's up value is divided by 8 with integer division, so 800 becomes 100
                // and 7 becomes 0; the result is stored as the total download speed.
                downSpeed = qosResponse.getUp() / 8;
                activity.totalDownSpeed = downSpeed;
            }
        }else{
            activity.totalDownSpeed = activity.totalUpSpeed;
        }
    }
}
