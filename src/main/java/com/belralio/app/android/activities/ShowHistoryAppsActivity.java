/*
 * Lists the apps a terminal has used. The terminal's MAC arrives as an intent extra, and the list
 * is requested from the router through the bound service. Each returned app is given a name and
 * icon from cached app info before the adapter is refreshed. onCreate only stores a
 * HistoryServiceListener; the views and data are set up by initViews and initData.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.adatpers.ModeAppListAdpater;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FileDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps a terminal (extra "terminal_mac") has used; a row opens that app's page.
 */
public class ShowHistoryAppsActivity extends BaseServiceActivity {

    ListView appListView;
    ModeAppListAdpater appAdapter;
    /**
     * Starts empty. onAppsFetched replaces it rather than filling it, then hands the new list to
     * the adapter.
     */
    List<App> apps = new ArrayList<>();
    String terminalMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_history_apps);
        setupToolbar();
        terminalMac = getIntent().getStringExtra("terminal_mac");
        serviceListener = new HistoryServiceListener(this);
    }

    final void initViews() {
        appListView = (ListView) findViewById(R.id.app_list);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new HistoryCloseListener(this));
        appAdapter = new ModeAppListAdpater(this, apps, null);
        appListView.setAdapter(appAdapter);
        appListView.setOnItemClickListener(new AppItemClickListener(this));
    }

    /**
     * Needs a bound service, since the router call goes through service. onActivityResult checks
     * it before calling here.
     */
    final void initData() {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().getHostApp(AppPreferences.getInstance().getDeviceId(this),
                service, terminalMac, null, new AppsResponseCallback(this));
    }

    /**
     * Shows the fetched apps; names and icons come from the cached app info, or are fetched once
     * per app that has none.
     */
    final void onAppsFetched(AppResponse rep) {
        // A reply without an app list becomes an empty list, so the adapter gets no rows instead
        // of null.
        apps = rep.getApps() != null ? rep.getApps() : new ArrayList<App>();
        String prefix = AppPreferences.getInstance().getAppImgUrl(this);
        for (App app : apps) {
            AppInfo info = null;
            String cached = AppPreferences.getInstance().getAppInfo(app.getId(), this);
            // A null or empty cache entry skips parsing and goes straight to the download branch.
            if (cached != null && cached.length() > 0) {
                try {
                    info = JSON.parseObject(cached, AppInfo.class);
                } catch (JSONException e) {
                    // an unreadable cache entry is fetched again
                }
            }
            if (info != null) {
                // The icon URL is the stored image prefix followed by the cached image path.
                app.setIcon(prefix + info.getImg());
                app.setName(info.getName());
            } else {
                // The request URL is the stored info URL with the app id appended.
                FileDownloader.download(AppPreferences.getInstance().getAppInfUrl(this) + app.getId(),
                        new AppInfoCallback(this, app.getId()));
            }
        }
        appAdapter.setData(apps);
        appAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 with a bound service reloads the list. Any other result is ignored here.
        if (requestCode == 11 && service != null) {
            initData();
        }
    }
}
