/*
 * Builds the list of apps reported by the router and shows them in the fragment's ListView.
 * onCreateView inflates the layout and finds the list, and onActivityCreated then caches the
 * hosting activity, the application and the broadcast manager, asks RouterProtocol for the app
 * list through a ResponseCallback, and sets the item click listener. handleAppResponse fills in
 * each app's display name and icon from study sites, cached AppInfo JSON or a download started by
 * fetchAppInfo. It then binds the list to an AppAnalysisAdapter.
 */
package com.belralio.app.android.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.AppAnalysisAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.Response.Sys_appResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Sys_app;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.newversion.activities.RouterAnlyLlActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.FileDownloader;

import java.util.List;

public class AppAnalysisFragment extends Fragment{
	private ListView listView;
	
	private RouterAnlyLlActivity routerActivity;
	private BelraLioApplication app;
	private LocalBroadcastManager broadcastManager;
	List<Sys_app> apps;
	AppAnalysisAdapter adapter;
	
	/**
	 * When its onServiceReady fires, this listener calls setItemClickListener again and reattaches
	 * the click handler to listView.
	 */
	private ServiceStartListener responseListener = new FragmentServiceListener(this);

	public static AppAnalysisFragment newInstance() {
		return new AppAnalysisFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_app_anly, container, false);
		listView = (ListView) root.findViewById(R.id.lv_app_anly);

		return root;
	}

	/**
	 * listView must already be set by onCreateView, because setItemClickListener uses it. The
	 * result of getActivity() must be a RouterAnlyLlActivity or the cast throws.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		routerActivity = (RouterAnlyLlActivity) getActivity();
		app = (BelraLioApplication) routerActivity.getApplicationContext();
		broadcastManager = LocalBroadcastManager.getInstance(routerActivity);
		loadApps();
		setItemClickListener();
	}
	
	final void setItemClickListener(){
		listView.setOnItemClickListener(new AppItemClickListener(this));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	private void loadApps() {
		RouterProtocol.getInstance().getSysAppInfo(routerActivity.getService(),
				new ResponseCallback(this));
	}
	
	/**
	 * Every app first gets a default name, so an app with no match in any source still shows text.
	 * The adapter is built only for a non-null list, so a response with no apps leaves listView
	 * unchanged.
	 */
	void handleAppResponse(Sys_appResponse response) {
		String imageUrl = AppPreferences.getInstance().getAppImgUrl(getActivity());
		apps = response.getSys_app();

		// 设置各应用的名称和图标
		if (apps != null) {
			for (Sys_app app : apps) {
				// 设置默认名称
				try {
					// If the fragment is detached, getString throws, and the empty catch leaves
					// the name as it was.
					app.setName(getString(R.string.unknow_app));
				} catch (Exception e) {
				}
				// Integer division selects ids from 2000000 to 2999999. For example, 2000123 /
				// 1000000 = 2, while 1999999 gives 1 and takes the cached-info branch.
				if (app.getAppid()/1000000 == 2) {//设置学术站点的图标
					for(StudySite site : AppPreferences.getInstance().loadStudySites(getActivity())){
						if(app.getAppid() == site.getId()){
							app.setIcon(site.getImg_url());
							app.setName(site.getName());
							break;
						}
					}
					// This runs after the preferences loop, so when both sources list the id, the
					// application's entry sets the final name and the icon "tovanicon".
					for(StudySite site : ((BelraLioApplication)getActivity().getApplication()).getStudySites()){
						if(site.getId() == app.getAppid()){
							app.setName(site.getName());
							app.setIcon("tovanicon");
							break;
						}
					}
				} else {
					// 尝试读取已保存的应用信息
					String json = AppPreferences.getInstance().getAppInfo(app.getAppid(),
							getActivity());
					// A non-empty string that fails to parse is handled like a missing one, and
					// both lead to fetchAppInfo. A parsed entry sets the icon to the stored image
					// base URL plus info.getImg().
					if (json != null && json.length() > 0) {
						// 解析Json中的图标地址
						AppInfo info = null;
						try {
							info = JSON.parseObject(json,
									AppInfo.class);
						} catch (JSONException e) {
						}
						if (info == null) {
							fetchAppInfo(app.getAppid());
						}else{
							app.setIcon(imageUrl + info.getImg());
							app.setName(info.getName());
						}
					} else {
						// 尝试下载AppInfo
						fetchAppInfo(app.getAppid());
					}
				}
			}
			adapter = new AppAnalysisAdapter(getActivity(), apps);
			listView.setAdapter(adapter);
		}
	}
	
	private void fetchAppInfo(long appId){
		// The request URL is the stored app-info URL with the numeric id appended, so a base
		// ending in "=" and id 1005 gives "...=1005".
		FileDownloader.download(AppPreferences.getInstance().getAppInfUrl(getActivity()) + appId, new AppInfoLoader(this, appId));
	}
}
