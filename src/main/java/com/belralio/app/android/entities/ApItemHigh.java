/*
 * Holds one scanned access point in the same way as ApItem, but stores wps as an int and adds an
 * isShow flag that, together with dbm, decides the sort order. Equality and hashing use only the
 * SSID. Two scans of the same network with different signal or channel values therefore count as
 * the same item.
 */
package com.belralio.app.android.entities;

public class ApItemHigh implements Comparable<ApItemHigh>
{
	private int channel; // 信道
	private int dbm;// 信号
	private String ssid;
	private boolean isChuyun;
	private int radius; // 通讯半径
	/**
	 * compareTo checks this before dbm, so it outranks signal strength in the order.
	 */
	private boolean isShow;
	private String bssid;
	private int wps;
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
	 * Items with isShow set sort after the rest; otherwise items go by dbm ascending, e.g. -70 against
	 * -40 gives -70 - (-40) = -30, so -70 sorts first.
	 */
	@Override
	public int compareTo(ApItemHigh another)
	{
		// Returns 0 when isShow and dbm both match, even if the SSIDs differ.
		if (this.isShow != another.isShow)
			return this.isShow ? 1 : -1;
		else
			return this.getDbm() - another.dbm;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof ApItemHigh)
		{
			ApItemHigh ap = (ApItemHigh) o;
			// Needs a non-null ssid on this side; with null the result is false, even for the same
			// instance.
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

		// A null ssid hashes to 0, as in ApItem.
		return ssid == null ? 0 : ssid.hashCode();
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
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

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public int getWps() {
		return wps;
	}

	public void setWps(int wps) {
		this.wps = wps;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
