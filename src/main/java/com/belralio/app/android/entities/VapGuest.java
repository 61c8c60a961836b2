/*
 * Describes one guest entry in a VapResponse: name and mac as strings, plus three int fields,
 * vender, ostype and wlist, that read 0 when never set.
 */
package com.belralio.app.android.entities;

public class VapGuest {
	private int vender;
	private int ostype;
	private String name;
	private int wlist;
	private String mac;

	public int getVender() {
		return vender;
	}

	public void setVender(int vender) {
		this.vender = vender;
	}

	public int getOstype() {
		return ostype;
	}

	public void setOstype(int ostype) {
		this.ostype = ostype;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWlist() {
		return wlist;
	}

	public void setWlist(int wlist) {
		this.wlist = wlist;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

}
