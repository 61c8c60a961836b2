/*
 * A router reply carrying the wireless settings ssid, passwd, hidden, channel, wifi5g and country
 * on top of IoosResponse; GetApResponseHigh extends it with bw.
 */
package com.belralio.app.android.entities;

public class GetApResponse extends IoosResponse
{
	private String ssid;
	private String passwd;
	/**
	 * hidden, channel, wifi5g and country are ints that read 0 when never set, so a 0 cannot be
	 * told apart from a missing value.
	 */
	private int hidden;
	private int channel;
	private int wifi5g;
	private int country;

	public String getSsid()
	{
		return ssid;
	}

	public void setSsid(String ssid)
	{
		this.ssid = ssid;
	}

	public String getPasswd()
	{
		return passwd;
	}

	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}

	public int getHidden()
	{
		return hidden;
	}

	public void setHidden(int hidden)
	{
		this.hidden = hidden;
	}

	public int getChannel()
	{
		return channel;
	}

	public void setChannel(int channel)
	{
		this.channel = channel;
	}

	public int getWifi5g()
	{
		return wifi5g;
	}

	public void setWifi5g(int wifi5g)
	{
		this.wifi5g = wifi5g;
	}

	public int getCountry()
	{
		return country;
	}

	public void setCountry(int country)
	{
		this.country = country;
	}
}
