package com.belralio.app.android.entities;

/**
 * A router bound to the account, as the cloud lists it; a fastjson bean, so it keeps a no-argument
 * constructor.
 */
public class Device
{
	private int id;
	private String name;
	private boolean online;

	public Device()
	{
	}

	public Device(int id, String name, boolean online)
	{
		this.id = id;
		this.name = name;
		this.online = online;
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

	public boolean isOnline()
	{
		return online;
	}

	public void setOnline(boolean online)
	{
		this.online = online;
	}
}
