/*
 * Consumes the connection configuration fetched for the cloud route. It parses the JSON into
 * ConnectionConfig, picks the first server whose type is "cloud", records it as the service's
 * redirect server and opens the redirect TCP connection to it. When parsing fails, no cloud server
 * is listed, or the fetch itself fails, a service callback receives result -1 instead.
 */
package com.belralio.app.android.services;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.ConnectionConfig;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.utils.AppInfoCallback;

class CloudConfigCallback implements AppInfoCallback {
    final MainService service;

    CloudConfigCallback(MainService service){
        this.service = service;
    }

    @Override
    public void onSuccess(String config) {
        LogUtil.d("ender","config rsp = " + config);
        ConnectionConfig cfg = null;
        Server server = null;
        try {
            // Parse errors are swallowed, so a malformed body takes the same path as a null config
            // further down.
            cfg = JSON.parseObject(config, ConnectionConfig.class);
        } catch (Exception ignore) {}
        if (cfg != null) {
            // The loop breaks at the first entry typed "cloud"; any later cloud entries are
            // ignored.
            for(Server s: cfg.getServer()) {
                if (s.getType().equals("cloud")) {
                    server = s;
                    break;
                }
            }
            if (server != null) {
                service.mRedirectServer = server;
                service.connectRedirectTcp(server.getIp(), server.getPort(), false);
            } else {
                Log.e("ender", "login cloud server url is not found!");
                // Both redirect server fields are cleared, so no earlier address stays recorded
                // after a config without a cloud entry.
                service.mRedirectServer = null;
                service.mRedirectKeepServer = null;
                if (service.reconnectCallback != null) {
                    service.reconnectCallback.onResult(-1, "wendjia");
                }
            }
        } else {
            if (service.reconnectCallback != null) {
                service.reconnectCallback.onResult(-1, "wendjia");
            }
        }
    }

    @Override
    public void onFailure() {
        Log.e("ender", "failed to fetch login server url!");
        service.mRedirectServer = null;
        // Action types 4 and 13 send the failure to reconnectCallback; any other action type
        // reports it through mcallback instead.
        if (service.serviceActionType == 4){
            if (service.reconnectCallback != null) {
                service.reconnectCallback.onResult(-1, "wendjia");
            }
        }else if (service.serviceActionType == 13){
            if (service.reconnectCallback != null) {
                service.reconnectCallback.onResult(-1, "wendjia");
            }
        } else {
            if (service.mcallback != null) {
                service.mcallback.onResult(-1, "wendjia");
            }
        }
    }
}
