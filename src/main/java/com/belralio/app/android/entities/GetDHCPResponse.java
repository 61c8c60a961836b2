/*
 * Adds ip, start, end and mask to IoosResponse, each held as a string, so nothing here parses or
 * checks an address; all are null until set.
 */
package com.belralio.app.android.entities;

public class GetDHCPResponse extends IoosResponse
{
	private String ip;
	private String start;
	private String end;
	private String mask;

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getStart()
	{
		return start;
	}

	public void setStart(String start)
	{
		this.start = start;
	}

	public String getEnd()
	{
		return end;
	}

	public void setEnd(String end)
	{
		this.end = end;
	}

	public String getMask()
	{
		return mask;
	}

	public void setMask(String mask)
	{
		this.mask = mask;
	}
}
