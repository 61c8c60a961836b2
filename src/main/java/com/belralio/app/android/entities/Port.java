/*
 * Holds a port mapping: outer port, inner port, a protocol code and an enable value, all ints.
 */
package com.belralio.app.android.entities;

public class Port
{

	/**
	 * These fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	int enable;
	int out_port;// 外网端口
	int in_port;// 内网端口
	int proto;

	public int getOut_port() {
		return out_port;
	}

	public void setOut_port(int out_port) {
		this.out_port = out_port;
	}

	public int getIn_port() {
		return in_port;
	}

	public void setIn_port(int in_port) {
		this.in_port = in_port;
	}

	public int getProto() {
		return proto;
	}

	public void setProto(int proto) {
		this.proto = proto;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

}
