/*
 * One study site as a bean: ints id and type, the name, desc and url strings, both img and
 * img_url, and an added flag.
 */
package com.belralio.app.android.entities;

public class StudySite
{
	private int id;
	private int type;
	private String name;
	private String desc;
	private String url;
	/**
	 * Per StudyResponse, img follows that response's url prefix, so prefix P with img a.png gives
	 * Pa.png; img_url is a separate field that nothing here fills from them.
	 */
	private String img;
	private String img_url;
	/**
	 * Starts false, so a freshly parsed site reads as not added.
	 */
	private boolean added;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getImg_url()
	{
		return img_url;
	}

	public void setImg_url(String img_url)
	{
		this.img_url = img_url;
	}

	public boolean isAdded()
	{
		return added;
	}

	public void setAdded(boolean added)
	{
		this.added = added;
	}
}
