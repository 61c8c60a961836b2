/*
 * Receives each text line TcpClient reads, and one notice when the stream ends.
 */
package com.belralio.app.android.net;

public interface MessageListener {
	public void onMessage(String message);
	
	public void onClosed();
}
