/*
 * Mutable holder of seven strings with a getter and setter each. open and timestamp are kept as
 * strings, so no boolean or numeric check happens here; cid, routerid and id are independent
 * fields, and every field reads as null until set.
 */
package com.belralio.app.android.entities.vpnEntities;

public class SetRouterVpn
{
	private String phone;
	private String pass;
	private String cid;
	private String open;
	private String timestamp;
	private String routerid;
	private String id;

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

	public String getCid()
	{
		return cid;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}

	public String getOpen()
	{
		return open;
	}

	public void setOpen(String open)
	{
		this.open = open;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}

	public String getRouterid()
	{
		return routerid;
	}

	public void setRouterid(String routerid)
	{
		this.routerid = routerid;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
