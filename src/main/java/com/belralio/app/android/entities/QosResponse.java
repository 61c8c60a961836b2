/*
 * Adds three ints, enable, up and down, to IoosResponse; all read 0 until set, so a missing value
 * looks like 0.
 */
package com.belralio.app.android.entities;

public class QosResponse extends IoosResponse
{
	private int enable;
	private int up;
	private int down;

	public int getEnable()
	{
		return enable;
	}

	public void setEnable(int enable)
	{
		this.enable = enable;
	}

	public int getUp()
	{
		return up;
	}

	public void setUp(int up)
	{
		this.up = up;
	}

	public int getDown()
	{
		return down;
	}

	public void setDown(int down)
	{
		this.down = down;
	}
}
