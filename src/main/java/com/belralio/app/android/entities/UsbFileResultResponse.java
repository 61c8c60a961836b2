/*
 * Adds a list of UsbFileResult entries to the IoosResponse fields. The list is null until setFile
 * assigns it.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class UsbFileResultResponse extends IoosResponse{
	
	List<UsbFileResult> file;

	public List<UsbFileResult> getFile() {
		return file;
	}

	public void setFile(List<UsbFileResult> file) {
		this.file = file;
	}
	
}
