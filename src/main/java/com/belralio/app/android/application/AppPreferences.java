/*
 * Stores app settings and cached server data in an ACache store keyed by strings, and keeps some
 * flags only in fields that last as long as the process. Callers take the shared object from
 * getInstance and pass a Context to each getter or setter. Each setter writes the key its matching
 * getter reads, and many getters also copy the result into a field. Lists and objects are stored
 * as JSON text or serialized objects. Some entries carry a lifetime in seconds, so the version
 * check, ad notice, app info and analysis results expire on their own.
 */
package com.belralio.app.android.application;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.StudyResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.newversion.activities.AnlyLlActivity;
import com.belralio.app.android.utils.ChannelState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.afinal.simplecache.ACache;
import org.json.JSONArray;

/**
 * Single shared settings object, reached through getInstance. Most getters with a non-null context
 * take their value from ACache.get(c).getAsString(key); with a null context they return the field left by the
 * last read. Booleans are written as "1" or "0", and only "1" reads back as true.
 */
public class AppPreferences {
    private boolean isFirstRun;
    /**
     * Starts true in each new process and changes only through setFirstLaunch; no cache key backs
     * it.
     */
    private boolean isFirstLaunch = true;
    private boolean isWifiConnected;
    private boolean isAppRemindPending;
    private boolean isWifiRemindPending;
    public static boolean isInitialized = false;
    private boolean isBusy;
    private String appImgUrl;
    private String appInfUrl;
    private String appDescUrl;
    private String routerDescUrl;
    private String appModelJsonUrl;
    private String routerUpdateUrl;
    private String studysJsonUrl;
    private String bindSsid;
    private String ssid;
    private String updateVersion;
    private String modelsJsonUrl;
    private boolean isDeviceStatusLoaded;
    public static HashMap<String,Long> lastRequestTimes = new HashMap<>();
    /**
     * Holds the last value getDeviceId parsed from the DeviceId key, or -1 after a missing or
     * non-numeric entry. getDeviceId returns it unchanged when it gets no context.
     */
    private int deviceId;
    /**
     * Both getTempBindId and getUserId write this field. With a null context, either getter
     * returns whichever of the two read last.
     */
    private int cachedId;
    /**
     * A copy of isWifiRemindPending, refreshed on each isNeedRemindWifi call.
     */
    private boolean wifiRemindCached; 
    private boolean needRemindBindDevice;
    private boolean needRemindUpdate;
    private boolean needReCreateMain = false;
    public int selectedTab=0;
    public boolean keepDevices;
    public boolean needPrintConnectedDevices;
    public boolean isLogEnabled = false;
    public boolean isTestServer = false;
    private int currentIndex=0;
    private boolean isAdShown;
    private static AppPreferences instance;
    /**
     * Chooses between the production and test identifiers that getAppId and getAppKey return; it
     * defaults to production.
     */
    private boolean isProduction = true;
    /**
     * Held only in memory; nothing here writes it to the cache.
     */
    private String sessionToken = null;
    /**
     * The last result of loadOfflineResponse, returned again when that method gets a null context.
     */
    private MainResponse offlineResponse;
    /**
     * Rebuilt on every loadDevices call and never left null once that method returns.
     */
    private ArrayList<Device> devices;
    /**
     * Private, so the only instance comes from getInstance.
     */
    private AppPreferences(){};
    public static int launchCount;
	public int getCurrentIndex() {
		return currentIndex;
	}
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
    public boolean isAppRemindPending() {
        return isAppRemindPending;
    }
    
    public void setAppRemindPending(boolean appRemindPending) {
        this.isAppRemindPending = appRemindPending;
    }
    public boolean isWifiRemindPending() {
        return isWifiRemindPending;
    }

    public void setWifiRemindPending(boolean remindPending) {
        this.isWifiRemindPending = remindPending;
    }
    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
    /**
     * Both identifiers follow isProduction, so setProduction(false) switches getAppId and
     * getAppKey together.
     */
    public String getAppId() {
        return isProduction ? "YOUR_APP_ID" : "YOUR_TEST_APP_ID";
    }

    public String getAppKey() {
        return isProduction ? "YOUR_APP_KEY" : "YOUR_TEST_APP_KEY";
    }

    public boolean isProduction() {
        return isProduction;
    }

    public void setProduction(boolean isProduction) {
        this.isProduction = isProduction;
    }
    /**
     * Reads the device list stored for one user under "devicearr" plus the id; for example, user 7
     * reads "devicearr7". A null context, a userId of zero or less, an absent entry or JSON that
     * fails to parse all give an empty list, so callers never get null.
     */
    public ArrayList<Device> loadDevices(int userId,Context c){
    	devices=null;
    	if (c != null&&userId>0) {
			String device_arr = ACache.get(c).getAsString(
					"devicearr" + userId);
			LogUtil.d("arr_list", device_arr+userId);
			try{devices=((ArrayList) JSON.parseArray(device_arr, Device.class));}
			catch(Exception e){
				devices=null;
			}
		}
    	// Covers both a failed parse and parseArray giving no list.
    	if(devices==null){
    		devices=new ArrayList<Device>();
    	}
    	return devices;
    }
    /**
     * Writes the list as JSON under the same per-user key that loadDevices reads. Nothing is
     * stored for a null context or a userId of zero or less, so such a save is never loaded back.
     */
    public void saveDevices(int userId, ArrayList<Device> devices, Context c){
    	if (c != null&&userId>0) {
			
			String device_arr = JSON.toJSONString(devices);
			LogUtil.d("arr_listput", device_arr+userId);
			ACache.get(c).put(
					"devicearr" + userId,device_arr);
		}
    }
    /**
     * Parses the decimal text stored under tempbindid. An absent or non-numeric entry gives -1,
     * and a null context returns cachedId unchanged.
     */
    public int getTempBindId(Context c){
        if (c != null) {
            String id = ACache.get(c).getAsString("tempbindid");
            if (id != null)
                try {
                    cachedId = Integer.parseInt(id);
                } catch (Exception e) {
                    cachedId = -1;
                }
            else
                cachedId = -1;
        }
        return cachedId;
    }
    public void setTempBindId(int id, Context c){
        if (c != null) {
            // Stored as decimal text; for example, 42 becomes "42", which getTempBindId parses
            // back.
            ACache.get(c).put("tempbindid", "" + id);
        }
        }
    /**
     * Parses the same way as getTempBindId, but under the userid key. It returns -1 when no id is
     * stored or the text is not a number.
     */
    public int getUserId(Context c) {
        if (c != null) {
            String id = ACache.get(c).getAsString("userid");
            if (id != null)
                try {
                    cachedId = Integer.parseInt(id);
                } catch (Exception e) {
                    cachedId = -1;
                }
            else
                cachedId = -1;
        }
        return cachedId;
    }
    public void setUserId(int id, Context c) {
        if (c != null) {
            ACache.get(c).put("userid", "" + id);
        }
    }
    public boolean isDeviceStatusLoaded() {
        return isDeviceStatusLoaded;
    }

    public void setDeviceStatusLoaded(boolean isDeviceStatusLoaded) {
        this.isDeviceStatusLoaded = isDeviceStatusLoaded;
    }
    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static  AppPreferences getInstance(){
        if(instance==null){
        	    instance=new AppPreferences();
        }
        return instance;
    }
    /**
     * Stores the response text as given; parsing waits until loadStudySites.
     */
    public static  void saveStudyWebSiteList(String content, Context c){
    	       	ACache.get(c).put("studyWebSiteList",content);
    }
    
    /**
     * Parses the stored text into a StudyResponse and returns its site list with each image
     * address completed. It returns null when nothing is stored, when parsing throws a
     * JSONException, or when the response has no sites.
     */
    public static List<StudySite> loadStudySites(Context c) {
		List<StudySite> studySites = null;
		String content = ACache.get(c).getAsString("studyWebSiteList");
		if (content != null) {
			StudyResponse studyResponse=null;
			if (content != null) {
				try {
					studyResponse = JSON.parseObject(content,StudyResponse.class);
				} catch (JSONException e) {
				}
			}
			String url=null;
			if(studyResponse!=null){
				url=studyResponse.getUrl();
				studySites=studyResponse.getSites();
			}
			if (studySites != null) {
				for (StudySite site : studySites) {
					// Prefixes each image name with the response's base url; for example, url
					// "img/" and image "a.png" give "img/a.png".
					site.setImg_url(url + site.getImg());
				}
			}
		}
		return studySites;
	}
    
    /**
     * Reads the cache on every call; no field keeps this value.
     */
    public String getAppUpdateUrl(Context c) {
        return ACache.get(c).getAsString(
                "AppUpdateUrl");
    }

    public void setAppUpdateUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put(
                    "AppUpdateUrl", url);
        }
    }
    /**
     * With no context, returns the last value read. Otherwise it parses the DeviceId entry and
     * gives -1 when that entry is absent or non-numeric.
     */
    public int getDeviceId(Context c){
        if(c==null){
            return deviceId;
        }
        String id = ACache.get(c).getAsString(
                "DeviceId");
        if (id != null)
            try {
                deviceId = Integer.parseInt(id);
            } catch (Exception e) {
                deviceId = -1;
            }
        else
            deviceId = -1;
        return deviceId;
    }
    /**
     * Stores deviceId as decimal text for getDeviceId to parse.
     */
    public void setDeviceId(int  deviceId, Context c){
        ACache.get(c).put(
                "DeviceId", ""+deviceId);
    }
    /**
     * An absent entry reads as false and overwrites needReCreateMain, so after a read with a
     * context the field matches the cache.
     */
    public boolean isReCreateMainActivity(Context c) {
        if (c != null) {
        	needReCreateMain = "1".equals(ACache
                    .get(c).getAsString("reCreateMainActivity"));
        }
        return needReCreateMain;
    }
    public void setReCreateMainActivity(boolean recreate, Context c) {
        String result = recreate ? "1" : "0";
        if (c != null) {
            ACache.get(c)
                    .put("reCreateMainActivity", result);
        }
    }
    /**
     * Like the other url getters below, a non-null context refreshes the field from the cache,
     * setting it to null when the key is absent.
     */
    public String getRouterUpdateUrl(Context c){
        
        if (c != null) {
        	routerUpdateUrl=ACache.get(c)
                    .getAsString("RouterUpdateUrl");
        }
        return routerUpdateUrl;
    }
    public void setRouterUpdateUrl(String url,Context c){
        if (c != null) {
            ACache.get(c)
                    .put("RouterUpdateUrl", url);
        }
    }
    public String getAppDescUrl(Context c) {
        if (c != null) {
            appDescUrl = ACache
                    .get(c).getAsString("AppDescUrl");
        }
        return appDescUrl;
    }
    public void setAppDescUrl(String url, Context c) {
        if (c != null) {
            ACache
                    .get(c).put("AppDescUrl", url);
        }
    }
    public String getRouterDescUrl(Context c) {
        if (c != null) {
            routerDescUrl = ACache.get(c).getAsString("RouterDescUrl");
        }
        return routerDescUrl;
    }
    public void setRouterDescUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put("RouterDescUrl", url);
        }
    }
    public String getAppImgUrl(Context c) {
        if (c != null) {
            appImgUrl = ACache.get(c).getAsString("AppImgUrl");
        }
        return appImgUrl;
    }
    public void setAppImgUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put("AppImgUrl", url);
        }
    }
    public String getAppInfUrl(Context c) {
        if (c != null) {
            appInfUrl = ACache.get(c).getAsString("AppInfUrl");
        }
        return appInfUrl;
    }
    public void setAppInfUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put("AppInfUrl", url);
        }
    }
    public String getSsid(Context c) {
        if (c != null) {
            ssid = ACache
                    .get(c).getAsString("ssid");
        }
        return ssid;
    }
    /**
     * A null ssid is ignored, so the stored value stays as it was.
     */
    public void setSsid(String ssid, Context c) {
        if (c != null && ssid != null) {
            ACache
                    .get(c).put("ssid", ssid);
        }
    }
    public String getBindSsid(Context c) {
        if (c != null) {
            bindSsid = ACache
                    .get(c).getAsString("bingssid");
        }
        return bindSsid;
    }
    /**
     * Unlike setSsid, this does not skip a null ssid: the concatenation stores the text "null",
     * which getBindSsid then returns as a non-null string.
     */
    public void setBindSsid(String ssid, Context c) {
        if (c != null) {
            ACache.get(c).put("bingssid",
                    ""+ ssid);
        }
    }
    public String getStudysJsonUrl(Context c) {
        if (c != null) {
            studysJsonUrl = ACache.get(c)
                    .getAsString("StudysJson_url");
        }
        return studysJsonUrl;
    }
    public void setStudysJsonUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put("StudysJson_url", url);
        }
    }
    public String getAppModelJsonUrl(Context c) {
        if (c != null) {
            appModelJsonUrl = ACache.get(c).getAsString("AppModelJson_url");
        }
        return appModelJsonUrl;
    }
    public void setAppModelJsonUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put("AppModelJson_url", url);
        }
    }
    public String getModelsJsonUrl(Context c) {
        if (c != null) {
            modelsJsonUrl = ACache.get(c).getAsString("ModelsJson_url");
        }
        return modelsJsonUrl;
    }
    public void setModelsJsonUrl(String url, Context c) {
        if (c != null) {
            ACache.get(c).put("ModelsJson_url", url);
        }
    }
    /**
     * Refreshes needRemindBindDevice from the NeedRemindBindDevice entry; shouldShowRemind checks
     * this first.
     */
    public boolean isNeedRemindBindDevice(Context c){
        
        if (c != null) {
        	needRemindBindDevice = "1".equals(ACache.get(c).getAsString("NeedRemindBindDevice"));
        }
        return needRemindBindDevice;
    }
    public void setNeedRemindBindDevice(boolean needRemind, Context c) {
        String result = needRemind ? "1" : "0";
        if (c != null) {
            ACache.get(c).put("NeedRemindBindDevice",
                    result);
        }
    }
    /**
     * The answer is the in-memory isWifiRemindPending flag, which is also copied into
     * wifiRemindCached; c and the cache are not consulted.
     */
    public boolean isNeedRemindWifi(Context c){
    	wifiRemindCached=getInstance().isWifiRemindPending();
        return wifiRemindCached;
    }
    
    /**
     * Appends location to the JSON array under updateloactionlist and writes the whole array back.
     * Duplicates are kept, and a missing array starts empty.
     */
    public void addUpdateLocation(int location, Context c){
    	   if(c!=null){
    	    JSONArray jsArray=ACache.get(c).getAsJSONArray("updateloactionlist");
    	    if(jsArray==null){
    	        jsArray=new JSONArray();
    	    }
    	    jsArray.put(location);
    	    ACache.get(c).put("updateloactionlist", jsArray);
    	   }
    }
    
    /**
     * Scans the stored array for an equal int. It returns false for a null context or a missing
     * array, and also when getInt fails on an element before a match is found.
     */
    public boolean hasUpdateLocation(int location, Context c){
        if(c!=null){
         JSONArray jsArray=ACache.get(c).getAsJSONArray("updateloactionlist");
         if(jsArray==null){
             jsArray=new JSONArray();
         }
         try {
             for(int i=0;i<jsArray.length();i++){
                 if(jsArray.getInt(i)==location){
                     return true;
                 }
             }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
         
        }
        return false;
 }
    
    public void setNeedRemindWifi(boolean needRemind,Context c){
    	  String result = needRemind ? "1" : "0";
          if (c != null) {
              ACache.get(c).put("NeedRemindWifi",
                      result);
          }
    	
    }
    
    /**
     * The String and int overloads build the same key, so marking the int 5 is seen when checking
     * the string "5". A null context always reads as unchecked.
     */
    public boolean isAppVersionChecked(String appVersion, Context c){
        if(c!=null){
            String result= ACache.get(c).getAsString("appversion"+appVersion);
            return "1".equals(result);
        }
        return false;
    }
    public void markAppVersionChecked(String appVersion,Context c){
        if(c!=null){
            // 12 hours in seconds (43200); once the entry expires, the version reads as unchecked
            // again.
            int seconds=12*60*60;
            ACache.get(c).put("appversion"+appVersion,"1", seconds);
        }
    }
    
    public boolean isAppVersionChecked(int appVersion, Context c){
        if(c!=null){
            String result= ACache.get(c).getAsString("appversion"+appVersion);
            return "1".equals(result);
        }
        return false;
    }
    public void markAppVersionChecked(int appVersion,Context c){
        if(c!=null){
            int seconds=12*60*60;
            ACache.get(c).put("appversion"+appVersion,"1", seconds);
        }
    }
    
    /**
     * shouldShowRemind calls this second, and only when the bind-device check was false.
     */
    public boolean isNeedRemindUpdate(Context c){
        if(c!=null){
         needRemindUpdate="1".equals(ACache.get(c).getAsString("isNeedRemindUpdate"));
        }
        return needRemindUpdate;
    }
    
    public void setNeedRemindUpdate(boolean needRemind,Context c){
        String result = needRemind ? "1" : "0";
        if (c != null) {
            ACache.get(c).put(
                    "isNeedRemindUpdate", result);
        }
    }

    /**
     * Channel 1 also counts the in-memory app-remind flag; other channels use only the
     * bind-device, update and wifi flags. The checks run in that order and stop at the first true,
     * so later getters may leave their fields unrefreshed. Example: with both stored flags "0", no
     * wifi remind and an app remind pending, channel 1 gives true and any other channel gives
     * false.
     */
    public boolean shouldShowRemind(Context context) {
        boolean result=false;
        if(ChannelState.getInstance().getCurrentChannel()==1){
        if(isNeedRemindBindDevice(context)||isNeedRemindUpdate(context)||isNeedRemindWifi(context)||getInstance().isAppRemindPending()){
            result=true;
        }else{
            result=false;
        }
        }else{
            if(isNeedRemindBindDevice(context)||isNeedRemindUpdate(context)||isNeedRemindWifi(context)){
                result=true;
            }else
                result=false;
        }
        return result;
    }
    
    /**
     * Gives the same answer as shouldShowRemind.
     */
    public boolean isRemindNeeded(Context c){
        return shouldShowRemind(c);
    }
    
    public boolean isAdShown() {
        return isAdShown;
    }
    
    public void setAdShown(boolean isAdShown) {
        this.isAdShown = isAdShown;
    }

    /**
     * Like routerId below, kept only in memory for this process.
     */
    String routerPassword = null;

    public String getRouterPassword() {
        return routerPassword;
    }
    
    public void setRouterPassword(final String routerPassword) {
        this.routerPassword = routerPassword;
    }

    int routerId;
    public int getRouterId() {
        return routerId;
    }

    public void setRouterId(final int routerId) {
        this.routerId = routerId;
    }
    /**
     * Caches info for one app id for 86400 seconds (24 hours). getAppInfo returns null when no
     * entry is found or the context is null.
     */
    public void saveAppInfo(long id, Context c, String info){
        if (c != null) {
            int seconds=24*60*60;//24H
            ACache.get(c).put(
                    "appinfo"+id, info, seconds);
        }
    }
    
    public String getAppInfo(long id, Context c){
        String info=null;
        if (c != null) {
                 info = ACache.get(c).getAsString(
                        "appinfo"+id);
        }
        return info;
    }

    public boolean isUmengTokenSet(Context c){
        boolean result=false;
        if(c!=null){
            String value=ACache.get(c).getAsString("umengtoken");
            result="1".equals(value);
        }
        return result;
    }

    public void setUmengTokenSet(boolean result,Context c){
        String value=result?"1":"0";
        if(c!=null){
            ACache.get(c).put("umengtoken",value);
        }
    }
    /**
     * Loads the response saved for one router and marks it offline before returning it: connected
     * is set to false, and every terminal and app flag is overwritten with fixed text. A null
     * context returns the last loaded response, while a missing entry returns null and clears that
     * field.
     */
    public MainResponse loadOfflineResponse(Context c,int routerId){
    	if (c != null) {
    		offlineResponse=	(MainResponse) ACache.get(c).getAsObject(
    					"offline"+routerId);
    		if(offlineResponse!=null){
    			offlineResponse.setConnected(false);
    			List<Terminal> terminals=offlineResponse.getTerminals();
    			if(terminals!=null&&terminals.size()>0){
    				for(Terminal terminal:terminals){
    					terminal.setFlag("FFFFFFF");
    					List<App> apps=terminal.getApps();
    					if(apps!=null&&apps.size()>0){
    						for(App app:apps){
    							app.setFlag("FTFFF");
    						}
    					}
    				}
    			}
    		}
    	}
		return offlineResponse;
    }
    /**
     * Serializes the response under "offline" plus routerId, the key loadOfflineResponse reads.
     * Nothing is stored for a null context or a null response.
     */
    public void saveOfflineResponse(MainResponse response, Context c, int routerId){
    	if (c != null&&response!=null) {
    		if(response==null){
    			ACache.get(c).remove(
						"offline"+routerId);
    		}else
    		ACache.get(c).put(
				"offline"+routerId, response);
    	}
    }
    public boolean isFirstLaunch(){
        return isFirstLaunch;
    }

    public void setFirstLaunch(boolean isFirstLaunch){
        this.isFirstLaunch=isFirstLaunch;
    }
    /**
     * Stored with no lifetime, unlike the ad notice below.
     */
    public void markGiftRequested(Context context){
		if (context != null) {
			ACache.get(context).put("getgift",
					"1");
		}
    }
    
	/**
	 * A null context is treated as "0", so the answer is false.
	 */
	public boolean hasGiftRequested(Context context) {
		if ("1".equals(context!=null?ACache.get(context)
				.getAsString("getgift"):"0")) {
			return true;
		}
		return false;
	}
    
	/**
	 * Stored with an 86400-second lifetime, so the notice becomes due again a day after it was
	 * marked.
	 */
	public void markAdNoticeShown(Context context) {
		if (context != null) {
			ACache.get(context).put("adnotice",
					"1", 24 * 60 * 60);
		}
	}

	/**
	 * The inverse of the stored flag. It is true when the entry is absent, expired or not "1", and
	 * also for a null context, which counts as "0".
	 */
	public boolean shouldShowAdNotice(Context context) {
		if (!"1".equals(context != null ? ACache.get(context)
				.getAsString("adnotice") : "0")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Records one outcome per package and time, as "1" or "0". For example, package "p" at time
	 * 100 uses the key "AppRecop100".
	 */
	public void saveAppRecommendation(Context c, String pkg,long time,boolean success){
        String suc=success?"1":"0";
		   if(c!=null){
			   ACache.get(c).put("AppReco"+pkg+time,
			    		   suc);
		   }
	}
	/**
	 * Returns "1" or "0" as saved, or "-1" when the context is null or nothing is stored for that
	 * package and time.
	 */
	public String getAppRecommendation(Context c, String pkg,long time){
		String suc="-1";
		   if(c!=null){
			   suc=ACache.get(c).getAsString("AppReco"+pkg+time);
		   }
		   if(suc==null){
			   suc="-1";
		   }
		   return suc;
		}
    
    /**
     * The key joins source, the range value, routerId and id as text with no separator. Any
     * exception while reading gives null.
     */
    public String getAnalysisCache(Context context, int routerId, int id, String source,
        AnlyLlActivity.TimeRange type) {
    String content = null;
    if (context != null) {
        try {
            {
                content = ACache.get(context).getAsString(source+type.getValue()+routerId+id);
            }
        } catch (Exception e) {
        }
    }
    return content;
}

/**
 * Today's results get a 3600-second (one hour) lifetime and every other range 86400 seconds, so
 * today's figures expire sooner.
 */
public void saveAnalysisCache(
        Context context, int routerId, int id ,String source, AnlyLlActivity.TimeRange type,
        String content) {
    if (context != null ) {
        if(type == AnlyLlActivity.TimeRange.TODAY)   
        		{
        		ACache.get(context).put(source+type.getValue()+routerId+id, content, 60 * 60 );//1 hour
        		}
        else
			{
				ACache.get(context).put(source+type.getValue()+routerId+id, content, 24 * 60 * 60);
			}	
        }
}	

		/**
		 * Works like getAnalysisCache, but the key starts with startTime as decimal text instead
		 * of a source.
		 */
		public String getAnalysisCacheByTime(
		Context context, int routerId, int id,long startTime, AnlyLlActivity.TimeRange type) {
String content = null;
if (context != null) {
	try {
		{
			content = ACache.get(context).getAsString(""+startTime+type.getValue()+routerId+id);
		}
	} catch (Exception e) {
	}
}
return content;
}

/**
 * Uses the same lifetimes as saveAnalysisCache (one hour for TODAY, a day otherwise) under the key
 * getAnalysisCacheByTime reads.
 */
public void saveAnalysisCacheByTime(
	Context context, int routerId, int id,long startTime,  AnlyLlActivity.TimeRange type,
	String content) {
if (context != null ) {
if(type == AnlyLlActivity.TimeRange.TODAY)   
		{
		ACache.get(context).put(""+startTime+type.getValue()+routerId+id,
		content, 60 * 60 );//1 hour
		}
	else
	{
		ACache.get(context).put(""+startTime+type.getValue()+routerId+id,
		content, 24 * 60 * 60);  
	}	
}
}	
}
