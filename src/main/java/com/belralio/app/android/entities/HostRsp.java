package com.belralio.app.android.entities;

/**
 * The host reply: a terminal with its speed limits (ls down, ls_up up), limit modes and time limit.
 */
public class HostRsp extends Terminal
{
	private int ls;
	private int ls_up;
	private int[] lm;
	private LimitTime lt;

	public int getLs()
	{
		return ls;
	}

	public void setLs(int ls)
	{
		this.ls = ls;
	}

	public int getLs_up()
	{
		return ls_up;
	}

	public void setLs_up(int ls_up)
	{
		this.ls_up = ls_up;
	}

	public int[] getLm()
	{
		return lm;
	}

	public void setLm(int[] lm)
	{
		this.lm = lm;
	}

	public LimitTime getLt()
	{
		return lt;
	}

	public void setLt(LimitTime lt)
	{
		this.lt = lt;
	}
}
