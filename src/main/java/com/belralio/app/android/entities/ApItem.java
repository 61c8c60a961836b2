/*
 * Holds one scanned wireless access point: channel, signal level, SSID, BSSID, security, mode and
 * related strings, plus a boolean that only the sort order reads. Two items are equal when they
 * share a non-null SSID, and hashCode uses the same key. Hash-based collections therefore keep one
 * item per SSID, whatever the other fields hold.
 */
package com.belralio.app.android.entities;

public class ApItem implements Comparable<ApItem>
{
	private int channel; // 信道
	private int dbm;// 信号
	private String ssid;
	/**
	 * This is the only field that compareTo reads.
	 */
	private boolean isChuyun;
	private int radius; // 通讯半径
	private String bssid;
	private String wps;
	private String security;// 安全方式
	private String mode;// 模式
	private String extch;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getDbm() {
		return dbm;
	}

	public void setDbm(int dbm) {
		this.dbm = dbm;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public boolean isChuyun() {
		return isChuyun;
	}

	public void setChuyun(boolean isChuyun) {
		this.isChuyun = isChuyun;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * Items with isChuyun set sort after the rest; the others keep their order.
	 */
	@Override
	public int compareTo(ApItem another)
	{
		if (this.isChuyun != another.isChuyun)
			return this.isChuyun ? 1 : -1;
		else
			return 0;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof ApItem)
		{
			ApItem ap = (ApItem) o;
			// A null ssid makes this item unequal to everything, including itself, while hashCode
			// maps it to 0.
			if (ssid != null && ssid.equals(ap.getSsid()))
			{
				return true;
			} else
				return false;
		} else
			return false;
	}

	@Override
	public int hashCode()
	{

		// Kept in step with equals, so items that are equal by SSID share a hash.
		return ssid == null ? 0 : ssid.hashCode();
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getExtch() {
		return extch;
	}

	public void setExtch(String extch) {
		this.extch = extch;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public String getWps() {
		return wps;
	}

	public void setWps(String wps) {
		this.wps = wps;
	}

}
