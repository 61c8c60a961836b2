/*
 * Response type with upload and download byte totals, several speed values, a connection flag,
 * online time and a list of Terminal objects. It repeats Serializable, which IoosResponse already
 * provides. Terminal, the element type of its list, is Serializable as well.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;
import java.util.List;

public class MainResponse extends IoosResponse implements Serializable
{
	private long up_bytes; // 已经上传数据总量
	private long down_bytes;// 已经下载数据总量
	
	private int total_speed;
	private int up_speed;
	/**
	 * total_upspeed and up_speed are separate ints; neither is computed from the other here.
	 */
	private int total_upspeed;
	private boolean connected;
	private int cur_speed;
	/**
	 * The setter stores the given list reference as is, so callers that hold that list see each
	 * other's changes.
	 */
	private List<Terminal> terminals;
	private long ontime;// 在线时间
	public int getTotal_speed()
	{
		return total_speed;
	}

	public long getDown_bytes()
	{
		return down_bytes;
	}

	public void setDown_bytes(long down_bytes)
	{
		this.down_bytes = down_bytes;
	}

	public int getUp_speed()
	{
		return up_speed;
	}

	public void setUp_speed(int up_speed)
	{
		this.up_speed = up_speed;
	}

	public long getUp_bytes()
	{
		return up_bytes;
	}

	public void setUp_bytes(long up_bytes)
	{
		this.up_bytes = up_bytes;
	}

	public void setTotal_speed(int total_speed)
	{
		this.total_speed = total_speed;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public void setConnected(boolean connected)
	{
		this.connected = connected;
	}

	public int getCur_speed()
	{
		return cur_speed;
	}

	public void setCur_speed(int cur_speed)
	{
		this.cur_speed = cur_speed;
	}

	public List<Terminal> getTerminals()
	{
		return terminals;
	}

	public void setTerminals(List<Terminal> terminals)
	{
		this.terminals = terminals;
	}

	@Override
	public String toString()
	{

		// Prints only total_speed, connected, cur_speed and terminals; it leaves out the byte
		// totals, the upload speeds and ontime.
		return "MainResponse [total_speed=" + total_speed + ", connected=" + connected + ", cur_speed=" + cur_speed + ", terminals=" + terminals + "]";
	}

	public int getTotal_upspeed()
	{
		return total_upspeed;
	}

	public void setTotal_upspeed(int total_upspeed)
	{
		this.total_upspeed = total_upspeed;
	}
	public long getOntime() {
		return ontime;
	}

	public void setOntime(long ontime) {
		this.ontime = ontime;
	}
}
