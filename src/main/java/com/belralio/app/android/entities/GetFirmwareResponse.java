/*
 * A router reply about firmware on top of IoosResponse: a status and speed pair of ints, the model
 * and a name with English en_name and en_desc, a manual and a time, and the new and local firmware
 * version strings.
 */
package com.belralio.app.android.entities;

public class GetFirmwareResponse extends IoosResponse
{
	/**
	 * status and speed read 0 until set.
	 */
	private int status;
	private int speed;
	private String model;
	private String name;
	private String en_name;
	private String en_desc;
	private String manual;
	/**
	 * Held as a string, not a number, so no unit or format is fixed here.
	 */
	private String time;
	/**
	 * Both versions are strings, so comparing them with equals or compareTo is textual: "1.10"
	 * sorts before "1.9" even though 10 is larger than 9.
	 */
	private String newfirm_version;
	private String localfirm_version;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getSpeed()
	{
		return speed;
	}

	public void setSpeed(int speed)
	{
		this.speed = speed;
	}

	public String getModel()
	{
		return model;
	}

	public void setModel(String model)
	{
		this.model = model;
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

	public String getEn_desc()
	{
		return en_desc;
	}

	public void setEn_desc(String en_desc)
	{
		this.en_desc = en_desc;
	}

	public String getManual()
	{
		return manual;
	}

	public void setManual(String manual)
	{
		this.manual = manual;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getNewfirm_version()
	{
		return newfirm_version;
	}

	public void setNewfirm_version(String newfirm_version)
	{
		this.newfirm_version = newfirm_version;
	}

	public String getLocalfirm_version()
	{
		return localfirm_version;
	}

	public void setLocalfirm_version(String localfirm_version)
	{
		this.localfirm_version = localfirm_version;
	}
}
