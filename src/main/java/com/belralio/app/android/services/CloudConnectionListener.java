/*
 * Passes events from the cloud TCP connection to the service. Incoming bytes go to the session
 * manager, which parses them against the service handler. A successful connect posts message 106
 * to that handler, with the port in arg1 and the ip in obj. A disconnect only logs the address.
 */
package com.belralio.app.android.services;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.net.ConnectionCallback;

class CloudConnectionListener implements ConnectionCallback {
    final MainService service;
    final String ip;
    final int port;

    CloudConnectionListener(MainService service, String ip, int port){
        this.service = service;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void onData(byte[] data) {
        LogUtil.d(new String(data));
        service.sessionManager.parseMessage(service.serviceHandler, data);
    }

    @Override
    public void onDisconnected() {
        Log.e("ender", "Connection cloud with server lost ip = " + ip);
        Log.e("ender", "Connection cloud with server lost port = " + port);
    }

    @Override
    public void onConnected() {
        LogUtil.d("ender","connected to "+ip+" on port "+port);
        Message msg = new Message();
        msg.what = 106;
        msg.arg1 = port;
        msg.obj = ip;
        service.serviceHandler.sendMessage(msg);

    }
}
