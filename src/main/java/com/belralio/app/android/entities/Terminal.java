/*
 * Holds one network device: addresses, name, speeds, byte counts, times, its App list and a flag
 * string whose characters encode its state. Each isX method reads one position of flag, with 'T'
 * as true; positions 7 to 11 are length-checked, while 0 to 6 are not. compareTo orders terminal
 * lists by connection, blacklist and uptime, and setConnectPush rewrites one position of the flag.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;
import java.util.List;

public class Terminal implements Serializable, Cloneable, Comparable<Terminal>
{
	private int pic;
	private String mac;
	private String ip;
	private int speed;// 当前终端下载速度
	private String name;
	/**
	 * Positions: 0 isSelf, 1 isConnected, 2 isInblacklist, 3 isSeflfish, 4 isRestrict_speed, 5
	 * isRestrict_time, 6 isRemakNameUsed, 7 isConectPush, 8 isInGuest, 9 isWireLess, 10 isIn5g, 11
	 * isGuestAuth; for example, "FTFFTFFFFFFF" is connected and speed-limited.
	 */
	private String flag;
	private int vendor;// 供应商
	private int ostype;// 主机操作系统类型
	private long uptime;// 上次更新时间
	private long ontime;// 终端在线时间
	/**
	 * Shared with clone copies, since clone copies only this reference.
	 */
	private List<App> apps;
	private int mode;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVendor() {
		return vendor;
	}

	public void setVendor(int vendor) {
		this.vendor = vendor;
	}

	public int getOstype() {
		return ostype;
	}

	public void setOstype(int ostype) {
		this.ostype = ostype;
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

	public List<App> getApps() {
		return apps;
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public Terminal clone() {
		Terminal o = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares the apps list and the strings
			// with the original.
			o = (Terminal) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public boolean isSeflfish() {
		// 自私上网
		String sss = getFlag().substring(3, 4);
		if (sss.equals("T"))
			return true;
		else
			return false;
	}

	public boolean isRestrict_speed() {
		// Readers for positions 0 to 6 need a non-null flag longer than their index; a shorter
		// string makes substring throw.
		String sss = getFlag().substring(4, 5);
		if (sss.equals("T"))
			return true;
		else
			return false;
	}

	public boolean isRestrict_time() {
		String sss = getFlag().substring(5, 6);
		if (sss.equals("T"))
			return true;
		else
			return false;
	}

	public boolean isInblacklist() {
		String sss = getFlag().substring(2, 3);
		if (sss.equals("T"))
			return true;
		else
			return false;
	}

	public boolean isConnected() {
		String sss = getFlag().substring(1, 2);
		if (sss.equals("T"))
			return true;
		else
			return false;
	}

	public boolean isRemakNameUsed() {
		String sss = getFlag().substring(6, 7);
		if (sss.equals("T"))
			return true;
		else
			return false;
	}

	public boolean isConectPush() {
		// Reads index 7 only when the flag has nine or more characters; shorter flags give false.
		if (getFlag().length() > 8) {
			String sss = getFlag().substring(7, 8);
			if (sss.equals("T"))
				return true;
			else
				return false;

		} else
			return false;
	}
	
	public boolean isInGuest()
	{
		// Positions 8 to 11 are read only from flags of twelve or more characters, so a shorter
		// flag reports false instead of throwing.
		if(getFlag().length()>=12 )
		{
			String sss = getFlag().substring(8, 9);
			if (sss.equals("T"))
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	
	
	public boolean isWireLess()
	{
		if(getFlag().length()>=12 )
		{
			String sss = getFlag().substring(9, 10);
			if (sss.equals("T"))
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isIn5g()
	{
		if(getFlag().length()>=12 )
		{
			String sss = getFlag().substring(10, 11);
			if (sss.equals("T"))
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isGuestAuth()
	{
		if(getFlag().length()>=12 )
		{
			String sss = getFlag().substring(11, 12);
			if (sss.equals("T"))
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	
	

	// 只改写第8位推送标志，其余位保持不变
	public void setConnectPush(boolean b) {
		// Flags of eight characters or fewer are left unchanged.
		if (getFlag().length() > 8) {
			// Builds a new string one byte at a time: index 7 becomes b, and every other index
			// stays 'F' if it was 'F' and otherwise becomes 'T'.
			StringBuffer buffer = new StringBuffer();
			// Walks the default-charset bytes of flag, which line up with its characters for
			// single-byte text such as 'T' and 'F'.
			for (int i = 0; i < getFlag().getBytes().length; i++) {
				if (i != 7) {
					if (Character.valueOf('F') == getFlag().getBytes()[i]) {
						buffer.append(new String("F"));
					} else
						buffer.append(new String("T"));
				} else {
					if (b)
						buffer.append("T");
					else {
						buffer.append("F");
					}
				}
			}
			// For example, "FTFFTFFFFFFF" with b true becomes "FTFFTFFTFFFF".
			setFlag(buffer.toString());
		}
	}

	/**
	 * 用于终端列表 -- 已连接在前，连接状态相同时未拉黑在前，其余按更新时间倒序
	 */
	@Override
	public int compareTo(Terminal another) {
		// Terminal does not override equals, so only the same instance short-circuits to 0.
		if (this.equals(another))
			return 0;
		if (another.isConnected() == this.isConnected()&& another.isInblacklist() == this.isInblacklist()) {
			return compareTime(another);
		}
		if (this.isConnected() != another.isConnected()) {
			// 已连接在前
			if (!another.isConnected())
				return -1;
			else
				return 1;
		}
		// Connection state matches here, so the blacklist character decides and the unlisted
		// terminal goes first.
		if (this.isInblacklist() == another.isInblacklist()) {
			return compareTime(another);
		} else {
			// 未拉黑在前
			if (another.isInblacklist())
				return -1;
			else
				return 1;
		}
	}

	public boolean isSelf() {
		String sss = getFlag().substring(0, 1);
		if (sss.equals("T"))
			return true;
		return false;
	}

	/**
	 * Newer uptime sorts first: uptime 100 against 250 gives a positive value, placing this terminal
	 * after the other.
	 */
	private int compareTime(Terminal another) {
		return another.uptime > uptime ? 1 : (another.uptime < uptime ? -1 : 0);
	}

	@Override
	public String toString() {
		// Shows the name, the apps list through its own toString, and the mac only.
		return name + "     apps" + apps + "mac " + mac;
	}

	public int getPic() {
		return pic;
	}

	public void setPic(int pic) {
		this.pic = pic;
	}

	private int up_speed;// 上传速度
	private long up_bytes;
	private long down_bytes;// 下载数据量

	public int getUp_speed() {
		return up_speed;
	}

	public void setUp_speed(int up_speed) {
		this.up_speed = up_speed;
	}

	public long getUp_bytes() {
		return up_bytes;
	}

	public void setUp_bytes(long up_bytes) {
		this.up_bytes = up_bytes;
	}

	public long getDown_bytes() {
		return down_bytes;
	}

	public void setDown_bytes(long down_bytes) {
		this.down_bytes = down_bytes;
	}
}
