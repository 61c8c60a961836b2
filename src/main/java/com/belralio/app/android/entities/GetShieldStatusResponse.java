/*
 * Response type that carries one int, security, alongside the IoosResponse fields.
 */
package com.belralio.app.android.entities;

public class GetShieldStatusResponse extends IoosResponse
{

	private int security;

	public int getSecurity() {
		return security;
	}

	public void setSecurity(int security) {
		this.security = security;
	}
	
}
