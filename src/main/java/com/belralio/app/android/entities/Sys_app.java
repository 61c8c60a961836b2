/*
 * Holds per-app traffic figures (up and down speeds and byte counts), plus the same five-character
 * flag layout that App uses, read by the isX methods. Unlike App, it has no sort order, no time
 * fields and no Serializable marker.
 */
package com.belralio.app.android.entities;

public class Sys_app 
{
	private String name;
	private String icon;
    private long appid;
    private int up_speed;
    private int down_speed;
    private long down_bytes;
    private long up_bytes;
    /**
     * Position 0 is connection, 1 blacklist, 2 speed limit, 3 time limit and 4 whitelist; 'T'
     * means set, so "FTFFF" is blacklisted only.
     */
    private String flag;
    
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getAppid() {
		return appid;
	}
	public void setAppid(long appid) {
		this.appid = appid;
	}
	public int getUp_speed() {
		return up_speed;
	}
	public void setUp_speed(int up_speed) {
		this.up_speed = up_speed;
	}
	public int getDown_speed() {
		return down_speed;
	}
	public void setDown_speed(int down_speed) {
		this.down_speed = down_speed;
	}
	public long getDown_bytes() {
		return down_bytes;
	}
	public void setDown_bytes(long down_bytes) {
		this.down_bytes = down_bytes;
	}
	public long getUp_bytes() {
		return up_bytes;
	}
	public void setUp_bytes(long up_bytes) {
		this.up_bytes = up_bytes;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	public boolean isRestrict_speed()
	{
		// Each reader needs a non-null flag longer than its index, or substring throws; characters
		// other than 'T' read as false.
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
		// Index 4 means the flag must hold at least five characters.
		String sss=  getFlag().substring(4, 5);
		if(sss.equals("T"))
			return  true;
		else 
			return false;
	}
	
}
