/*
 * Adds sch and sch_info to the IoosResponse fields. Both fields are public, so the accessors are
 * optional.
 */
package com.belralio.app.android.entities;

public class UsbActResultResponse extends IoosResponse{

	public int sch;
	public String sch_info;
	public int getSch() {
		return sch;
	}
	public void setSch(int sch) {
		this.sch = sch;
	}
	public String getSch_info() {
		return sch_info;
	}
	public void setSch_info(String sch_info) {
		this.sch_info = sch_info;
	}
	
	
}
