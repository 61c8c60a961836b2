/*
 * Holds a long id with name and img strings; id reads 0 and the strings null until set.
 */
package com.belralio.app.android.entities;

public class AppInfo
{
	private long id;
	private String name;
	private String img;

	public long getId()
	{
		return id;
	}

	public void setId(long id)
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

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}
}
