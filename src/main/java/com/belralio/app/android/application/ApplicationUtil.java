/*
 * Keeps app-wide settings in one lazily created singleton, with most values stored in the ACache
 * of a given Context under fixed string keys. Each getter that takes a Context re-reads its key,
 * copies the result into the matching field and returns that field. When the Context is null, the
 * getter instead returns the last value read in this process. Setters write to ACache only, so a
 * field changes on the next get. Booleans are stored as "1" or "0", ints as decimal text, and the
 * study site list as raw JSON that is parsed on each read.
 */
package com.belralio.app.android.application;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.StudyResponse;
import com.belralio.app.android.entities.StudySite;

import java.util.List;

import org.afinal.simplecache.ACache;

public class ApplicationUtil {

	/**
	 * Created on the first getInstance call and shared by every caller after that, so the cached
	 * fields below are process-wide.
	 */
	private static ApplicationUtil instance;
	
	private boolean isReCreateMainActivity = false;

	/**
	 * Set to -1 by a read with a Context when no DeviceId key exists.
	 */
	private int deviceId;   // 路由ID
	/**
	 * Unlike most fields, this one, routeVersion and mIsInSameWifi are never written to ACache;
	 * they live only as long as this process.
	 */
	int temp_deviceId;
	String routeVersion = null;  //路由版本
	private String routerUpdateUrl;  //路由新版本下载地址
	private String appUpdateUrl;  //APP新版本下载地址
	/**
	 * Keeps its last value, 0 at first, when the BindingDeviceId key is absent.
	 */
	private int bindingDeviceId;   // 绑定标识ID
	private String ssid; // 当前手机连接的wifi名称
	private String bindingSsid; // 当前绑定设备所在的wifi
	private boolean needRemindBindDevice;   //	是否需要提示绑定
	private boolean needRemindWifi;		//	是否需要提示连接WiFi
	private boolean needRemindUpdate;	  //		是否需要提示更新
	private boolean mIsInSameWifi; //	WiFi是否是同一个了
	private String ModelsJson_url;
	private String AppModelJson_url;
	private String StudysJson_url;
	private String appDescUrl;
	private String appImgUrl;
	private String routerDescUrl;
	private String appInfUrl;	
	
	private ApplicationUtil(){}
	public static ApplicationUtil getInstance(){
		if(instance == null) {
			instance = new ApplicationUtil();
		}

		return instance;
	}

	/**
	 * Stores the JSON text unparsed under studyWebSiteList, so a malformed string is accepted here
	 * and only shows up later as a null list from GetListWebSite.
	 */
	public static void SaveListWebSite(String studys_json, Context ctx) {
		ACache mCache = ACache.get(ctx);
		mCache.put("studyWebSiteList", studys_json);
	}
	/**
	 * Returns null when nothing is stored, when the text does not parse as a StudyResponse, or
	 * when the response has no sites. Otherwise it returns the parsed sites with img_url filled
	 * in.
	 */
	public static List<StudySite> GetListWebSite(Context ctx) {
		ACache mCache = ACache.get(ctx);
		String studys_json = mCache.getAsString("studyWebSiteList");
		List<StudySite> StudySites = null;
		if (studys_json != null) {
			StudyResponse studyRs = null;
			if (studys_json != null) {
				// A JSONException is swallowed and studyRs stays null, so bad input yields a null
				// result rather than an exception.
				try {
					studyRs = JSON.parseObject(studys_json,
							StudyResponse.class);
				} catch (JSONException e) {
				}
			}           
			String img_preUrl = null;
			if (studyRs != null) {
				img_preUrl = studyRs.getUrl();
				StudySites = studyRs.getSites();    
			}
			if (StudySites != null) {
	    		for (StudySite site : StudySites) {
	    			
	    			// The response url is a prefix joined to each image name by plain
	    			// concatenation, with no separator added: prefix "img/" and image "a.png" give
	    			// "img/a.png".
	    			String img_url = img_preUrl+site.getImg();
	    			site.setImg_url(img_url);
	    		}
			}     	
		} 
		return StudySites;
	}
	
	public String getAppUpdateUrl(Context context) {
		ACache mCache = ACache.get(context);
		return mCache.getAsString("AppUpdateUrl");
	}

	public void setAppUpdateUrl(String appUpdateUrl,Context context) {
		ACache mCache = ACache.get(context);
		mCache.put("AppUpdateUrl", appUpdateUrl);
	}
	
	/**
	 * A stored "12" returns 12 and a missing key returns -1. A null context skips the cache and
	 * returns whatever the last read left in the field, which is 0 before any read.
	 */
	public int getDeviceId(Context context) {
		String temp = null;
		if(context != null) {
			ACache mCache = ACache.get(context);
			temp = mCache.getAsString("DeviceId");
			if(temp != null) {
				deviceId = Integer.parseInt(temp);
			} else {
				deviceId = -1; // 默认为一个错误的值
			}
		}
		
		return deviceId;
	}

	/**
	 * Writes the int as decimal text, the form that getDeviceId parses back with Integer.parseInt.
	 */
	public void setDeviceId(int deviceId,Context context) {
		ACache mCache = ACache.get(context);
		mCache.put("DeviceId", deviceId+"");
	}
	
	/**
	 * Only the exact string "1" reads as true; "0", any other text and a missing key all read as
	 * false.
	 */
	public boolean isReCreateMainActivity(Context context) {
		String temp = null;
		if(context != null) {
			ACache mCache = ACache.get(context);
			temp = mCache.getAsString("reCreateMainActivity");
			isReCreateMainActivity = temp != null && temp.equals("1") ? true : false;
		}
		return isReCreateMainActivity;
	}

	public void setReCreateMainActivity(boolean isReCreateMainActivity,Context context) {
		// Encodes true as "1" and false as "0", the form the getter checks for. With a null
		// context nothing is written.
		String temp = isReCreateMainActivity?"1":"0";
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("reCreateMainActivity", temp);
		}
	}
	
	/**
	 * Follows the same read-through pattern as the other URL getters: a null context skips the
	 * cache and returns the value from the last read.
	 */
	public String getRouterUpdateUrl(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			routerUpdateUrl = mCache.getAsString("RouterUpdateUrl");
		}
		return routerUpdateUrl;
	}

	public void setRouterUpdateUrl(String routerUpdateUrl, Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("RouterUpdateUrl",routerUpdateUrl);
		}
	}
	public String getAppDescUrl(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			appDescUrl = mCache.getAsString("AppDescUrl");
		}
		return appDescUrl;
	}
	public void setAppDescUrl(String appDescUrl, Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("AppDescUrl",appDescUrl);
		}
	}
	
	public String getRouterDescUrl(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			routerDescUrl = mCache.getAsString("RouterDescUrl");
		}
		return routerDescUrl;
	}
	public void setRouterDescUrl(String routerDescUrl, Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("RouterDescUrl",routerDescUrl);
		}
	}
	
	public String getAppImgUrl(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			appImgUrl = mCache.getAsString("AppImgUrl");
		}
		return appImgUrl;
	}
	public void setAppImgUrl(String appImgUrl,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("AppImgUrl",appImgUrl);
		}
	}
	
	public String getAppInfUrl(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			appInfUrl = mCache.getAsString("AppInfUrl");
		}
		return appInfUrl;
	}
	public void setAppInfUrl(String appInfUrl,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("AppInfUrl",appInfUrl);
		}
	}
	
	/**
	 * Unlike getDeviceId, a missing key leaves the field unchanged instead of setting -1. The
	 * result can therefore be a value read earlier in this process, or 0.
	 */
	public int getBindingDeviceId(Context context) {
		String temp = null;
		if(context != null) {
			ACache mCache = ACache.get(context);
			temp = mCache.getAsString("BindingDeviceId");
			if(temp != null) {
				bindingDeviceId = Integer.parseInt(temp);
			}
		}
		return bindingDeviceId;
	}

	public void setBindingDeviceId(int bindingDeviceId,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("BindingDeviceId", bindingDeviceId+"");
		}
	}

	public String getSsid(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			ssid  = mCache.getAsString("ssid");
		}
		return ssid;
	}

	public void setSsid(String ssid,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("ssid",ssid);
		}
	}
	public String getBindingSsid(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			bindingSsid = mCache.getAsString("BindingSsid");
		}
		return bindingSsid;
	}

	public void setBindingSsid(String bindingSsid,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("BindingSsid",bindingSsid);
		}
	}
	public String getStudysJson_url(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			StudysJson_url  = mCache.getAsString("StudysJson_url");
		}
		return StudysJson_url;
	}

	public void setStudysJson_url(String StudysJson_url,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("StudysJson_url",StudysJson_url);
		}
	}
	
	public String getAppModelJson_url(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			AppModelJson_url  = mCache.getAsString("AppModelJson_url");
		}
		return AppModelJson_url;
	}

	public void setAppModelJson_url(String AppModelJson_url,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("AppModelJson_url",AppModelJson_url);
		}
	}
	
	public String getModelsJson_url(Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			ModelsJson_url  = mCache.getAsString("ModelsJson_url");
		}
		return ModelsJson_url;
	}

	public void setModelsJson_url(String ModelsJson_url,Context context) {
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("ModelsJson_url",ModelsJson_url);
		}
	}
	
	public boolean isNeedRemindBindDevice(Context context) {
		String temp = null;
		if(context != null) {
			ACache mCache = ACache.get(context);
			temp = mCache.getAsString("NeedRemindBindDevice");
			needRemindBindDevice = temp != null && temp.equals("1") ? true : false;
		}
		return needRemindBindDevice;
	}

	public void setNeedRemindBindDevice(boolean needRemindBindDevice,Context context) {
		String temp = needRemindBindDevice?"1":"0";
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("NeedRemindBindDevice",temp);
		}
	}

	public boolean isNeedRemindWifi(Context context) {
		String temp = null;
		if(context != null) {
			ACache mCache = ACache.get(context);
			temp = mCache.getAsString("NeedRemindWifi");
			needRemindWifi = (temp != null && temp.equals("1")) ? true : false;
		}
		return needRemindWifi;
	}

	public void setNeedRemindWifi(boolean needRemindWifi,Context context) {
		String temp = needRemindWifi?"1":"0";
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("NeedRemindWifi",temp);
		}
	}

	/**
	 * The key here is "isNeedRemindUpdate", not "NeedRemindUpdate", and any direct ACache read of
	 * this flag must use the same name.
	 */
	public boolean isNeedRemindUpdate(Context context) {
		String temp = null;
		if(context != null) {
			ACache mCache = ACache.get(context);
			temp = mCache.getAsString("isNeedRemindUpdate");
			needRemindUpdate = temp != null && temp.equals("1") ? true : false;
		}
		return needRemindUpdate;
	}

	public void setNeedRemindUpdate(boolean needRemindUpdate,Context context) {
		String temp = needRemindUpdate?"1":"0";
		if(context != null) {
			ACache mCache = ACache.get(context);
			mCache.put("isNeedRemindUpdate",temp);
		}
	}
	
	/**
	 * The || stops at the first true flag, so the later getters are not called and their fields
	 * are not refreshed. For example, if the bind-device flag is "1", the update and WiFi flags
	 * are not read on this call.
	 */
	public boolean needToRemindSetting(Context context) {
		return isNeedRemindBindDevice(context) || isNeedRemindUpdate(context) || isNeedRemindWifi(context);
	}

	/**
	 * Gives the same answer as needToRemindSetting, so both reminders appear or disappear
	 * together.
	 */
	public boolean needToRemindFooterAccount(Context context) {
		return needToRemindSetting(context);
	}

	/**
	 * This and the accessors below touch memory only; their values are not stored in ACache and
	 * start as false, null or 0 in each new process.
	 */
	public boolean ismIsInSameWifi() {
		return mIsInSameWifi;
	}

	public void setmIsInSameWifi(boolean mIsInSameWifi) {
		this.mIsInSameWifi = mIsInSameWifi;
	}
	public String getRouteVersion() {
		return routeVersion;
	}

	public void setRouteVersion(String routeVersion) {
		this.routeVersion = routeVersion;
	}

	public int getTemp_deviceId() {
		return temp_deviceId;
	}

	public void setTemp_deviceId(int temp_deviceId) {
		this.temp_deviceId = temp_deviceId;
	}
}
