/*
 * Adds a list of UsbDirResult entries to IoosResponse; the list is null until setDir is called.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class UsbDirResultResponse extends IoosResponse
{
	private List<UsbDirResult> dir;

	public List<UsbDirResult> getDir()
	{
		return dir;
	}

	public void setDir(List<UsbDirResult> dir)
	{
		this.dir = dir;
	}
}
