package com.belralio.app.android.tcp;

/**
 * Called with each received message as a string.
 */
public interface TCPMsgcallback {

	/**
	 * msg receive,do you want to do
	 * @param msg
	 */
	public void onReceived(String msg);
}
