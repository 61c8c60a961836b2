/*
 * Mutable holder of seven strings, each set and read through its own getter and setter with no
 * parsing or validation. ver and time stay strings, so nothing here compares versions or reads
 * dates; en_name and en_desc are separate fields from name and desc and are never derived from
 * them.
 */
package com.belralio.app.android.entities;

public class UpgradeEntity
{
	private String ver;
	private String name;
	private String time;
	private String desc;
	private String en_name;
	private String en_desc;
	private String url;

	public String getVer()
	{
		return ver;
	}

	public void setVer(String ver)
	{
		this.ver = ver;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getEn_name()
	{
		return en_name;
	}

	public void setEn_name(String en_name)
	{
		this.en_name = en_name;
	}

	public String getEn_desc()
	{
		return en_desc;
	}

	public void setEn_desc(String en_desc)
	{
		this.en_desc = en_desc;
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
