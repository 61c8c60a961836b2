package com.belralio.app.android.entities;

/**
 * How many visits of one type the router intercepted, as the cloud's 3118 reply lists them.
 */
public class Interception
{
	private byte type;
	private int number;

	public Interception()
	{
	}

	public Interception(byte type, int number)
	{
		this.type = type;
		this.number = number;
	}

	public byte getType()
	{
		return type;
	}

	public void setType(byte type)
	{
		this.type = type;
	}

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}
}
