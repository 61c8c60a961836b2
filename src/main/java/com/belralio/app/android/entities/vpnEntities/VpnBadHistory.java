/*
 * Holds phone and pass strings; each getter returns exactly what its setter stored.
 */
package com.belralio.app.android.entities.vpnEntities;

public class VpnBadHistory
{
	private String phone;
	private String pass;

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
}
