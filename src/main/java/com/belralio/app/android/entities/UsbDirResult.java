/*
 * Mutable holder for one entry of a listing: name, type, size and time, read and written only
 * through getters and setters.
 */
package com.belralio.app.android.entities;

import java.math.BigInteger;

/**
 * One dir entry; type "D" marks a folder.
 */
public class UsbDirResult
{
	private String name;
	private String type;
	/**
	 * BigInteger holds sizes past the long range; it stays null until setSize is called.
	 */
	private BigInteger size;
	private long time;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public BigInteger getSize()
	{
		return size;
	}

	public void setSize(BigInteger size)
	{
		this.size = size;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}
}
