package com.belralio.app.android.entities;

/**
 * How many visits of one type the router intercepted, as the cloud's 3118 reply lists them.
 */
public class Interception
{
	private byte type;
	private int number;

	public Interception(byte type, int number)
	{
		this.type = type;
		this.number = number;
	}

	public byte getType()
	{
		return type;
	}

	public int getNumber()
	{
		return number;
	}
}
