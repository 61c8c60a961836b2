/*
 * Holds one application seen on a terminal: its ids, speeds, online and update times, and a flag
 * string whose characters encode its status. Each isX method reads one fixed character of that
 * string, and 'T' means true. compareTo uses two of those characters plus uptime to order app
 * lists.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;

public class App implements Serializable,Comparable<App>
{
	/**
	 * Positions 0 to 4 map to isConnected, isInblacklist, isRestrict_speed, isRestrict_time and
	 * isInWhitelist; for example, "TFTFF" is connected and speed-limited only.
	 */
	private String flag;// 是否连接外网||是否在黑名单||是否限速||是否限时||pc是否在白名单
	private String name;
	private LimitTime lt;
	private String icon;
	private long appid;
	private long id;
	private int speed;
	private int up_speed;
	private long ontime; // 在线时长
	private long uptime;// 上次更新时间
	
	
	public long getAppid() {
		return appid;
	}
	public void setAppid(long appid) {
		this.appid = appid;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public long getOntime() {
		return ontime;
	}
	public void setOntime(long ontime) {
		this.ontime = ontime;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getUp_speed() {
		return up_speed;
	}
	public void setUp_speed(int up_speed) {
		this.up_speed = up_speed;
	}
	public LimitTime getLt() {
		return lt;
	}
	public void setLt(LimitTime lt) {
		this.lt = lt;
	}

	public boolean isRestrict_speed()
	{
		// Each flag reader needs a non-null flag long enough for its index; a shorter string makes
		// substring throw StringIndexOutOfBoundsException, and any character other than 'T' reads
		// as false.
		String sss=  getFlag().substring(2, 3);
		if(sss.equals("T"))
			return  true;
		else 
			return false;
	}
	
	
	public boolean isRestrict_time()
	{
		String sss=  getFlag().substring(3, 4);
		if(sss.equals("T"))
			return  true;
		else 
			return false;
	}
	
	public boolean isInblacklist()
	{
		String sss=  getFlag().substring(1, 2);
		if(sss.equals("T"))
			return  true;
		else 
			return false;
	}
	
	
	
	public  boolean isConnected()
	{
		String sss=  getFlag().substring(0, 1);
		if(sss.equals("T"))
			return  true;
		else 
			return false;
	}
	
	public boolean isInWhitelist()
	{
		// Reads the last of the five positions, so the flag must hold at least five characters.
		String sss=  getFlag().substring(4, 5);
		if(sss.equals("T"))
			return  true;
		else 
			return false;
	}
	
	
	/**
	 * 用于APP列表 -- 已连接在前，连接状态相同时未拉黑在前，其余按更新时间倒序
	 */
	
	@Override
	public int compareTo(App another)
	{
		
		// App does not override equals, so this is an identity check: only the same instance
		// compares as 0 here.
		if(this.equals(another))
			return 0;
		if (another.isConnected() == this.isConnected()&& another.isInblacklist() == this.isInblacklist())
		{
			return compareTime(another);
		} 
		
		if (this.isConnected() != another.isConnected())
		{
			// 已连接在前
			if (!another.isConnected())
				return -1;
			else
				return 1;
		}
		
		// Reached only with equal connection state, so the blacklist character decides: a flag
		// starting "TF" sorts before one starting "TT".
		if (this.isInblacklist() == another.isInblacklist())
		{
			return compareTime(another);
		} else
		{
			// 未拉黑在前
			if (another.isInblacklist())
				return -1;
			else
				return 1;
		}
	}

	/**
	 * Newer uptime sorts first: this.uptime 100 against another.uptime 250 gives a positive value,
	 * placing this after another.
	 */
	private int compareTime(App another)
	{
		return another.uptime > uptime ? 1 : (another.uptime < uptime ? -1 : 0);
	}

	@Override
	public String toString() {
		return "App [id=" + id + ", speed=" + speed + ", ontime=" + ontime
				+ ", uptime=" + uptime + ", flag=" + flag + ", name=" + name
				+ ", icon=" + icon + ", lt=" + lt + "]";
	}
}
