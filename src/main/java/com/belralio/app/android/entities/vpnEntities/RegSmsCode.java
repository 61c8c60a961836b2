/*
 * Carries only a phone string, stored and returned unchanged.
 */
package com.belralio.app.android.entities.vpnEntities;

public class RegSmsCode
{
	private String phone;

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}
}
