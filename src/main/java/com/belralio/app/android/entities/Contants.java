/*
 * A name and phone pair held as two strings, both null until set, with a getter and setter each.
 */
package com.belralio.app.android.entities;

public class Contants
{
	private String name;
	private String phone;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}
}
