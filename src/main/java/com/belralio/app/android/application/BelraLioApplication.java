/*
 * Sets up the shared ImageLoader and the umeng push agent when the process starts. It then holds
 * the state that screens read and write through plain getters and setters for as long as the
 * process lives. Two static helpers fill the model-name map and the limit-model list from JSON
 * strings. Screens can register under a name, so that other code can later close them with
 * finishActivity. The state lives only in memory, so a new process starts again from the field
 * defaults below.
 */
package com.belralio.app.android.application;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.ConnectionConfig;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.StudySite;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application object: state the screens and the service share while the process lives, and
 * the umeng push handlers.
 */
public class BelraLioApplication extends Application {

	/**
	 * Static, so there is one value for the whole process, set and read from outside this class.
	 */
	public static boolean initialized;

	private String shareUrl;
	private String shareText;
	private String pushToken;
	private boolean unbound;
	private ConnectionConfig.Adcontrol adControl;
	private List<AdNotice> adNotices;
	private boolean downloadMode;
	/**
	 * Starts as an empty list, so getStudySites never returns null unless setStudySites is handed
	 * null.
	 */
	private List<StudySite> studySites = new ArrayList<StudySite>();
	/**
	 * Stays null until loadLimitModels gets a non-empty JSON string.
	 */
	private List<LimitModel> limitModels;
	/**
	 * Null until loadModelNames runs with non-empty JSON; each such call replaces the whole map.
	 */
	private Map<Integer, String> modelNames;
	/**
	 * Created once and returned as is by getAppInfos, so callers add to and read this same list.
	 */
	private List<AppInfo> appInfos = new ArrayList<AppInfo>();
	private MainResponse mainResponse;
	private boolean restored;
	private boolean sitesLoaded;
	private boolean g3Enabled;
	private boolean ready;
	private String currentSelection;
	/**
	 * Screens keyed by the name they registered under; registering a name again replaces the
	 * earlier screen.
	 */
	private Map<String, Activity> activities = new HashMap<String, Activity>();
	private boolean switchDevice;
	/**
	 * autoPlay and notifyEnabled start true; the other booleans start false.
	 */
	private boolean autoPlay = true;
	private boolean notifyEnabled = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// The adapters and screens display their icons through the shared ImageLoader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The push agent is enabled with a register callback that holds this application. The
		// message and notification click handlers are then set on the same agent.
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.enable(new PushRegisterCallback(this));
		pushAgent.setMessageHandler(new PushMessageHandler(this));
		pushAgent.setNotificationClickHandler(new PushClickHandler());
	}

	/**
	 * Model names by vendor id, from a JSON array of {"id", "name", "ename"}: the Chinese name when
	 * chinese is set, else the English one.
	 */
	public static void loadModelNames(BelraLioApplication app, String json, boolean chinese) {
		// Null or empty JSON returns early and keeps the map already loaded.
		if (json == null || json.isEmpty()) {
			return;
		}
		Map<Integer, String> names = new HashMap<Integer, String>();
		// Malformed JSON makes parseArray throw, and nothing here catches it, so the exception
		// goes to the caller.
		JSONArray models = JSON.parseArray(json);
		for (int i = 0; i < models.size(); i++) {
			JSONObject model = models.getJSONObject(i);
			// Example: [{"id":3,"name":"A","ename":"B"}] maps 3 to "B" when chinese is false and
			// to "A" when it is true. A repeated id keeps the later name, and an entry without id
			// is stored under a null key.
			names.put(model.getInteger("id"), model.getString(chinese ? "name" : "ename"));
		}
		// The field is set only after the loop, so a failure partway through never leaves a
		// half-filled map in place.
		app.modelNames = names;
	}

	/** The limit models, from a JSON array of LimitModel. */
	public static void loadLimitModels(BelraLioApplication app, String json) {
		if (json == null || json.isEmpty()) {
			return;
		}
		// Each array element is bound to a LimitModel, and the new list replaces the old one.
		app.limitModels = JSON.parseArray(json, LimitModel.class);
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public void setUnbound(boolean unbound) {
		this.unbound = unbound;
	}

	public void setAdControl(ConnectionConfig.Adcontrol adControl) {
		this.adControl = adControl;
	}

	public List<AdNotice> getAdNotices() {
		return adNotices;
	}

	public void setAdNotices(List<AdNotice> adNotices) {
		this.adNotices = adNotices;
	}

	public boolean isDownloadMode() {
		return downloadMode;
	}

	public void setDownloadMode(boolean downloadMode) {
		this.downloadMode = downloadMode;
	}

	public List<StudySite> getStudySites() {
		// Returns the stored list itself, so changes by the caller show up for every reader.
		return studySites;
	}

	public void setStudySites(List<StudySite> studySites) {
		this.studySites = studySites;
	}

	public List<LimitModel> getLimitModels() {
		return limitModels;
	}

	public Map<Integer, String> getModelNames() {
		return modelNames;
	}

	public List<AppInfo> getAppInfos() {
		return appInfos;
	}

	public MainResponse getMainResponse() {
		return mainResponse;
	}

	public void setMainResponse(MainResponse mainResponse) {
		this.mainResponse = mainResponse;
	}

	public void setRestored(boolean restored) {
		this.restored = restored;
	}

	public void setSitesLoaded(boolean sitesLoaded) {
		this.sitesLoaded = sitesLoaded;
	}

	public boolean isG3Enabled() {
		return g3Enabled;
	}

	public void setG3Enabled(boolean g3Enabled) {
		this.g3Enabled = g3Enabled;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setCurrentSelection(String currentSelection) {
		this.currentSelection = currentSelection;
	}

	public void registerActivity(String name, Activity activity) {
		activities.put(name, activity);
	}

	public void unregisterActivity(String name) {
		activities.remove(name);
	}

	public void finishActivity(String name) {
		// remove hands back the stored screen, so the name is unregistered and the screen finished
		// in one step; an unknown name does nothing.
		Activity activity = activities.remove(name);
		if (activity != null) {
			activity.finish();
		}
	}

	public boolean isSwitchDevice() {
		return switchDevice;
	}

	public void setSwitchDevice(boolean switchDevice) {
		this.switchDevice = switchDevice;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public boolean isNotifyEnabled() {
		return notifyEnabled;
	}

	public void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}
}
