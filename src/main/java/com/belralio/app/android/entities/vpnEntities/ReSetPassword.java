/*
 * Holds three strings, pass, phone and message, with plain getters and setters; no field is
 * validated, and each unset field reads as null.
 */
package com.belralio.app.android.entities.vpnEntities;

public class ReSetPassword
{
	private String pass;
	private String phone;
	private String message;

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

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
