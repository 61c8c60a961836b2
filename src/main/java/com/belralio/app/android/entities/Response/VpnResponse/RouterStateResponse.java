/*
 * Adds an open string to VpnResponse, null until set.
 */
package com.belralio.app.android.entities.Response.VpnResponse;

public class RouterStateResponse extends VpnResponse
{
	private String open;

	public String getOpen()
	{
		return open;
	}

	public void setOpen(String open)
	{
		this.open = open;
	}
}
