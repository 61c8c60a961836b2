/*
 * Extends IoosResponse with two strings, account and passwd, that the getters return exactly as
 * the setters stored them, null until set.
 */
package com.belralio.app.android.entities;

public class WanAccountResponse extends IoosResponse
{
	private String account;
	private String passwd;

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getPasswd()
	{
		return passwd;
	}

	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}
}
