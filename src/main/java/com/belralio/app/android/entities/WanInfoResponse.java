/*
 * Extends IoosResponse with four int fields and two strings, each with a plain getter and setter.
 * The ints default to 0 when never set, so here 0 cannot be told apart from a missing value; ip
 * and mac stay null until set and are not checked for format.
 */
package com.belralio.app.android.entities;

public class WanInfoResponse extends IoosResponse
{
	private int mode;
	private int connected;
	private int link;
	private int reason;
	private String ip;
	private String mac;

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getConnected()
	{
		return connected;
	}

	public void setConnected(int connected)
	{
		this.connected = connected;
	}

	public int getLink()
	{
		return link;
	}

	public void setLink(int link)
	{
		this.link = link;
	}

	public int getReason()
	{
		return reason;
	}

	public void setReason(int reason)
	{
		this.reason = reason;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}
}
