/*
 * A plain bean for one stored login: every field is private and reached through a matching getter
 * and setter, so a JSON binder can fill or dump it by property name.
 */
package com.belralio.app.android.entities;

/**
 * The saved login, kept as JSON by AppUtils.saveAccount. loginType 1 is a phone login; any other
 * value is the open-id platform.
 */
public class Account
{
	private String phone;
	private String password;
	private String openId;
	/**
	 * Reads 0 until set, and 0 is not 1, so a fresh Account counts as the open-id platform; being
	 * a byte, it only holds -128 to 127.
	 */
	private byte loginType;
	/**
	 * Starts false, so a newly built Account reads as not logged in.
	 */
	private boolean loginSucceeded;
	private int id;
	private String name;
	private String imageUrl;

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getOpenId()
	{
		return openId;
	}

	public void setOpenId(String openId)
	{
		this.openId = openId;
	}

	public byte getLoginType()
	{
		return loginType;
	}

	public void setLoginType(byte loginType)
	{
		this.loginType = loginType;
	}

	public boolean isLoginSucceeded()
	{
		return loginSucceeded;
	}

	public void setLoginSucceeded(boolean loginSucceeded)
	{
		this.loginSucceeded = loginSucceeded;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}
}
