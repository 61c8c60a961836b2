package com.belralio.app.android.entities;

import java.util.List;

/**
 * The downloaded app config: the servers, the named HTTP URLs and the ad switch.
 */
public class ConnectionConfig
{
	private List<Server> server;
	private List<Http> http;
	private Adcontrol adcontrol;

	public List<Server> getServer()
	{
		return server;
	}

	public void setServer(List<Server> server)
	{
		this.server = server;
	}

	public List<Http> getHttp()
	{
		return http;
	}

	public void setHttp(List<Http> http)
	{
		this.http = http;
	}

	public Adcontrol getAdcontrol()
	{
		return adcontrol;
	}

	public void setAdcontrol(Adcontrol adcontrol)
	{
		this.adcontrol = adcontrol;
	}

	/**
	 * open "1" has the ad notices downloaded from url.
	 */
	public static class Adcontrol
	{
		private String open;
		private String url;

		public String getOpen()
		{
			return open;
		}

		public void setOpen(String open)
		{
			this.open = open;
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
}
