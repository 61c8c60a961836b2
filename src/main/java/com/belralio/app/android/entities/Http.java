package com.belralio.app.android.entities;

/**
 * One http[] entry of the downloaded config: a URL named by opt.
 */
public class Http
{
	private String opt;
	private String url;

	public String getOpt()
	{
		return opt;
	}

	public void setOpt(String opt)
	{
		this.opt = opt;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
