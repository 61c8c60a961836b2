/*
 * Adds an int enable flag and four string settings, vssid, wechat, hidden and rebind, to the
 * IoosResponse fields.
 */
package com.belralio.app.android.entities;

public class WeiXinVapResponse extends IoosResponse {

	private int enable;
	private String vssid;



	private String wechat;
	/**
	 * hidden and rebind are strings rather than booleans, so callers compare their text and get
	 * null when they are absent.
	 */
	private String hidden;
	private String rebind;
	
	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public String getVssid() {
		return vssid;
	}

	public void setVssid(String vssid) {
		this.vssid = vssid;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	public String getRebind() {
		return rebind;
	}

	public void setRebind(String rebind) {
		this.rebind = rebind;
	}

}
