/*
 * Response type carrying a single int deviceid on top of IoosResponse.
 */
package com.belralio.app.android.entities;

public class GetDeviceIdResponse extends IoosResponse {
	private int deviceid;

	public int getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(int deviceid) {
		this.deviceid = deviceid;
	}

}
