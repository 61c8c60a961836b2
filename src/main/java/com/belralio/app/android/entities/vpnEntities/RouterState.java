/*
 * Holds four strings, cid, phone, pass and routerid, with plain accessors. None is derived from
 * another, and each stays null until its own setter runs.
 */
package com.belralio.app.android.entities.vpnEntities;

public class RouterState
{
	private String cid;
	private String phone;
	private String pass;
	private String routerid;

	public String getCid()
	{
		return cid;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getPass()
	{
		return pass;
	}

	public void setPass(String pass)
	{
		this.pass = pass;
	}

	public String getRouterid()
	{
		return routerid;
	}

	public void setRouterid(String routerid)
	{
		this.routerid = routerid;
	}
}
