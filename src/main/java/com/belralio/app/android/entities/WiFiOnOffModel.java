/*
 * Extends IoosResponse with six string fields, time_on included, plus an int array, each read and
 * written through plain getters and setters. Study_time has fields with the same names held as
 * ints; neither class converts between the two.
 */
package com.belralio.app.android.entities;

/**
 * A Wi-Fi on/off schedule; the times and flags come as strings.
 */
public class WiFiOnOffModel extends IoosResponse
{
	private String enable;
	private String time_on;
	private String sh;
	private String sm;
	private String eh;
	private String em;
	/**
	 * The one non-string field; the setter keeps the caller's array itself.
	 */
	private int[] week;

	public String getEnable()
	{
		return enable;
	}

	public void setEnable(String enable)
	{
		this.enable = enable;
	}

	public String getTime_on()
	{
		return time_on;
	}

	public void setTime_on(String time_on)
	{
		this.time_on = time_on;
	}

	public String getSh()
	{
		return sh;
	}

	public void setSh(String sh)
	{
		this.sh = sh;
	}

	public String getSm()
	{
		return sm;
	}

	public void setSm(String sm)
	{
		this.sm = sm;
	}

	public String getEh()
	{
		return eh;
	}

	public void setEh(String eh)
	{
		this.eh = eh;
	}

	public String getEm()
	{
		return em;
	}

	public void setEm(String em)
	{
		this.em = em;
	}

	public int[] getWeek()
	{
		return week;
	}

	public void setWeek(int[] week)
	{
		this.week = week;
	}
}
