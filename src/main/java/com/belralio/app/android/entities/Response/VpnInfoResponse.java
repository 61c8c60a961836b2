/*
 * Adds the VPN user, password and cid strings and a connect state to IoosResponse.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.IoosResponse;

/**
 * The router's vpn_info reply; connect is 1 while the VPN is on.
 */
public class VpnInfoResponse extends IoosResponse
{
	private String user;
	/**
	 * Held as plain text in this bean.
	 */
	private String password;
	private String cid;
	/**
	 * Reads 0 until set, and 0 is not 1, so an unset reply never reads as connected.
	 */
	private int connect;

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getCid()
	{
		return cid;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}

	public int getConnect()
	{
		return connect;
	}

	public void setConnect(int connect)
	{
		this.connect = connect;
	}
}
