/*
 * Adds three int WAN fields, wan_link, connected and mode, to the IoosResponse fields; each reads
 * 0 until set.
 */
package com.belralio.app.android.entities;

public class WanStatusResponse extends IoosResponse {

	private int wan_link;

	private int connected;

	private int mode;

	public int getWan_link() {
		return wan_link;
	}

	public void setWan_link(int wan_link) {
		this.wan_link = wan_link;
	}

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		// Prints each field twice, directly and through its getter. It then adds the inherited
		// error, fname, opt and function values, the class, the hashCode and the superclass
		// toString text.
		return "WanStatusResponse [wan_link=" + wan_link + ", connected="
				+ connected + ", mode=" + mode + ", getWan_link()="
				+ getWan_link() + ", getConnected()=" + getConnected()
				+ ", getMode()=" + getMode() + ", getError()=" + getError()
				+ ", getFname()=" + getFname() + ", getOpt()=" + getOpt()
				+ ", getFunction()=" + getFunction() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

}
