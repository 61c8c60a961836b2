/*
 * Guides the phone onto a router's Wi-Fi. It scans, lists non-guest networks and connects to the
 * one the user picks, then asks the router through RouterProtocol whether the phone shares its
 * network before moving on to login, WAN setup or finishing. WifiStateReceiver turns system Wi-Fi
 * broadcasts into screen updates and into calls to onConnected or onConnectFailed.
 * onWanStatusReceived, onWanDisconnected and checkWanStatus are package-visible entry points for
 * the WAN probe, and SearchMessageHandler repeats that probe on timeout. selectedSsid, retryCount
 * and the two dialog fields are shared across these paths, and both receivers registered during
 * onCreate are removed in onDestroy.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.ScanResultAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.CheckDeviceResponse;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.WifiSecurityUtils.WifiCipher;
import com.belralio.app.android.wifi.NetworkChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends ActionBarActivity {

    /**
     * What-codes for messageHandler. A timeout re-runs the WAN probe up to a limit, and a tick
     * advances dotCount every 200 ms.
     */
    public static final int MSG_SEARCH_TIMEOUT = 11;
    public static final int MSG_ANIMATE_TICK = 12;
    /**
     * Holds the activity only weakly, so messages still queued after the activity is gone are
     * dropped instead of touching it.
     */
    SearchActivity.SearchMessageHandler messageHandler = new SearchActivity.SearchMessageHandler(
            SearchActivity.this);
    LocalBroadcastManager localBroadcastManager;
    private RelativeLayout header;
    private ImageView searchCircle;
    private ListView routerList;
    TextView routerNameText;
    private TextView loginText;
    private Button confirmButton;
    private TextView addHiddenNetText;
    private RelativeLayout searchPage;
    private RelativeLayout selectPage;
    TextView tipsText;
    Dialog wanCheckDialog;
    Dialog wireCheckDialog;
    private Button linkRouterButton;
    String selectedSsid;
    boolean scanStarted = false;
    boolean pendingConnect = false;
    private BelraLioApplication app;
    CheckDeviceResponse checkResponse;
    MainActivity mainActivity;
    List<Device> devices = null;
    /**
     * Counts WAN probes. It is reset to 0 in onCreate and raised by each checkWanStatus call, and
     * the timeout handler stops probing once it reaches 15.
     */
    int retryCount = 0;
    /**
     * Passed on unchanged to ConfigWanActivity and LoginActivity as need_to_bind_device.
     */
    int needToBindDevice;
    boolean alreadyLoggedIn = false;
    boolean needRelogin;
    boolean needsRefresh;
    boolean passwordVisible;
    /**
     * Receives the delayed what-codes 200 and 100 that proceedToNext queues.
     */
    Handler handler = new DelayedTaskHandler(this);
    NetworkChecker networkChecker;
    private WifiStateReceiver wifiReceiver;
    /**
     * Cycles through 1 to 6, advancing on each MSG_ANIMATE_TICK.
     */
    private int dotCount = 0;
    /**
     * When set, the next WIFI_STATE_DISABLED broadcast clears it and turns Wi-Fi back on.
     */
    private boolean wifiEnablePending;
    /**
     * True while the network list page is visible. onBackPressed uses it to return to the search
     * page instead of leaving.
     */
    private boolean selectPageShown;
    /**
     * Registered through LocalBroadcastManager for the finish_search_activity action, so other
     * screens can close this one.
     */
    private BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        // 动态修改search界面图标
        ImageView logo = (ImageView) findViewById(R.id.logo);
        ImageView selectRouter = (ImageView) findViewById(R.id.select_router);
        ImageView router = (ImageView) findViewById(R.id.router);
        TextView logoText = (TextView) findViewById(R.id.logo_text);
        TextView loginText = (TextView) findViewById(R.id.login_text);
        // The channel config maps keys to resource ids, which is why getInt results are passed
        // straight to setImageResource and getString.
        JSONObject object = ChannelConfig.buildChannelConfig(this);

        // If the config has no search_titl entry, the logo falls back to a default drawable before
        // the channel switch runs.
        try {
            object.getInt("search_titl");
        } catch (JSONException e) {
            e.printStackTrace();
            logo.setImageResource(R.drawable.logo_chuyun);
        }
        // Channel 1000 keeps the layout's own texts and only swaps in an international logo
        // outside a Chinese locale.
        switch (ChannelConfig.getChannelId(this)) {
            case 1000:
                if (!AppUtils.isChineseLocale(this)) {
                    logo.setImageResource(R.drawable.inter_logo_chuyun);
                }
                break;
            default: {
                // All four keys are read before any view changes. A single missing key therefore
                // throws before anything is applied, and the layout defaults stay as they are.
                try {
                    int searchTxt1 = object.getInt("serach_txt1");
                    int searchTxt2 = object.getInt("serach_txt2");
                    int wifiRestart = object.getInt("wifi_restart_img");
                    int searchTitle = object.getInt("search_titl");
                    selectRouter.setImageResource(wifiRestart);
                    logo.setImageResource(searchTitle);
                    router.setImageResource(wifiRestart);
                    logoText.setText(getString(searchTxt1));
                    loginText.setText(getString(searchTxt2));

                    // This channel name overrides the logo set just above, so the check must come
                    // after it.
                    if ("RUIYINEN".equals(AppUtils.getMetaData(this, "UMENG_CHANNEL"))) {
                        logo.setImageResource(R.drawable.ruiyinen_about_us_logo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }


        setupToolbar();

        // Starts the WAN probe budget at zero for this screen.
        this.retryCount = 0;
        this.app = (BelraLioApplication) this.getApplicationContext();
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.localBroadcastManager.registerReceiver(this.finishReceiver, new IntentFilter(
                "finish_search_activity"));
        // already_login decides whether bindViews hides the login link and whether proceedToNext
        // finishes or opens login.
        this.alreadyLoggedIn = this.getIntent()
                .getBooleanExtra("already_login", false);
        this.needRelogin = this.getIntent().getBooleanExtra("need_login", false);
        // bindViews also starts the network check, which registers the Wi-Fi receiver, so the
        // receiver is live from the end of onCreate.
        this.bindViews();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Listens for Wi-Fi on/off, connection state, supplicant state and finished scans. The
     * registration is undone in onDestroy.
     */
    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        wifiReceiver = new WifiStateReceiver();
        registerReceiver(wifiReceiver, filter);
    }

    private void bindViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        addHiddenNetText = (TextView) findViewById(R.id.tv_add_hidden_net);
        addHiddenNetText.setOnClickListener(new RefreshClickListener(this));
        searchPage = (RelativeLayout) findViewById(R.id.search_page);
        selectPage = (RelativeLayout) findViewById(R.id.select_page);
        confirmButton = (Button) findViewById(R.id.confirm);
        routerNameText = (TextView) findViewById(R.id.router_name);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        routerList = (ListView) findViewById(R.id.router_list);
        tipsText = (TextView) findViewById(R.id.tips);
        loginText = (TextView) findViewById(R.id.login_text);
        linkRouterButton = (Button) findViewById(R.id.link_router);
        linkRouterButton.setOnClickListener(new CurrentWifiClickListener(this));
        // Logged-in users never see the login link, so only the other case gets a click listener.
        if (this.alreadyLoggedIn) {
            JSONObject object = ChannelConfig.buildChannelConfig(this);
            loginText.setVisibility(View.GONE);
            try {
                object.getString("buy_address");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loginText.setOnClickListener(new LoginClickListener(this));
        }
        // Must run after the views above are bound, since it attaches the rescan listener to
        // searchCircle.
        initNetworkCheck();
    }

    private void bindSearchClick() {
        View.OnClickListener rescanListener = new RescanClickListener(this);
        this.searchCircle.setOnClickListener(rescanListener);
    }

    /**
     * Offers to turn Wi-Fi on when it is off, but registers the receiver either way, so the later
     * WIFI_STATE_ENABLED broadcast can start a scan.
     */
    private void initNetworkCheck() {
        this.networkChecker = new NetworkChecker(this);

        if (!networkChecker.isWifiEnabled()) {
            showWifiDisabledDialog();
        }

        registerWifiReceiver();
        bindSearchClick();
    }

    private void showWifiDisabledDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.open_wifi_tips));
        alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                new WifiDisconnectDialogListener(this));
        alertDialogBuilder.setNegativeButton(getString(R.string.no),
                new OpenWifiHintDialogListener(this));
        alertDialogBuilder.show();
    }

    /**
     * Builds a fresh adapter from the current scan results minus guest networks on every call. The
     * item click listener is given the same adapter the list shows.
     */
    final void refreshRouterList() {
        List<ScanResult> scanResults = filterGuestNetworks(this.networkChecker
                .getScanResults());
        ScanResultAdapter adapter = new ScanResultAdapter(this,
                scanResults);
        this.routerList.setAdapter(adapter);
        this.mainActivity = MainActivity.getInstance();
        this.routerList.setOnItemClickListener(new WifiItemClickListener(this, adapter
        ));
    }

    @Override
    public void onBackPressed() {
        if (this.selectPageShown) {
            this.showSearchPage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs once the phone is on selectedSsid. It clears the busy UI, reports the connection and
     * asks the router, with direction 0, whether it shares this Wi-Fi; SearchCheckDeviceCallback
     * receives the answer.
     */
    final void onConnected() {
        AppUtils.dismissLoading();
        this.stopSearchAnimation();
        this.tipsText.setText(String.format(
                getString(R.string.connected_to), this.selectedSsid));
        int nextDirection = 0;
        RouterProtocol.getInstance().checkSameWifi(this, nextDirection,
                new SearchCheckDeviceCallback(this));

    }

    private void showWanCheckDialog() {
        // A new dialog is built on every call, so the field always points at the latest one for
        // later dismissal.
        this.wanCheckDialog = new AlertDialog.Builder(this).create();
        if (!this.wanCheckDialog.isShowing() && this != null

                ) {
            // Shown before setContentView because an AlertDialog sets up its own layout when first
            // shown, and that layout would replace a view set earlier.
            this.wanCheckDialog.show();
        }

        View contentView = this.getLayoutInflater().inflate(
                R.layout.check_wan, this.searchPage, false);
        ImageView circle = (ImageView) contentView.findViewById(R.id.circle);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_clockwise_360_2s);
        circle.startAnimation(animation);
        this.wanCheckDialog.setContentView(contentView);
        // Not cancelable, so back cannot close it while the WAN probe is running.
        this.wanCheckDialog.setCancelable(false);
    }

    /**
     * Same router query as onConnected, but with a caller-chosen direction and
     * SearchRefreshCallback as the receiver.
     */
    private void queryRouterInfo(int nextDirection) {
        RouterProtocol.getInstance()
                .checkSameWifi(this, nextDirection,
                        new SearchRefreshCallback(this));
    }

    /**
     * The router answered the WAN probe: the WAN check dialog shows while checkWanStatus polls.
     */
    final void onWanStatusReceived() {
        showWanCheckDialog();
        checkWanStatus();
    }

    /**
     * The WAN cable gives no link: the WAN check closes and the cable dialog offers the choices.
     */
    final void onWanDisconnected() {
        if (this.wanCheckDialog != null) {
            this.wanCheckDialog.dismiss();
        }
        showWireCheckDialog();
    }

    /**
     * Each call uses one of the 15 attempts that the MSG_SEARCH_TIMEOUT branch allows.
     * WanStatusCallback3 receives the result.
     */
    final void checkWanStatus() {
        this.retryCount++;
        RouterProtocol.getInstance().checkWanDetect(new WanStatusCallback3(this));
    }

    /**
     * Logged-in users leave this screen with two messages queued on handler: 200 after one second
     * and 100 after five. Everyone else goes to login.
     */
    final void proceedToNext() {

        if (this.alreadyLoggedIn) {
            this.handler.sendEmptyMessageDelayed(200, 1000);
            ((BelraLioApplication) this.getApplication()).setShareUrl("wendjia");
            finish();
            this.handler.sendEmptyMessageDelayed(100,
                    1000 * 5);
        } else {
            goToLogin();
        }

    }

    final void goToConfigWan(int value) {
        // Drops any pending timeout so the WAN probe does not fire again after leaving.
        this.messageHandler.removeMessages(MSG_SEARCH_TIMEOUT);
        Intent intent = new Intent(this, ConfigWanActivity.class);
        // For WAN modes 0 and 2, the temporary bind id is copied into AppPreferences.launchCount
        // and then reset to -1, so it is consumed once. The timeout path passes 0.
        if (value == 0 || value == 2) {
            AppPreferences.getInstance();
            AppPreferences.launchCount = AppPreferences.getInstance()
                    .getTempBindId(this);
            AppPreferences.getInstance().setTempBindId(-1,
                    this);
        }
        intent.putExtra("need_to_bind_device", this.needToBindDevice);
        intent.putExtra("wan_mode", value);
        if (this.alreadyLoggedIn) {
            intent.putExtra("already_login", true);
        } else {
            intent.putExtra("already_login", false);
        }
        intent.putExtra("from_setting", false);
        startActivity(intent);
        finish();
    }

    private void goToLogin() {
        // The WAN dialog, if one was created, is closed before leaving.
        if (this.wanCheckDialog != null) {
            this.wanCheckDialog.dismiss();
        }

        Intent intent = new Intent(this,
                LoginActivity.class);
        intent.putExtra("need_to_bind_device", this.needToBindDevice);
        startActivity(intent);
        finish();
    }

    /**
     * Entry point for a tapped network. An SSID that is a single space is treated as hidden and
     * only prompts the user to add it by hand. Otherwise the choice is stored in selectedSsid,
     * which later broadcasts compare against.
     */
    final void handleScanResultClick(ScanResult scanResult) {
        if (scanResult.SSID.equals(" ")) {
            AppUtils.showToastMessage(SearchActivity.this,
                    false, getString(R.string.ssid_hide_add_it));
        } else {
            AppUtils.showLoadingView(this);
            this.selectedSsid = scanResult.SSID;
            String wifiSsid = getCurrentSsid();
            // The phone is already on the chosen network, so the flow skips straight to the router
            // query.
            if (scanResult.SSID.equals(wifiSsid)) {
                onConnected();
            } else {
                WifiCipher weatherPassword = AppUtils
                        .getWifiCipher(scanResult);
                // Open networks are joined at once. A connectWifi result of 0 means failure and 2
                // means already connected; any other value leaves the spinner running until
                // WifiStateReceiver sees the connection.
                if (weatherPassword == WifiCipher.WIFICIPHER_NOPASS) {
                    this.tipsText.setText(String.format(
                            getString(R.string.connecting_to), this.selectedSsid));
                    this.startSearchAnimation();
                    int result = this.networkChecker.connectWifi(
                            scanResult.SSID, null, WifiCipher.WIFICIPHER_NOPASS, this);
                    if (result == 0) {
                        this.onConnectFailed();
                    } else if (result == 2) {
                        this.onConnected();
                    }
                } else if (this.selectedSsid != null
                        && (("\"" + this.selectedSsid + "\"")
                        .equals(this.networkChecker.getSsid()) || this.selectedSsid
                        .equals(this.networkChecker
                                .getSsid()))) {
                    this.onConnected();
                } else {
                    // Loading is dismissed because the flow now waits on the user's password.
                    AppUtils.dismissLoading();
                    this.showPasswordDialog(this.selectPage,
                            scanResult.SSID,
                            AppUtils.getWifiCipher(scanResult));
                }
            }
        }
    }

    private void showPasswordDialog(ViewGroup root, String ssid,
                                    WifiCipher encryptionType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.input_password,
                root, false);
        builder.setView(dialogView);
        builder.setTitle(getResources().getString(R.string.input_password));
        EditText passwordInput = (EditText) dialogView
                .findViewById(R.id.password);
        passwordInput.addTextChangedListener(new ChineseCharWatcher(this,
                passwordInput));
        // The field itself, not its text, is passed, so the listener reads whatever is entered at
        // confirm time.
        builder.setPositiveButton(getResources().getString(R.string.confirm),
                new WifiConnectConfirmListener(this, passwordInput, ssid,
                        encryptionType));
        builder.show();
    }

    final void onConnectFailed() {
        AppUtils.dismissLoading();
        this.stopSearchAnimation();
        // The failure text appears only when the phone is not on selectedSsid by a bare-name
        // comparison, so no failure message replaces the status while the phone is on that
        // network.
        if (this.selectedSsid != null
                && !this.selectedSsid.equals(this.networkChecker
                .getSsid())) {
            this.tipsText.setText(String.format(
                    getString(R.string.failed_to_connect_to), this.selectedSsid));
        }
    }

    final void showSelectPage() {
        this.selectPageShown = true;
        this.searchPage.setVisibility(View.GONE);
        this.selectPage.setVisibility(View.VISIBLE);
    }

    private void showSearchPage() {
        this.selectPageShown = false;
        this.selectPage.setVisibility(View.GONE);
        this.searchPage.setVisibility(View.VISIBLE);
    }

    final void startSearchAnimation() {
        // The list is disabled while the circle spins, so no second network can be picked
        // mid-connection; stopSearchAnimation re-enables it.
        this.routerList.setEnabled(false);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_clockwise_360);
        this.searchCircle.startAnimation(animation);
    }

    private void stopSearchAnimation() {
        this.routerList.setEnabled(true);
        this.searchCircle.clearAnimation();
    }

    /**
     * Runs on the main thread and drives the search UI directly from system Wi-Fi broadcasts.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        final SearchActivity activity = SearchActivity.this;

        private WifiStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra reads as 0, which lands in the default branch.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        // Clearing the flag first means one disable event re-enables Wi-Fi once,
                        // not in a loop.
                        if (wifiEnablePending) {
                            wifiEnablePending = false;
                            networkChecker.enableWifi();
                        }
                        break;

                    case WifiManager.WIFI_STATE_ENABLED:
                        // Turning Wi-Fi on leads straight to a scan, whose results arrive as
                        // SCAN_RESULTS_AVAILABLE_ACTION below.
                        networkChecker.startScan();
                        break;

                    default:
                        break;
                }

            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
                    .equals(action)) {
                // A finished scan ends the spinner, rebuilds the list and sets the confirm button
                // according to how many non-guest networks were found.
                stopSearchAnimation();
                refreshRouterList();
                confirmButton.setEnabled(true);
                List<ScanResult> scanResults = filterGuestNetworks(networkChecker
                        .getScanResults());
                // nextDirection holds the count here. With 0 the button offers a new search; with
                // 1 it names that network and connects to it on confirm; with 2 or more, say 3,
                // the text is formatted with 3 and the button reads select.
                int nextDirection = scanResults.size();
                if (nextDirection == 0) {
                    routerNameText.setText(R.string.no_router_found);
                    confirmButton.setText(R.string.search_again);
                    confirmButton.setOnClickListener(new SearchRescanListener(
                            this));
                } else if (nextDirection == 1) {
                    ScanResult ssid = scanResults.get(0);
                    routerNameText.setText(ssid.SSID);
                    confirmButton.setText(R.string.confirm);
                    confirmButton.setOnClickListener(new ScanResultConnectListener(this, ssid));
                } else {
                    routerNameText.setText(String.format(
                            getString(R.string.nochunyun_found_more_router), nextDirection));
                    confirmButton.setText(R.string.select);
                    confirmButton.setOnClickListener(new RetryScanListener(this));
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable networkInfo = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    NetworkInfo.State state = ((NetworkInfo) networkInfo)
                            .getState();
                    // Any connection clears the spinner, but only one to selectedSsid, in quoted
                    // or bare form, moves on. Joining another network does nothing further.
                    if (state == NetworkInfo.State.CONNECTED) {
                        AppUtils.dismissLoading();
                        if (selectedSsid != null
                                && (("\"" + selectedSsid + "\"")
                                .equals(networkChecker
                                        .getSsid()) || selectedSsid
                                .equals(networkChecker
                                        .getSsid()))) {
                            onConnected();
                        }
                    } else if (state == NetworkInfo.State.CONNECTING) {
                        AppUtils.showLoadingView(SearchActivity.this);
                    }
                }
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION
                    .equals(action)) {
                SupplicantState state = intent
                        .getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                // Every in-progress handshake step keeps the loading view up.
                switch (state) {
                    case AUTHENTICATING:
                    case ASSOCIATING:
                    case ASSOCIATED:
                    case FOUR_WAY_HANDSHAKE:
                    case GROUP_HANDSHAKE:
                        AppUtils
                                .showLoadingView(SearchActivity.this);
                        break;
                    default:
                        break;
                }
                // The error extra defaults to -1 when absent. Only a reported authentication
                // failure ends the attempt, and it is shown as an invalid password.
                int error = intent.getIntExtra(
                        WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                if (error == WifiManager.ERROR_AUTHENTICATING) {
                    SearchActivity.this.onConnectFailed();
                    AppUtils.showToastMessage(
                            SearchActivity.this,
                            false, SearchActivity.this.getString(R.string.password_invalid));
                }
            }
        }

    }

    /**
     * Drops networks whose SSID ends with -Guest, case-sensitively; for Home, Home-Guest and
     * Office it returns Home and Office. A null list gives an empty one, so callers can call
     * size() without a check.
     */
    private List<ScanResult> filterGuestNetworks(List<ScanResult> origin) {
        List<ScanResult> results = new ArrayList<ScanResult>();
        if (origin != null) {
            for (ScanResult scanResult : origin) {
                if (!scanResult.SSID.endsWith("-Guest")) {
                    results.add(scanResult);
                }
            }
        }
        return results;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed first, since a dialog still attached to a destroyed activity
        // leaks its window.
        if (this.wanCheckDialog != null) {
            this.wanCheckDialog.dismiss();
        }
        if (this.wireCheckDialog != null) {
            this.wireCheckDialog.dismiss();
        }
        // Undoes both receiver registrations made during onCreate.
        this.localBroadcastManager.unregisterReceiver(this.finishReceiver);

        if (this.wifiReceiver != null) {
            this.unregisterReceiver(this.wifiReceiver);
        }
        super.onDestroy();
    }

    final void showAddHiddenDialog() {
        // Inflated against header only for layout parameters; the dialog holds the view.
        final View contentView = this.getLayoutInflater().inflate(
                R.layout.add_hiddenwork_dialog, this.header, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        // show() returns the dialog, which is then passed to the cancel and confirm listeners.
        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        final EditText ssidField = (EditText) contentView
                .findViewById(R.id.website);
        final EditText passwordField = (EditText) contentView
                .findViewById(R.id.password);
        ImageButton toggleVisibilityButton = (ImageButton) contentView.findViewById(R.id.toggle_psw_visiblity);
        toggleVisibilityButton.setOnClickListener(new PasswordToggleListener(this, passwordField, toggleVisibilityButton));
        final Button cancelButton = (Button) contentView
                .findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
        final Button confirmButton = (Button) contentView
                .findViewById(R.id.confirm);
        // The fields are passed, not their text, so the SSID and password are read when confirm is
        // pressed.
        confirmButton.setOnClickListener(new WifiConnectListener(this, ssidField,
                passwordField, dialog));
    }


    final void showWireCheckDialog() {
        // Like the WAN dialog, this one is shown before its content is set. A failure to show is
        // caught, so the rest of the setup still runs.
        this.wireCheckDialog = new AlertDialog.Builder(this).create();
        if (!this.wireCheckDialog.isShowing() && this != null) {
            try {
                this.wireCheckDialog.show();
            } catch (Exception e) {

            }
        }
        final View contentView = this.getLayoutInflater().inflate(
                R.layout.check_wire, this.searchPage, false);
        final TextView reCheckText = (TextView) contentView
                .findViewById(R.id.tv_re_check);
        if (AppPreferences.getInstance().isProduction()) {

        }
        // Channel 1000 keeps the layout's icon. Other channels read an icon resource id from
        // offline_set_icon and keep the default if the key is missing.
        switch (ChannelConfig.getChannelId(this)) {
            case 1000:
                break;
            default: {
                JSONObject object = ChannelConfig.buildChannelConfig(this);
                try {
                    int wifi = object.getInt("offline_set_icon");
                    ((ImageView) contentView.findViewById(R.id.wifi)).setImageResource(wifi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            }
        }
        // Underlined and anti-aliased so the re-check text reads as a link.
        reCheckText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reCheckText.getPaint().setAntiAlias(true);
        reCheckText.setOnClickListener(new DismissAndReconnectListener(this));
        final Button confirmButton = (Button) contentView
                .findViewById(R.id.confirm);

        confirmButton.setOnClickListener(new PermissionCheckClickListener(this));

        final Button cancelButton = (Button) contentView
                .findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new WanConfigClickListener(this));
        this.wireCheckDialog.setContentView(contentView);
        // Unlike the WAN dialog, this one can be dismissed with back.
        this.wireCheckDialog.setCancelable(true);
    }

    /**
     * Returns the SSID as WifiManager reports it, which may carry surrounding quotes, or null when
     * there is no connection info.
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            return wifiInfo.getSSID();
        }
        return null;
    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference is its only
     * link.
     */
    static class SearchMessageHandler extends Handler {

        private WeakReference<SearchActivity> activityRef;

        public SearchMessageHandler(SearchActivity activity) {
            this.activityRef = new WeakReference<SearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = this.activityRef
                    .get();

            if (activity != null) {
                switch (msg.what) {
                    case MSG_SEARCH_TIMEOUT: {

                        // Below 15 attempts the probe runs again. At 15 the WAN dialog is closed
                        // and the user goes to WAN setup with mode 0. Since retryCount starts at 0
                        // and each probe adds one, the first timeout after fifteen probes ends the
                        // loop.
                        if (activity.retryCount < 15) {
                            activity.checkWanStatus();
                        } else {
                            LogUtil.d("ender", "reach max try");
                            if (activity.wanCheckDialog != null
                                    && activity.wanCheckDialog.isShowing()) {
                                activity.wanCheckDialog.dismiss();
                            }
                            activity.goToConfigWan(0);
                        }
                        break;
                    }

                    case MSG_ANIMATE_TICK: {
                        // Resets after 6, so the values run 1, 2, up to 6, then 1 again. The
                        // message reposts itself every 200 ms for as long as the activity exists.
                        if (activity.dotCount > 5) {
                            activity.dotCount = 0;
                        }
                        activity.dotCount++;
                        this.sendEmptyMessageDelayed(MSG_ANIMATE_TICK, 200);
                        break;
                    }


                    default: {
                        break;
                    }
                }
            }
        }
    }

    /**
     * On Lollipop and newer, the bars are tinted rgb(86, 181, 249) and both the toolbar and the
     * fakeStatusBar spacer are hidden. On KitKat the status bar turns translucent, so the spacer
     * and toolbar show beneath it. Older versions hide both.
     */
    protected void setupToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        final View fakeStatusBar = findViewById(R.id.space);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(Color.rgb(86, 181, 249));
                window.setNavigationBarColor(Color.rgb(86, 181, 249));
                fakeStatusBar.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(mToolbar);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                );
            }

        } else {
            fakeStatusBar.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
        }

    }
}
