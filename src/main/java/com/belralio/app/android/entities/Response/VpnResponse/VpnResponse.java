package com.belralio.app.android.entities.Response.VpnResponse;

/**
 * A VPN server reply: result "0" is success, des the message.
 */
public class VpnResponse
{
	private String result;
	private String des;

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public String getDes()
	{
		return des;
	}

	public void setDes(String des)
	{
		this.des = des;
	}
}
