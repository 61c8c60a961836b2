/*
 * Bridges socket events into MainService. Received bytes are logged and handed to sessionManager
 * with serviceHandler, and a completed connect posts message 6 carrying port and ip. A lost
 * connection logs both and resets the ad-shown preference.
 */
package com.belralio.app.android.services;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.net.ConnectionCallback;

/**
 * Connection callback for one TCP endpoint of MainService. The ip and port are kept only for
 * logging and for the connect message.
 */
class ServerConnectionListener implements ConnectionCallback {
    final MainService service;
    final String ip;
    final int port;

    ServerConnectionListener(MainService service, String ip, int port) {
        this.service = service;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void onData(byte[] data) {
        // The bytes are decoded with the platform default charset for the log only; parsing
        // receives the original array.
        LogUtil.d(new String(data));
        service.sessionManager.parseMessage(service.serviceHandler, data);
    }

    @Override
    public void onDisconnected() {
        Log.e("svcip", "Connection with server lost" + " ip = " + ip);
        Log.e("svcip", "Connection with server lost" + " port = " + port);

        // After a disconnect, the ad-shown flag is reset to false.
        AppPreferences.getInstance().setAdShown(false);
    }

    @Override
    public void onConnected() {
        LogUtil.d("svc", "connected to " + ip + " on port " + port);

        // Posting to serviceHandler moves connect handling onto that handler's looper thread, with
        // arg1 holding the port and obj holding the ip.
        Message msg = new Message();
        msg.what = 6;
        msg.arg1 = port;
        msg.obj = ip;
        service.serviceHandler.sendMessage(msg);

    }
}
