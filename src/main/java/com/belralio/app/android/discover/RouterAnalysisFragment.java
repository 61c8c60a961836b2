/*
 * Fragment that lists the router's terminals for analysis. Once the activity exists it fetches the
 * main info for the stored device through RouterProtocol behind a loading view.
 * TerminalListResponseListener sorts the returned terminals and installs a TrafficAdapter. Tapping
 * a row opens AnlyLlActivity for that terminal's MAC. The host must be a RouterAnlyLlActivity,
 * since onActivityCreated casts to it.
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

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.TrafficAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.newversion.activities.RouterAnlyLlActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

public class RouterAnalysisFragment extends Fragment {
    private RouterAnlyLlActivity activity;
    private BelraLioApplication app;
    private LocalBroadcastManager broadcastManager;
    /**
     * Filled in onCreateView, before onActivityCreated loads data and attaches the item listener.
     */
    ListView listView;
    /**
     * Set by TerminalListResponseListener and null until the first reply arrives, so an earlier
     * tap yields a null MAC.
     */
    TrafficAdapter adapter;
    private ServiceStartListener serviceListener = new RouterServiceListener(this);

    public RouterAnalysisFragment() {
    }

    public static RouterAnalysisFragment newInstance() {
        return new RouterAnalysisFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View contentView = inflater.inflate(R.layout.frag_router_anly, container, false);
        this.listView = (ListView)contentView.findViewById(R.id.lv_router_anly);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (RouterAnlyLlActivity)this.getActivity();
        this.app = (BelraLioApplication)this.activity.getApplicationContext();
        this.broadcastManager = LocalBroadcastManager.getInstance(this.activity);
        // Both calls use listView, which onCreateView has already set by this point.
        this.loadTerminals();
        this.setListeners();
    }

    final void setListeners() {
        this.listView.setOnItemClickListener(new TerminalItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadTerminals() {
        try {
            this.activity.getService();
        } catch (Exception e) {
            ;
        }

        // The device id saved in preferences selects which router's terminals are requested.
        int deviceId = AppPreferences.getInstance().getDeviceId(this.activity);
        AppUtils.showLoadingView(this.getActivity());
        RouterProtocol.getInstance().getMainInfo(deviceId, this.activity.getService(), new TerminalListResponseListener(this));
    }
}
