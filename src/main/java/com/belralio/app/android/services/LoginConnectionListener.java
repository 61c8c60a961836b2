/*
 * Relays events from the login TCP connection to the service. Received bytes go to the session
 * manager for parsing against the service handler. A disconnect clears the static reconnect flag
 * and broadcasts "connection_lost" through the service's localBroadcastManager. A connect posts
 * message 6 to the service handler, with the port in arg1 and the ip in obj, but only when the
 * reconnect flag is not set.
 */
package com.belralio.app.android.services;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.net.ConnectionCallback;

/*
 *  handle connection events from login connection
 */
class LoginConnectionListener implements ConnectionCallback {
    final MainService service;
    final String ip;
    final int port;

    LoginConnectionListener(MainService service, String ip, int port){
        this.service = service;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void onData(byte[] data) {
        LogUtil.d(new String(data));
        // dispatch read data
        service.sessionManager.parseMessage(service.serviceHandler, data);
    }

    @Override
    public void onDisconnected() {
        if (MainService.reconnectFlag) {
            MainService.reconnectFlag = false;
        }
        Log.e("ender", "Connection with server lost ip = " + ip);
        Log.e("ender", "Connection with server lost port = " + port);
        service.localBroadcastManager.sendBroadcast(new Intent("connection_lost"));
    }

    @Override
    public void onConnected() {
        if (MainService.reconnectFlag) {
            MainService.reconnectFlag = true;
        }else{
            LogUtil.d("ender","connected to "+ip+" on port "+port);
            Message msg = new Message();
            // The receiving handler finds the port in arg1 and the ip string in obj, the same
            // layout the cloud listener uses for its own message code.
            msg.what = 6;
            msg.arg1 = port;
            msg.obj = ip;
            service.serviceHandler.sendMessage(msg);
        }
    }
}
