/*
 * Holds one intercepted visit as a bean: the url and its date, the mac, ip and port on one side
 * and dest_ip and dest_port on the other, a name with an English en_name, a count and a terminal
 * string, plus a select flag.
 */
package com.belralio.app.android.entities;

/**
 * One intercepted visit; date is in seconds. select is the list's check mark.
 */
public class InterceptUrl
{
	private String url;
	/**
	 * Seconds, so a date of 3600 is one hour after the epoch; multiply by 1000 for millisecond
	 * APIs such as java.util.Date.
	 */
	private long date;
	private String mac;
	private String ip;
	private int port;
	private String dest_ip;
	private int dest_port;
	private String name;
	private String en_name;
	/**
	 * An int that reads 0 until set.
	 */
	private int count;
	private String terminal;
	/**
	 * Starts false, so a newly parsed entry shows unchecked.
	 */
	private boolean select;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public long getDate()
	{
		return date;
	}

	public void setDate(long date)
	{
		this.date = date;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	public String getDest_ip()
	{
		return dest_ip;
	}

	public void setDest_ip(String dest_ip)
	{
		this.dest_ip = dest_ip;
	}

	public int getDest_port()
	{
		return dest_port;
	}

	public void setDest_port(int dest_port)
	{
		this.dest_port = dest_port;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getEn_name()
	{
		return en_name;
	}

	public void setEn_name(String en_name)
	{
		this.en_name = en_name;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public String getTerminal()
	{
		return terminal;
	}

	public void setTerminal(String terminal)
	{
		this.terminal = terminal;
	}

	public boolean isSelect()
	{
		return select;
	}

	public void setSelect(boolean select)
	{
		this.select = select;
	}
}
