/*
 * A bean for one blocked-URL record: the url and its time, a type with an English type_en, the
 * saddr/sport and daddr/dport address-port pairs, a mac, and a select flag that only the list
 * screen uses.
 */
package com.belralio.app.android.entities;

/**
 * One intercept_url_black entry; time is in seconds. select is the list's check mark.
 */
public class BlackUrl
{
	private String url;
	/**
	 * Seconds, not milliseconds: a value of 60 is one minute, so multiply by 1000 before passing
	 * it to java.util.Date or comparing it with System.currentTimeMillis.
	 */
	private long time;
	private String type;
	/**
	 * The getter and setter keep the underscore, so the bean property is type_en.
	 */
	private String type_en;
	private String mac;
	private String saddr;
	/**
	 * The ports are ints, so the whole 0 to 65535 range fits; both read 0 until set.
	 */
	private int sport;
	private String daddr;
	private int dport;
	/**
	 * Starts false, so a freshly parsed entry shows unchecked.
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

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getType_en()
	{
		return type_en;
	}

	public void setType_en(String type_en)
	{
		this.type_en = type_en;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public String getSaddr()
	{
		return saddr;
	}

	public void setSaddr(String saddr)
	{
		this.saddr = saddr;
	}

	public int getSport()
	{
		return sport;
	}

	public void setSport(int sport)
	{
		this.sport = sport;
	}

	public String getDaddr()
	{
		return daddr;
	}

	public void setDaddr(String daddr)
	{
		this.daddr = daddr;
	}

	public int getDport()
	{
		return dport;
	}

	public void setDport(int dport)
	{
		this.dport = dport;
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
