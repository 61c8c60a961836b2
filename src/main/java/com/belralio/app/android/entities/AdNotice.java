/*
 * Holds three strings, name, img and url, each null until set and reached through its own getter
 * and setter.
 */
package com.belralio.app.android.entities;

public class AdNotice
{
	private String name;
	private String img;
	private String url;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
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
