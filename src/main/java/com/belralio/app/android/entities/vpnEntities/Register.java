/*
 * Mutable holder of five strings: message, pass, phone, name and identify. Each setter stores its
 * argument as given and each getter returns it, so nothing here checks the format of any value.
 */
package com.belralio.app.android.entities.vpnEntities;

public class Register
{
	private String message;
	private String pass;
	private String phone;
	private String name;
	private String identify;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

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

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getIdentify()
	{
		return identify;
	}

	public void setIdentify(String identify)
	{
		this.identify = identify;
	}
}
