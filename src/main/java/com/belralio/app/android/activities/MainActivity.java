/*
 * Hosts the main pager and its tab bar. MainService is bound only after the pager has posted its
 * first layout, and notifyListeners hands the bound service to every listener added with
 * addListener. One of two sets of tab and page listeners is wired, chosen by
 * AppUtils.isPartnerEnChannel, which also hides the security tab. Four local broadcasts and the
 * system connectivity change are registered in onCreate and unregistered in onDestroy. Most public
 * methods forward router and cloud requests to RouterProtocol or MainService using mainService, so
 * they need the service to be bound.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.MainPagerAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager of MainFragment, DiscoverFragment, ShieldFragment (not in compact
 * channels) and AccountFragment with a tab bar, bound to MainService for the fragments.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Static so that resetViewPager can reach the pager without an instance. It is cleared in
     * onDestroy only by the instance that is current.
     */
    public static ViewPager viewPager;
    /**
     * Set in onResume and cleared in onPause. Because it is static, it reflects whichever
     * MainActivity last changed it.
     */
    public static boolean resumed;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so
     * destroying an older instance does not wipe a newer one.
     */
    private static MainActivity instance;

    public MainService mainService;
    /**
     * Checked before every unbindService. Both onDestroy and stopMainService reset it after
     * unbinding, so the same connection is not unbound twice.
     */
    public boolean serviceBound = false;
    public BelraLioApplication app;
    public LocalBroadcastManager localBroadcastManager;
    /** The page last selected in the pager. */
    public int tabState = 0;
    /** Cover over the screen while a bind is pending; hideOverlay() removes it. */
    public View hideView;

    private View mainTab, discoverTab, securityTab, accountTab, accountReminder, wifiTips;
    /**
     * Header colour of page 0, remembered by applyTabStatusBar and read by applyStatusBar for
     * style 0.
     */
    private boolean mainHeaderBlue = true;
    /**
     * Created with the activity on the main thread, so its posts run on the UI thread. Pending
     * posts are dropped in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * addListener keeps this list free of duplicates.
     */
    private final List<ServiceStartListener> listeners = new ArrayList<ServiceStartListener>();
    private final ServiceConnection serviceConnection = new MainServiceConnection(this);
    private final BroadcastReceiver exitReceiver = new ExitReceiver(this);
    private final BroadcastReceiver kickoffReceiver = new KickoffReceiver(this);
    private final BroadcastReceiver reloadReceiver = new MainReloadReceiver(this);
    private final BroadcastReceiver updateReceiver = new MainUpdateReceiver(this);
    private final BroadcastReceiver networkChangeReceiver = new NetworkChangeReceiver(this);

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        app = (BelraLioApplication) getApplication();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        setContentView(R.layout.main_tabs);

        mainTab = findViewById(R.id.tab_main);
        discoverTab = findViewById(R.id.tab_discover);
        securityTab = findViewById(R.id.tab_security);
        accountTab = findViewById(R.id.tab_account);
        accountReminder = findViewById(R.id.tab_account_reminder);
        wifiTips = findViewById(R.id.wifi_tips);
        hideView = findViewById(R.id.hide_view);
        hideView.setOnClickListener(new MainRefreshClickListener(this));
        // A stored temporary bind id above 0 shows the cover at once.
        if (AppPreferences.getInstance().getTempBindId(this) > 0) {
            hideView.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
        // With a limit of 3 and at most four pages, each page is kept once made instead of being
        // destroyed when it goes off screen.
        viewPager.setOffscreenPageLimit(3);
        // In this channel the security tab is hidden and a separate set of tab, page and tip
        // listeners is used.
        if (AppUtils.isPartnerEnChannel(this)) {
            securityTab.setVisibility(View.GONE);
            mainTab.setOnClickListener(new HomeTabClickListener(this));
            discoverTab.setOnClickListener(new ShowTab1Listener(this));
            accountTab.setOnClickListener(new ShowTab2Listener(this));
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
            findViewById(R.id.wifi_tips_text).setOnClickListener(new ConfigWifiClickListener(this));
        } else {
            mainTab.setOnClickListener(new MainTab0ClickListener(this));
            discoverTab.setOnClickListener(new MainTab1ClickListener(this));
            securityTab.setOnClickListener(new MainTab2ClickListener(this));
            accountTab.setOnClickListener(new MainTab3ClickListener(this));
            viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
            findViewById(R.id.wifi_tips_text).setOnClickListener(new AddDeviceClickListener(this));
        }
        findViewById(R.id.wifi_tips_close).setOnClickListener(new MainDismissClickListener(this));
        // The main tab starts selected to match page 0, and the account reminder mark is set from
        // the preferences.
        selectMainPageTab();
        refreshTabs();

        localBroadcastManager.registerReceiver(exitReceiver, new IntentFilter("finish_main_activity"));
        localBroadcastManager.registerReceiver(kickoffReceiver, new IntentFilter("kick_offline"));
        localBroadcastManager.registerReceiver(reloadReceiver, new IntentFilter("refresh_reminder"));
        localBroadcastManager.registerReceiver(updateReceiver, new IntentFilter("refresh"));
        // Registered on the context rather than the local manager because the connectivity change
        // is a system broadcast; it is unregistered the same way in onDestroy.
        registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // bound once the pager has made its pages, so they get the service and its refresh_terminal
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                bindService(new Intent(MainActivity.this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(exitReceiver);
        localBroadcastManager.unregisterReceiver(kickoffReceiver);
        localBroadcastManager.unregisterReceiver(reloadReceiver);
        localBroadcastManager.unregisterReceiver(updateReceiver);
        unregisterReceiver(networkChangeReceiver);
        // Drops pending overlay-removal posts so that none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if (instance == this) {
            instance = null;
            viewPager = null;
        }
        super.onDestroy();
    }

    public MainService getService() {
        return mainService;
    }

    public void addListener(ServiceStartListener listener) {
        // A listener that is added twice is kept once, so it is notified only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ServiceStartListener listener) {
        listeners.remove(listener);
    }

    /** Hands the newly bound service to every fragment that asked for it. */
    void notifyListeners(MainService service) {
        // Iterates over a copy, so a listener may add or remove listeners while it is being
        // notified.
        for (ServiceStartListener listener : new ArrayList<ServiceStartListener>(listeners)) {
            listener.onServiceReady(service);
        }
    }

    /** Downloads the study, model and app-model lists and registers the push token. */
    void loadData() {
        AppPreferences prefs = AppPreferences.getInstance();
        // Each list is downloaded only when its URL is stored; a null URL skips that list. The
        // push registration task runs on every call regardless.
        if (prefs.getStudysJsonUrl(this) != null) {
            mainService.loadStudys(app, prefs.getStudysJsonUrl(this));
        }
        if (prefs.getModelsJsonUrl(this) != null) {
            mainService.loadModels(app, prefs.getModelsJsonUrl(this));
        }
        if (prefs.getAppModelJsonUrl(this) != null) {
            mainService.loadAppModels(app, prefs.getAppModelJsonUrl(this));
        }
        new RegisterPushTask(this).execute();
    }

    /** After the screen was recreated on a network change, connects again when not logged in. */
    void reconnectIfNeeded() {
        // The flag is cleared before anything else, so the check runs only once per recreation.
        // mainService must already be bound here.
        if (AppPreferences.getInstance().isReCreateMainActivity(this)) {
            AppPreferences.getInstance().setReCreateMainActivity(false, this);
            if (!mainService.isLoggedIn()) {
                mainService.connectDefault();
            }
        }
    }

    public int getTabState() {
        return tabState;
    }

    public boolean isForeground() {
        return resumed;
    }

    public static void resetViewPager() {
        // Does nothing while no instance holds the pager.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public void resetToMainTab() {
        // tabState is reset directly as well as the pager being moved.
        tabState = 0;
        resetViewPager();
    }

    public void showWifiTips() {
        wifiTips.setVisibility(View.VISIBLE);
    }

    public void hideWifiTips() {
        wifiTips.setVisibility(View.GONE);
    }

    public void hideOverlay() {
        // Posted to the main-thread handler, so the removal runs on the UI thread whichever thread
        // calls this.
        handler.post(new RefreshHideRunnable(this));
    }

    /** Shows the reminder mark on the account tab while anything waits for the user. */
    public void refreshTabs() {
        accountReminder.setVisibility(AppPreferences.getInstance().isRemindNeeded(this)
                ? View.VISIBLE : View.GONE);
    }

    /** Style 0 is the main page's header colour, style 1 the other pages'. */
    void applyStatusBar(int style) {
        // The status bar colour can only be set from Lollipop on; earlier versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color;
            if (style == 0) {
                // For example, style 0 with mainHeaderBlue true gives rgb(71, 158, 238), and with
                // it false the gray resource. Any other style uses the main_status_bar resource.
                color = mainHeaderBlue ? Color.rgb(71, 158, 238)
                        : getResources().getColor(R.color.main_header_gray);
            } else {
                color = getResources().getColor(R.color.main_status_bar);
            }
            getWindow().setStatusBarColor(color);
        }
    }

    /** Records the header colour of a page and applies it when that page is shown. */
    public void applyTabStatusBar(int page, boolean blue) {
        // Only page 0 stores its colour; for other pages the blue flag is ignored.
        if (page == 0) {
            mainHeaderBlue = blue;
        }
        // Nothing is painted unless the page is the one recorded in tabState.
        if (tabState == page) {
            applyStatusBar(page == 0 ? 0 : 1);
        }
    }

    void selectMainPageTab() {
        mainTab.setSelected(true);
    }

    void deselectMainPageTab() {
        mainTab.setSelected(false);
    }

    void selectDiscoverTab() {
        discoverTab.setSelected(true);
    }

    void deselectDiscoverTab() {
        discoverTab.setSelected(false);
    }

    void selectSecurityTab() {
        securityTab.setSelected(true);
    }

    void deselectSecurityTab() {
        securityTab.setSelected(false);
    }

    void selectAccountTab() {
        accountTab.setSelected(true);
        // Selecting the account tab also sends ACTION_CHANGE_ACCOUNT_PAGE through the local
        // broadcast manager.
        localBroadcastManager.sendBroadcast(new Intent("ACTION_CHANGE_ACCOUNT_PAGE"));
    }

    void deselectAccountTab() {
        accountTab.setSelected(false);
    }

    /** Closes the cloud link and starts the app again from the launcher. */
    public void logoutAndRestart() {
        if (mainService != null) {
            mainService.closeTcp();
        }
        // Cleared before the launcher starts, so the application is marked as not initialized.
        BelraLioApplication.initialized = false;
        Intent intent = new Intent(this, LauncherActivity.class);
        // CLEAR_TOP with NEW_TASK brings up the launcher and clears the activities above it in its
        // task; this screen then finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void logoutAndStopService() {
        if (mainService != null) {
            mainService.closeTcp();
        }
        // Unlike logoutAndRestart, this leaves the screen open and stops the service instead.
        stopMainService();
    }

    void stopMainService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        // Nulled before stopService, so getService and the request methods see no service
        // afterwards.
        mainService = null;
        stopService(new Intent(this, MainService.class));
    }

    /**
     * Once per router, reports the phone's position at bind time; ApplyResultCallback records
     * the router as done when the report is accepted.
     */
    public void startLocationClient(int deviceId) {
        // Once this router has a stored report, no location is requested.
        if (AppPreferences.getInstance().hasUpdateLocation(deviceId, this)) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for a single update from the network provider, delivered on the calling
            // thread's looper because the looper argument is null.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                    new LocationCallback(this, deviceId), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class, so it holds the activity only through its own field.
     */
    static class LocationCallback implements LocationListener {
        final MainActivity activity;
        final int deviceId;

        LocationCallback(MainActivity activity, int deviceId) {
            this.activity = activity;
            this.deviceId = deviceId;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Sent as one comma-joined string. For example, device 7 at longitude 116.3 and
            // latitude 39.9 gives "7,116.3,39.9".
            RouterProtocol.getInstance().uploadRouterData(deviceId + "," + location.getLongitude()
                    + "," + location.getLatitude(), new ApplyResultCallback(this));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * These three requests pass mainService to RouterProtocol, which is null before binding and
     * after stopMainService.
     */
    public void sendQueryRequest(int deviceId, ResultCallback callback) {
        RouterProtocol.getInstance().getMainInfo(deviceId, mainService, callback);
    }

    public void sendHostRequest(int deviceId, ResultCallback callback) {
        RouterProtocol.getInstance().getWifiAp(deviceId, mainService, callback);
    }

    /**
     * Despite its name, this calls getWifiAp5g.
     */
    public void sendDeviceRequest(int deviceId, ResultCallback callback) {
        RouterProtocol.getInstance().getWifiAp5g(deviceId, mainService, callback);
    }

    /** Renames the router on the cloud. */
    public void sendServiceRequest(int deviceId, String name, ResultCallback callback) {
        mainService.renameDevice(deviceId, name, callback);
    }

    /** Keeps the new router name in the service's list of bound routers. */
    public void sendServiceCommand(int deviceId, String name) {
        mainService.updateBindedDevice(deviceId, name);
    }

    public void blockApp(String mac, long appId, int deviceId, ResultCallback callback) {
        // The app id is sent as a decimal string. blockApp passes false as the last flag and
        // unblockApp passes true.
        RouterProtocol.getInstance().setAppBlack(deviceId, mainService, mac, String.valueOf(appId), false, callback);
    }

    public void unblockApp(String mac, long appId, int deviceId, ResultCallback callback) {
        RouterProtocol.getInstance().setAppBlack(deviceId, mainService, mac, String.valueOf(appId), true, callback);
    }

    public void blockTerminal(String mac, int deviceId, ResultCallback callback) {
        // Same flag convention as the app calls: blockTerminal passes false and unblockTerminal
        // passes true.
        RouterProtocol.getInstance().setHostBlack(deviceId, mainService, mac, false, callback);
    }

    public void unblockTerminal(String mac, int deviceId, ResultCallback callback) {
        RouterProtocol.getInstance().setHostBlack(deviceId, mainService, mac, true, callback);
    }
}
