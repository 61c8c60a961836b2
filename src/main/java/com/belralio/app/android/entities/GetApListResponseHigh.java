/*
 * Adds only an aplist of ApItemHigh entries to IoosResponse, with no separate count; the list is
 * null until set.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class GetApListResponseHigh extends IoosResponse
{
	private List<ApItemHigh> aplist;

	public List<ApItemHigh> getAplist()
	{
		return aplist;
	}

	public void setAplist(List<ApItemHigh> aplist)
	{
		this.aplist = aplist;
	}
}
