/*
 * Holds one time window and its limits as ints, a long and an int week array, each read and
 * written through its own getter and setter.
 */
package com.belralio.app.android.entities;

/**
 * A time limit: start sh:sm, end eh:em, st the study percentage, ft the total in seconds.
 */
public class LimitTime
{
	private int sh;
	private int sm;
	private int eh;
	private int em;
	/**
	 * Being a percentage, the meaningful range is 0 to 100.
	 */
	private int st;
	/**
	 * Seconds in a long: two hours is 7200.
	 */
	private long ft;
	/**
	 * Null until set; setWeek stores the array itself and getWeek returns it, so a change made
	 * through either side shows on both.
	 */
	private int[] week;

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

	public int getSt()
	{
		return st;
	}

	public void setSt(int st)
	{
		this.st = st;
	}

	public long getFt()
	{
		return ft;
	}

	public void setFt(long ft)
	{
		this.ft = ft;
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
