/*
 * Holds an application entry with plain boolean status fields instead of a flag string. compareTo
 * orders entries by connection state first, then blacklist state, then time.
 */
package com.belralio.app.android.entities;

public class AppItem implements Comparable<AppItem>
{
	private int id;
	private int speed;
	/**
	 * compareTime sorts by this field; the sort never reads used_time.
	 */
	private long time;
	private long used_time;
	private boolean connected;
	private boolean inblacklist;
	private boolean restrict_speed;
	private boolean restrict_time;
	private String name;
	private String icon;
	
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public boolean isRestrict_speed() {
		return restrict_speed;
	}
	public void setRestrict_speed(boolean restrict_speed) {
		this.restrict_speed = restrict_speed;
	}
	public boolean isRestrict_time() {
		return restrict_time;
	}
	public void setRestrict_time(boolean restrict_time) {
		this.restrict_time = restrict_time;
	}
	public boolean isInblacklist() {
		return inblacklist;
	}
	public void setInblacklist(boolean inblacklist) {
		this.inblacklist = inblacklist;
	}

	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getUsed_time() {
		return used_time;
	}
	public void setUsed_time(long used_time) {
		this.used_time = used_time;
	}
	public boolean isConnected() {
		return connected;
	}
	public void setConnected(boolean connected) {
		this.connected = connected;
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
	/**
	 * 用于APP列表 -- 已连接在前，未拉黑在前，其余按时间倒序
	 */
	
	@Override
	public int compareTo(AppItem another)
	{
		// Starts at -1, so each branch below only needs to set 1 when this item belongs after the
		// other.
		int compair = -1;
		// Same connection and blacklist state: time alone decides.
		if (another.connected == this.connected && another.inblacklist == this.inblacklist)
		{
			compair = compareTime(another);
		} else if (this.inblacklist == another.inblacklist)
		{
			// Only the connection state differs, so the connected item goes first; this
			// disconnected item against a connected one gives 1.
			if (another.connected)
				compair = 1;

		} else if (this.connected == another.connected)
		{
			// Only the blacklist state differs, so the item not on the blacklist goes first; this
			// blacklisted item against an unlisted one gives 1.
			if (!another.inblacklist)
				compair = 1;
		} else
		{
			// Both connected and blacklist differ here, so the connected item goes first.
			if (another.connected)
				compair = 1;
		}
		return compair;
	}

	/**
	 * Larger time sorts first: time 300 against 500 gives a positive value, so this item follows.
	 */
	private int compareTime(AppItem another)
	{
		return another.time > this.time ? 1 : (another.time < this.time ? -1 : 0);
	}
}
