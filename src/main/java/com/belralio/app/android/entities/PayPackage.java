/*
 * A Serializable bean for one paid package, holding id, name, resttime and the showStime and
 * showEtime strings, so it can travel whole as a Bundle or Intent extra.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;

/**
 * A paid VPN package; resttime is the days left.
 */
public class PayPackage implements Serializable
{
	private String id;
	private String name;
	/**
	 * The days are held as a string, so arithmetic needs parsing first: "30" becomes 30 via
	 * Integer.parseInt, which throws on null or non-digits.
	 */
	private String resttime;
	private String showStime;
	private String showEtime;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getResttime()
	{
		return resttime;
	}

	public void setResttime(String resttime)
	{
		this.resttime = resttime;
	}

	public String getShowStime()
	{
		return showStime;
	}

	public void setShowStime(String showStime)
	{
		this.showStime = showStime;
	}

	public String getShowEtime()
	{
		return showEtime;
	}

	public void setShowEtime(String showEtime)
	{
		this.showEtime = showEtime;
	}
}
