package com.belralio.app.android.net;

/**
 * PacketSocket events; onData receives each whole packet, length prefix included.
 */
public interface ConnectionCallback {
	static final int STATE_IDLE = 0x0;
	static final int STATE_OPEN = 0x1;
	static final int STATE_CLOSED = 0x2;
			
	public void onData(byte[] packet);
	
	public void onConnected();
	
	public void onDisconnected();
}
