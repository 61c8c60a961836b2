/*
 * Adds a single int enable to IoosResponse, reading 0 until set.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.IoosResponse;

public class AdvertResponse extends IoosResponse
{
	private int enable;

	public int getEnable()
	{
		return enable;
	}

	public void setEnable(int enable)
	{
		this.enable = enable;
	}
}
