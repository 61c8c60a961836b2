/*
 * Holds an IP string, a port and a check value that cannot change: the constructor sets all three
 * once, and there are no setters.
 */
package com.belralio.app.android.entities;

public class KeepServer
{
	private String ip;
	private int port;
	private int check;

	public String getIp()
	{
		return ip;
	}

	public int getPort()
	{
		return port;
	}

	public int getCheck()
	{
		return check;
	}

	public KeepServer(String ip, int port, int check)
	{
		super();
		this.ip = ip;
		this.port = port;
		this.check = check;
	}
	
}
