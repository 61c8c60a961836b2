/*
 * First step of a two-call QoS update for AccountFragment. It reads the current QoS settings, then
 * sends them back through RouterProtocol.setQos with the new limit for the stored channel.
 * QosUpdateListener handles the second reply.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;

class QosResponseListener implements ResultCallback {
    final AccountFragment owner;
    final int channel;
    final int limit;
    final MainService service;
    QosResponseListener(AccountFragment owner, int channel, int limit, MainService service) {
        super();
        this.owner = owner;
        this.channel = channel;
        this.limit = limit;
        this.service = service;
    }

    @Override
    public void onResult(int code, Object data) {
        if(code == 0) {
            QosResponse response = null;

            try {
                // A malformed reply is swallowed here and leaves response null, so no update is
                // sent.
                response = JSON.parseObject((String)data, QosResponse.class);
            } catch (JSONException e) {
                ;
            }

            if(response != null) {
                // Only the limit is new; the enable flag and up value are passed through from the
                // reply.
                RouterProtocol.getInstance().setQos(this.channel, response.getEnable(), response.getUp(), this.limit, this.service, new QosUpdateListener(this));
            }
        }
    }
}
