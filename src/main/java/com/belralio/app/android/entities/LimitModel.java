/*
 * One limit mode as a bean: an int id, a name and desc each with an English variant, an img_url,
 * and a selected flag.
 */
package com.belralio.app.android.entities;

public class LimitModel
{
	/**
	 * Reads 0 until set.
	 */
	private int id;
	private String name;
	private String en_name;
	private String desc;
	private String en_desc;
	private String img_url;
	/**
	 * Starts false; nothing in this class stops several LimitModel objects from being selected at
	 * once.
	 */
	private boolean selected;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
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

	public String getEn_name()
	{
		return en_name;
	}

	public void setEn_name(String en_name)
	{
		this.en_name = en_name;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getEn_desc()
	{
		return en_desc;
	}

	public void setEn_desc(String en_desc)
	{
		this.en_desc = en_desc;
	}

	public String getImg_url()
	{
		return img_url;
	}

	public void setImg_url(String img_url)
	{
		this.img_url = img_url;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
