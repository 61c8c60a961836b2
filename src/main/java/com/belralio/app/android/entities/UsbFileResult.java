/*
 * Pairs a path string with a long size; both are kept exactly as passed to the setters.
 */
package com.belralio.app.android.entities;

public class UsbFileResult
{
	private String path;
	private long size;

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}
}
