/*
 * Shield page showing two badges, intercepted bad sites and black-listed URLs, each on a tappable
 * row that opens its list screen. setupViews looks up the views and registers the service listener
 * with MainActivity. When a device id above 0 is saved, it also requests both counts through
 * RouterProtocol. Response listeners write results back into the package-private fields and call
 * showCount. Four local broadcasts drive refreshes; they are registered in onActivityCreated and
 * unregistered in onDestroy.
 */
package com.belralio.app.android.discover;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.newversion.activities.InterceptActivity;
import com.belralio.app.android.newversion.activities.InterceptBlackActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;

import org.json.JSONArray;

public class ShieldFragment extends Fragment {
    private MainActivity activity;
    private LocalBroadcastManager broadcastManager;
    private BelraLioApplication app;
    /**
     * Bound to "refresh_binded_device"; reruns setupViews while attached.
     */
    private BroadcastReceiver refreshReceiver = new DeviceRefreshReceiverA(this);
    private BroadcastReceiver resumedReceiver = new ServiceResumeReceiver(this);
    private BroadcastReceiver lostReceiver = new ServiceLostReceiver(this);
    private BroadcastReceiver shieldRefreshReceiver = new ShieldRefreshReceiver(this);
    private ServiceStartListener serviceListener = new ServiceBindListener(this);
    private Animation inAnim;
    private Animation outAnim;
    TextView fraudCountView;
    RelativeLayout badWebLayout;
    RelativeLayout blackWebLayout;
    /**
     * Raw "urls" text from the stat reply, null until one parses; openInterceptList requires it
     * and forwards it to InterceptActivity.
     */
    String webData;
    /**
     * Fraud badge count: the reply's "total", the urls array length, or 0 after a parse failure,
     * depending on which listener filled it.
     */
    int urlCount;
    /**
     * Re-read from the activity on every setupViews call and used for the user id and all three
     * requests.
     */
    MainService service;
    /**
     * Replaced only by a reply whose error field is 0; otherwise keeps the previous array.
     */
    JSONArray blackUrls;
    TextView blackUserCountView;
    int blackUserCount;
    private boolean shown;

    public ShieldFragment() {
    }

    public static ShieldFragment newInstance() {
        return new ShieldFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_shield_page, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (MainActivity)this.getActivity();
        this.app = (BelraLioApplication)this.activity.getApplicationContext();
        this.broadcastManager = LocalBroadcastManager.getInstance(this.activity);
        this.broadcastManager.registerReceiver(this.refreshReceiver, new IntentFilter("refresh_binded_device"));
        this.broadcastManager.registerReceiver(this.shieldRefreshReceiver, new IntentFilter("refresh_shield_page"));
        this.broadcastManager.registerReceiver(this.resumedReceiver, new IntentFilter("connection_resumed"));
        this.broadcastManager.registerReceiver(this.lostReceiver, new IntentFilter("connection_lost"));
        this.setupViews();
    }

    @Override
    public void onAttach(Activity context) {
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        this.activity = (MainActivity)context;
        super.onAttach(context);
    }

    public void setupViews() {
        this.service = this.activity.getService();
        if(this.activity != null) {
            // When called from onActivityCreated, getView returns the layout inflated in
            // onCreateView.
            this.fraudCountView = (TextView)this.getView().findViewById(R.id.fraud_count);
            this.badWebLayout = (RelativeLayout)this.getView().findViewById(R.id.rl_badweb);
            this.blackUserCountView = (TextView)this.getView().findViewById(R.id.blackuser_count);
            this.blackWebLayout = (RelativeLayout)this.getView().findViewById(R.id.rl_blackweb);
            // This default handler runs a firmware version check; BlackUrlsResponseListener
            // replaces it with one that opens the list once black URLs exist.
            this.blackWebLayout.setOnClickListener(new VersionCheckClickListener(this));
            if(this.activity != null) {
                // Paired with removeListener in onDestroy.
                this.activity.addListener(this.serviceListener);
            }

            // Without a saved device id above 0 no data is requested and the badges keep their
            // layout text.
            if(AppPreferences.getInstance().getDeviceId(this.getActivity()) > 0) {
                this.onServiceReady(this.service);
                this.reloadData();
            }
        }

    }

    /**
     * Sends both requests; each reply updates its own badge independently, in whatever order they
     * arrive.
     */
    public void reloadData() {
        this.loadInterceptCount();
        this.loadBlackUrls();
    }

    private void loadFraudUrls() {
        byte defaultUserId = 0;

        int userId;
        try {
            // Any exception, including one from a null service, falls back to 0, which skips the
            // request.
            userId = this.service.getUserId();
        } catch (Exception e) {
            userId = defaultUserId;
        }

        // The stat request is sent only for a positive user id.
        if(userId > 0) {
            RouterProtocol.getInstance().reportRouterStat(this.service.getUserId(), AppPreferences.getInstance().getDeviceId(this.getActivity()), new FraudUrlsResponseListener(this));
        }

    }

    private void loadInterceptCount() {
        byte defaultUserId = 0;

        int userId;
        try {
            // Same fallback as in loadFraudUrls: a failure gives 0 and no request.
            userId = this.service.getUserId();
        } catch (Exception e) {
            userId = defaultUserId;
        }

        if(userId > 0) {
            RouterProtocol.getInstance().reportRouterStat(this.service.getUserId(), AppPreferences.getInstance().getDeviceId(this.getActivity()), new InterceptCountResponseListener(this));
        }

    }

    final void loadBlackUrls() {
        // Unlike the other two loaders this sends without testing the user id.
        RouterProtocol.getInstance().getInterceptUrls(this.service, new BlackUrlsResponseListener(this));
    }

    void onServiceReady(MainService service) {
    }

    /**
     * Any count above 0 gets the red circle; 0 or below shows "0" on green. For example, 5 gives a
     * red "5" and -1 a green "0".
     */
    void showCount(int count, TextView badgeView) {
        if(count > 0) {
            badgeView.setText(String.valueOf(count));
            badgeView.setBackgroundResource(R.drawable.red_circle);
        } else {
            badgeView.setText("0");
            badgeView.setBackgroundResource(R.drawable.round_green_bg);
        }

    }

    @Override
    public void onDestroy() {
        // broadcastManager is set in onActivityCreated, so this relies on that having run.
        this.broadcastManager.unregisterReceiver(this.refreshReceiver);
        this.broadcastManager.unregisterReceiver(this.shieldRefreshReceiver);
        this.broadcastManager.unregisterReceiver(this.lostReceiver);
        this.broadcastManager.unregisterReceiver(this.resumedReceiver);
        if(this.activity != null) {
            this.activity.removeListener(this.serviceListener);
        }

        super.onDestroy();
    }

    /**
     * Opens InterceptActivity with request code 2, passing the count and raw URL text; nothing
     * happens without data or a saved device id.
     */
    final void openInterceptList() {
        if(this.webData != null && AppPreferences.getInstance().getDeviceId(this.getActivity()) > 0) {
            Intent intent = new Intent(this.getActivity(), InterceptActivity.class);
            intent.putExtra("num", this.urlCount);
            intent.putExtra("web_data", this.webData);
            this.startActivityForResult(intent, 2);
        }

    }

    /**
     * Opens InterceptBlackActivity with request code 3, passing the array length and its JSON
     * text.
     */
    final void openBlackList() {
        if(this.blackUrls != null && AppPreferences.getInstance().getDeviceId(this.getActivity()) > 0) {
            Intent intent = new Intent(this.getActivity(), InterceptBlackActivity.class);
            intent.putExtra("num", this.blackUrls.length());
            intent.putExtra("web_data", this.blackUrls.toString());
            this.startActivityForResult(intent, 3);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 from the intercept screen reloads both counts, and code 3 from the black-list
        // screen reloads only the black URLs. Other codes are ignored, and resultCode is not
        // checked.
        switch(requestCode) {
        case 2:
            this.loadInterceptCount();
            this.loadBlackUrls();
            break;
        case 3:
            this.loadBlackUrls();
        }

    }
}
