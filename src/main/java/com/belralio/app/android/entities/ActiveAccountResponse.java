/*
 * Adds a status and a p_error code to what IoosResponse carries; both are plain ints that read 0
 * until set.
 */
package com.belralio.app.android.entities;

public class ActiveAccountResponse extends IoosResponse
{
	private int status;
	private int p_error;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getP_error()
	{
		return p_error;
	}

	public void setP_error(int p_error)
	{
		this.p_error = p_error;
	}
}
