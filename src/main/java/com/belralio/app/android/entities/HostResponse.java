/*
 * Response type wrapping one HostRsp object in the host field.
 */
package com.belralio.app.android.entities;

public class HostResponse extends  IoosResponse{

	private HostRsp host;
	
	public HostRsp getHost() {
		return host;
	}

	public void setHost(HostRsp host) {
		this.host = host;
	}

}
