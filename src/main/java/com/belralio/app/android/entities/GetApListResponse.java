/*
 * Adds a count and an aplist of ApItem entries to IoosResponse; count is stored separately, so
 * nothing here keeps it equal to the list's size.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class GetApListResponse extends IoosResponse
{
	private int count;
	private List<ApItem> aplist;

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public List<ApItem> getAplist()
	{
		return aplist;
	}

	public void setAplist(List<ApItem> aplist)
	{
		this.aplist = aplist;
	}
}
