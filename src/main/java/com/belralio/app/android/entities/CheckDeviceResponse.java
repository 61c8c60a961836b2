/*
 * Response type that adds an int config_status and a name string to the common IoosResponse
 * fields.
 */
package com.belralio.app.android.entities;

public class CheckDeviceResponse extends IoosResponse
{
	private int config_status;

	private String name;

	public int getConfig_status() {
		return config_status;
	}

	public void setConfig_status(int config_status) {
		this.config_status = config_status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
