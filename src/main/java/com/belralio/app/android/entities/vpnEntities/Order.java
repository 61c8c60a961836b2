/*
 * Mutable holder of five strings, pass, phone, id, method and rechageid, each with a getter and
 * setter. Nothing is checked or parsed here, so every value is passed on exactly as set, and any
 * field left unset reads as null.
 */
package com.belralio.app.android.entities.vpnEntities;

public class Order
{
	private String pass;
	private String phone;
	private String id;
	private String method;
	private String rechageid;

	public String getPass()
	{
		return pass;
	}

	public void setPass(String pass)
	{
		this.pass = pass;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getRechageid()
	{
		return rechageid;
	}

	public void setRechageid(String rechageid)
	{
		this.rechageid = rechageid;
	}
}
