/*
 * Adds a list of App items to IoosResponse; the list is null until set, not empty.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class AppResponse extends IoosResponse
{
	private List<App> apps;

	public List<App> getApps()
	{
		return apps;
	}

	public void setApps(List<App> apps)
	{
		this.apps = apps;
	}
}
