/*
 * Mutable holder for four int fields, an int array and an int flag; every setter stores its value
 * unchanged, with no range checks.
 */
package com.belralio.app.android.entities;

public class Study_time
{
	private int sh;
	private int sm;
	private int eh;
	private int em;
	private int[] week;
	private int enable;

	public int getSh()
	{
		return sh;
	}

	public void setSh(int sh)
	{
		this.sh = sh;
	}

	public int getSm()
	{
		return sm;
	}

	public void setSm(int sm)
	{
		this.sm = sm;
	}

	public int getEh()
	{
		return eh;
	}

	public void setEh(int eh)
	{
		this.eh = eh;
	}

	public int getEm()
	{
		return em;
	}

	public void setEm(int em)
	{
		this.em = em;
	}

	public int[] getWeek()
	{
		return week;
	}

	public void setWeek(int[] week)
	{
		// Keeps the caller's array itself, so later edits to that array show through getWeek.
		this.week = week;
	}

	public int getEnable()
	{
		return enable;
	}

	public void setEnable(int enable)
	{
		this.enable = enable;
	}
}
