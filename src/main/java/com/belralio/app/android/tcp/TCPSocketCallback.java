/*
 * Receives socket events (a disconnect, a connect and raw received bytes), with three int event
 * codes.
 */
package com.belralio.app.android.tcp;

public interface TCPSocketCallback {
    int TCP_DISCONNECTED = 0, TCP_CONNECTED = 1, TCP_DATA = 2;

    /**
     * disconnect
     */
    void tcp_disconnect();

    /**
     * connected
     */
    void tcp_connected();
    /**
     * data
     * @param bs
     */
    void tcp_receive(byte[] bs);
}
