/*
 * Value holder for one row of traffic data: the no-argument constructor suits filling field by
 * field through setters, while the three-argument one sets time, up and down at once.
 */
package com.belralio.app.android.entities;

/**
 * The traffic of one time slot: up and down bytes.
 */
public class Traffics
{
	private String time;
	private long up;
	private long down;

	public Traffics()
	{
	}

	public Traffics(String time, long up, long down)
	{
		this.time = time;
		this.up = up;
		this.down = down;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public long getUp()
	{
		return up;
	}

	public void setUp(long up)
	{
		this.up = up;
	}

	public long getDown()
	{
		return down;
	}

	public void setDown(long down)
	{
		this.down = down;
	}
}
