/*
 * Holds phone, pass and cid strings through plain getters and setters, with no checks; unset
 * fields read as null.
 */
package com.belralio.app.android.entities.vpnEntities;

public class VpnLogOut
{
	private String phone;
	private String pass;
	private String cid;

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
}
