package com.belralio.app.android.entities;

/**
 * One server[] entry of the downloaded config; type is "login" or "cloud".
 */
public class Server
{
	private String type;
	private String ip;
	private int port;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}
}
