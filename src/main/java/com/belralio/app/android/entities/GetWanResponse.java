/*
 * A router reply with the WAN settings on top of IoosResponse: an int mode, then mac, user,
 * passwd, ip, mask, gw and dns as strings.
 */
package com.belralio.app.android.entities;

public class GetWanResponse extends IoosResponse
{
	/**
	 * An int defaulting to 0, so a reply without mode looks the same as one that sets 0.
	 */
	private int mode;
	/**
	 * The string fields stay null until set; nothing here parses or checks the addresses.
	 */
	private String mac;
	private String user;
	private String passwd;
	private String ip;
	private String mask;
	private String gw;
	private String dns;

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPasswd()
	{
		return passwd;
	}

	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getMask()
	{
		return mask;
	}

	public void setMask(String mask)
	{
		this.mask = mask;
	}

	public String getGw()
	{
		return gw;
	}

	public void setGw(String gw)
	{
		this.gw = gw;
	}

	public String getDns()
	{
		return dns;
	}

	public void setDns(String dns)
	{
		this.dns = dns;
	}
}
