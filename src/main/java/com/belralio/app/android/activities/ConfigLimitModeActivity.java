/*
 * Shows the apps a terminal uses within one limit mode, split into an allowed tab and a limited
 * tab. loadApps requests the terminal's app list. applyAppResponse keeps the apps of this mode,
 * fills in icon and name from the application's app info list or downloads missing info, sorts the
 * lists and builds one adapter per tab. refreshLists is the shared redraw step: it notifies both
 * adapters, shows the one for the current tab and shows or hides the empty-list text.
 * updateAppWhitelist sends one app's flag change for the terminal.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.AppAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.FileDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigLimitModeActivity extends BaseServiceActivity {

	/**
	 * allApps holds every app of this mode; allowedApps and limitedApps split it by whitelist flag
	 * and back the two adapters.
	 */
	List<App> allApps = new ArrayList<App>();
	List<App> allowedApps = new ArrayList<App>();
	List<App> limitedApps = new ArrayList<App>();
	private ListView appListView;
	private TextView titleText;
	RelativeLayout allowLayout, limitLayout;
	View allowDivider, limitDivider;
	TextView allowText, limitText;
	private TextView emptyText;
	private ImageView backIcon;
	AppAdapter allowAdapter, limitAdapter;
	private int modeId;
	private String terminalMac;
	/**
	 * False by default, so the allowed list is shown first, matching the tab highlighted in
	 * bindViews.
	 */
	boolean showingLimited;
	private String limitModeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limit_mode);
		setupToolbar();
		switch (ChannelConfig.getChannelId(context)) {
			default: {
			} break;
		}
		// The mode id defaults to 0 when the intent carries none.
		modeId = getIntent().getIntExtra("mode_id", 0);
		terminalMac = getIntent().getStringExtra("terminal_mac");
		limitModeTitle = getIntent().getStringExtra("limit_mode_title");
		serviceListener = new ConfigLimitServiceListener(ConfigLimitModeActivity.this);
	}

	final void bindViews() {
		appListView = (ListView) findViewById(R.id.app_list);
		backIcon = (ImageView) findViewById(R.id.back);
		allowLayout = (RelativeLayout) findViewById(R.id.allow);
		limitLayout = (RelativeLayout) findViewById(R.id.limit);
		allowDivider = findViewById(R.id.allow_divider);
		limitDivider = findViewById(R.id.limit_divider);
		allowText = (TextView) findViewById(R.id.allow_text);
		limitText = (TextView) findViewById(R.id.limit_text);
		emptyText = (TextView) findViewById(R.id.no_available_apps);
		titleText = (TextView) findViewById(R.id.title);
		// The mode title from the intent is joined directly to the localized limit word, with no
		// separator.
		titleText.setText(limitModeTitle + this.getString(R.string.limit));
		backIcon.setOnClickListener(new ConfigLimitCloseListener(ConfigLimitModeActivity.this));
		allowLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
		allowLayout.setOnClickListener(new LimitBlacklistTabListener(ConfigLimitModeActivity.this));
		limitLayout.setOnClickListener(new LimitWhitelistTabListener(ConfigLimitModeActivity.this));
	}

	final void loadApps() {
		AppUtils.showLoadingView(ConfigLimitModeActivity.this);
		RouterProtocol.getInstance().getHostApp(AppPreferences.getInstance().getDeviceId(ConfigLimitModeActivity.this), service, terminalMac, null, new LimitAppListCallback(this));
	}

	void applyAppResponse(AppResponse res) {
		List<App> assignedApps = res.getApps();
		allApps.clear();
		// When the response has no app list, allApps is left empty, but the tab lists and adapters
		// keep their previous contents.
		if (assignedApps != null) {
			for (App assigned : assignedApps) {
				// Integer division by one million gives the mode an app id belongs to. For
				// example, id 3000025 yields 3, so that app is kept only when modeId is 3.
				if (assigned.getId() / 1000000 == modeId) {
					allApps.add(assigned);
				}
			}
			allowedApps.clear();
			limitedApps.clear();
			String appImgUrl = AppPreferences.getInstance().getAppImgUrl(ConfigLimitModeActivity.this);
			List<AppInfo> appInfos = app.getAppInfos();
			if (allApps != null) {
				for (App assigned : allApps) {
					// Stays true when no app info entry matches the id; the info is then
					// downloaded while the app is still listed.
					boolean needReload = true;
					for (AppInfo info : appInfos) {
						if (assigned.getId() == info.getId()) {
							assigned.setIcon(appImgUrl + info.getImg());
							assigned.setName(info.getName());
							needReload = false;
							break;
						}
					}
					if (needReload) {
						loadAppIcon(assigned.getId());
					}
					if (assigned.isInWhitelist()) {
						allowedApps.add(assigned);
					} else {
						limitedApps.add(assigned);
					}
				}
			}
			// Sorting uses the App class's own ordering, applied to each list separately.
			Collections.sort(allApps);
			Collections.sort(allowedApps);
			Collections.sort(limitedApps);
			// The adapters are rebuilt on every response, each with its own seek bar listener, and
			// refreshLists then picks one for the list view.
			limitAdapter = new AppAdapter(ConfigLimitModeActivity.this, limitedApps, new LimitSeekBarListener(this));
			allowAdapter = new AppAdapter(ConfigLimitModeActivity.this, allowedApps, new LimitSeekBarOffListener(this));
			refreshLists();
		}
	}
	
	final void updateAppWhitelist(long id, boolean inWhiteList) {
		AppUtils.showLoadingView(ConfigLimitModeActivity.this);
		// The app id is sent as a decimal string, and the callback is given the same id and flag.
		RouterProtocol.getInstance().setAppWhite(AppPreferences.getInstance().getDeviceId(ConfigLimitModeActivity.this), service,
				terminalMac, String.valueOf(id), inWhiteList, new LimitAppFlagCallback(this, id, inWhiteList));
	}

	private void loadAppIcon(long appId) {
		// The info URL is the stored base followed by the numeric app id.
		FileDownloader.download(AppPreferences.getInstance().getAppInfUrl(ConfigLimitModeActivity.this) + appId, new AppInfoLoadCallback(this));
	}

	final void refreshLists() {
		if (allowAdapter != null) {
			allowAdapter.notifyDataSetChanged();
		}
		if (limitAdapter != null) {
			limitAdapter.notifyDataSetChanged();
		}
		if (showingLimited) {
			appListView.setAdapter(limitAdapter);
		} else {
			appListView.setAdapter(allowAdapter);
		}
		// Before the first response both adapters are null, so the empty text shows.
		if (appListView != null && appListView.getAdapter() != null) {
			if (appListView.getAdapter().getCount() == 0) {
				emptyText.setVisibility(View.VISIBLE);
			} else {
				emptyText.setVisibility(View.GONE);
			}
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}
	}

}
