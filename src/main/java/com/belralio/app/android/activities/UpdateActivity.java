/*
 * Checks for a newer app package and for router firmware updates, and shows download and install
 * progress. onCreate applies channel-specific text and suspends the ad-shown preference. It also
 * registers two local broadcast receivers and installs a service listener. checkForUpdate clears
 * requestKeys, starts the app package check and asks the router for the firmware status of the
 * saved device when it is online. Replies arrive in callback objects that hold this activity and
 * reach its package-private fields and methods, such as startDownload, startFirmwareUpgrade and
 * showUpgradeComplete. onDestroy undoes the receivers, timers and queued handler messages and
 * restores the ad-shown flag.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.FileDownloader;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateActivity extends BaseActivity {
    /**
     * The message code that makes UpdateHandler rerun selectOnlineDevice; onDestroy removes any
     * queued copy so none fires after the screen is gone.
     */
    private static final int MSG_CHECK_DEVICE = 1;

    private ImageView backButton;
    Button upgradeButton;
    ProgressBar upgradeProgress;
    private RelativeLayout checkLayout;
    private TextView versionText;
    TextView versionStatusText;
    RelativeLayout appContainer;
    LinearLayout firmwareContainer;
    private RelativeLayout progressContainer;
    private ImageView searchCircle;
    /**
     * Firmware id passed to the most recent startFirmwareUpgrade call.
     */
    int pendingId;
    String downloadUrl;

    private ProgressReceiver progressReceiver = new ProgressReceiver();

    UpdateHandler handler = new UpdateHandler(this);
    /**
     * Keys of the requests started by the current check: the update URL and each device id as a
     * string. checkForUpdate clears it before each new round.
     */
    Set<String> requestKeys = new HashSet<String>();

    /**
     * Whether the ad-shown preference was set when the screen opened. onCreate clears the
     * preference and onDestroy sets it back only in that case, so a value that was false stays
     * false.
     */
    private boolean restrictBefore;

    private BroadcastReceiver deviceStatusReceiver = new DeviceStatusReceiver(this);
    /**
     * Not assigned in this class; checkForUpdate does nothing while it is null, and
     * selectOnlineDevice walks it.
     */
    List<Device> devices;

    /**
     * Set by startSearching; while true, onBackPressed ignores the back key.
     */
    boolean searching;

    private CountDownTimer searchTimer;
    private CountDownTimer retryTimer;

    private LocalBroadcastManager broadcastManager;

    //路由是否已解绑
    private boolean routerUnbind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update);

        TextView tv_updateTxt = (TextView) findViewById(R.id.tv_chuyun_router);

        // Channel 1000 keeps the layout's own text and icon. Any other channel reads the resource
        // ids update_txt and update_icon from its channel config and puts the icon above the text.
        // Both keys are read before anything is applied, so if either is missing only the
        // JSONException is logged and the defaults stay.
        switch (ChannelConfig.getChannelId(this)) {
            case 1000:
                break;
            default:
                JSONObject jsonObj = ChannelConfig.buildChannelConfig(this);

                try {
                    int updateTxt = jsonObj.getInt("update_txt");
                    int updateIcon = jsonObj.getInt("update_icon");
                    tv_updateTxt.setCompoundDrawablesWithIntrinsicBounds(0,updateIcon,0,0);
                    tv_updateTxt.setText(getString(updateTxt));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        setupToolbar();

        // Suspends the ad-shown flag for the life of this screen, remembering whether it was set
        // so onDestroy can restore it.
        restrictBefore = AppPreferences.getInstance().isAdShown();
        if (restrictBefore) {
            AppPreferences.getInstance().setAdShown(false);
        }

        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        searchCircle = (ImageView) findViewById(R.id.search_circle);

        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Local broadcasts with the action device_status_changed go to deviceStatusReceiver;
        // onDestroy unregisters it through the same manager.
        broadcastManager.registerReceiver(deviceStatusReceiver, new IntentFilter("device_status_changed"));

        routerUnbind = getIntent().getBooleanExtra("router_unbind",false);

        bindViews();

        registerProgressReceiver();

        serviceListener = new UpdateDeviceListLoader(this);
    }

    /**
     * 查找到在线设备
     */
    private void selectOnlineDevice() {
        // Only the first device whose id equals the saved device id and that is online gets a
        // status request, through startConnectFor. An empty list, or no match, sends nothing.
        if (devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                Device item = devices.get(i);
                if (item.getId() == AppPreferences.getInstance().getDeviceId(this) && item.isOnline()) {
                    startConnectFor(item.getId());
                    break;
                }
            }
        }
    }

    /*
     *  开始请求固件状态
     */
    final void startUpgradeFor(int id, int position) {
        // Finds the firmware row whose holder carries this device id; if none matches,
        // selectedView keeps its previous value. The id is added to requestKeys as a string, so 42
        // becomes "42", before the status request whose reply goes to FirmwareCheckCallback
        // together with that row's holder.
        for(int i = 0; i < firmwareContainer.getChildCount(); i++) {
            View view = firmwareContainer.getChildAt(i);
            FirmwareItemHolder item = (FirmwareItemHolder) view.getTag();
            if (id == item.deviceId) {
                selectedView = view;
                break;
            }
        }
        FirmwareItemHolder holder = (FirmwareItemHolder) selectedView.getTag();
        requestKeys.add(id + "");
        RouterProtocol.getInstance().getFirmStatus(id, service, new FirmwareCheckCallback(this, id, holder));
    }



    private void startConnectFor(int id) {
        // Same row lookup as startUpgradeFor, but the status reply goes to
        // ManualFirmwareCheckCallback; this is the path selectOnlineDevice takes.
        for(int i = 0; i < firmwareContainer.getChildCount(); i++) {
            View view = firmwareContainer.getChildAt(i);
            FirmwareItemHolder item = (FirmwareItemHolder) view.getTag();
            if (id == item.deviceId) {
                selectedView = view;
                break;
            }
        }
        FirmwareItemHolder holder = (FirmwareItemHolder) selectedView.getTag();
        requestKeys.add(id + "");
        RouterProtocol.getInstance().getFirmStatus(id, service, new ManualFirmwareCheckCallback(this, id, holder));
    }

    /*
    * 绑定点击事件
     */
    final void bindItemClick(RelativeLayout relativeLayout, final String item, final String desc,
                             final String time, final String version) {
        // The row gets a pressed-state background, and its click listener is built with the
        // description, item, time and version captured at bind time.
        relativeLayout.setBackgroundResource(R.drawable.list_item_bg_selector);
        relativeLayout.setOnClickListener(new UpdateDetailClickListener(this, desc, item, time, version));
    }

    final void startDownload(Button upgradeButton, ProgressBar upgradeProgress, int firmwareId) {
        AppUtils.showLoadingView(this);
        // Shows the loading view, then asks the router to set the firmware flag.
        // ProgressStartCallback receives the row's button and progress bar together with the
        // firmware id.
        RouterProtocol.getInstance().setFirmFlag(firmwareId, service, new ProgressStartCallback(this,
                upgradeButton, upgradeProgress, firmwareId));
    }

    final void startFirmwareUpgrade(int firmwareId) {
        AppUtils.showLoadingView(this);
        // Stored before the request is sent, so the id is already set whenever RouterErrorCallback
        // runs.
        pendingId = firmwareId;
        RouterProtocol.getInstance().setFirmUp(firmwareId, service, new RouterErrorCallback(this));
    }

    /**
     * View tag of each row in firmwareContainer; deviceId is the key that startUpgradeFor and
     * startConnectFor match against.
     */
    protected static class FirmwareItemHolder {
        RelativeLayout itemLayout;
        Button actionButton;
        TextView nameText;
        TextView versionText;
        TextView statusText;
        ProgressBar progressBar;
        int deviceId;
    }

    /**
     * Row found by the last startUpgradeFor or startConnectFor lookup. The field is shared across
     * calls, so it keeps its old value when a lookup finds nothing.
     */
    private View selectedView;

    /**
     * 初始化视图
     */
    private void bindViews() {
        checkLayout = (RelativeLayout) findViewById(R.id.check);
        backButton = (ImageView) findViewById(R.id.back);
        upgradeButton = (Button) findViewById(R.id.app_upgrade);
        upgradeProgress = (ProgressBar) findViewById(R.id.app_upgrade_progress);
        versionText = (TextView) findViewById(R.id.app_version);
        versionStatusText = (TextView) findViewById(R.id.app_ver_status);
        appContainer = (RelativeLayout) findViewById(R.id.app_container);
        firmwareContainer = (LinearLayout) findViewById(R.id.firmware_container);
        // The local version name is shown here; downloadAppPackage appends the same value to the
        // update URL.
        versionText.setText(AppUtils.getVersionName(this));

        // Tapping the check row goes to ReloadClickListener. ProgressReceiver disables this row
        // while an app download reports progress and enables it again at 100.
        checkLayout.setOnClickListener(new ReloadClickListener(this));

        backButton.setOnClickListener(new UpdateCloseClickListener(this));
    }

    final void checkForUpdate() {
        // A null list does nothing. With more than one device the check starts without testing the
        // network. With zero or one device it first needs AppUtils.isNetworkAvailable, otherwise a
        // network-failed toast is shown. Each started round shows a 20000 ms loading timeout,
        // clears requestKeys, starts the app package check and then the firmware check.
        if (devices != null) {
            if (devices.size() > 1) {
                AppUtils.showLoadingTimeout(this, 20000);
                requestKeys.clear();
                downloadAppPackage();
                selectOnlineDevice();
            } else if (AppUtils.isNetworkAvailable(UpdateActivity.this)) {
                AppUtils.showLoadingTimeout(this, 20000);
                requestKeys.clear();
                downloadAppPackage();
                selectOnlineDevice();
            } else {
                AppUtils.showToastMessage(UpdateActivity.this,
                        false, getString(R.string.net_work_failed));
            }
        }
    }

    private void registerProgressReceiver() {
        // App download progress arrives as local broadcasts with this action and is handled by
        // ProgressReceiver; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("com.belralio.app.android.update.broacast");
        LocalBroadcastManager.getInstance(UpdateActivity.this).registerReceiver(progressReceiver, filter);
    }

    private void startRetryTimer(int delay, int count) {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        retryTimer = new UpdateRetryTimer(this, 3000, 1000, delay, count).start();
    }

    final void downloadAppPackage() {
        // The update URL is the stored base URL with the version name appended: base B and version
        // 2.1 give B2.1. That full URL is also the request key, and UpgradeCheckCallback receives
        // it along with the version.
        String version = AppUtils.getVersionName(this);
        String updateUrl = AppPreferences.getInstance().getAppUpdateUrl(this) + version;
        requestKeys.add(updateUrl);

        FileDownloader.download(updateUrl, new UpgradeCheckCallback(this, updateUrl, version));
    }

    @Override
    protected void onDestroy() {
        // Restores the ad-shown flag only if onCreate cleared it. Then it stops both timers, both
        // receivers and any queued device check before the superclass teardown.
        if (restrictBefore) {
            AppPreferences.getInstance().setAdShown(true);
        }

        if (searchTimer != null) {
            searchTimer.cancel();
        }
        if (retryTimer != null) {
            retryTimer.cancel();
        }

        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(deviceStatusReceiver);
        }
        if (progressReceiver != null) {
            LocalBroadcastManager.getInstance(UpdateActivity.this).unregisterReceiver(progressReceiver);
        }

        handler.removeMessages(MSG_CHECK_DEVICE);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While searching is true, back presses are swallowed.
        if (!searching) {
            super.onBackPressed();
        }
    }

    /**
     * 打开系统安装界面
     */
    private void installApk() {

        // Opens a view intent with the APK MIME type on a file URI built from the public Downloads
        // directory path. FLAG_ACTIVITY_NEW_TASK starts the installer as its own task.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + ""), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    final void showUpgradeComplete() {
        // The toast is shown before finish, since a toast stays visible after its activity closes.
        AppUtils.showToastMessage(this, false, getString(R.string.upgrad_complete));
        finish();
    }

    final void startSearching() {

        // Marks the search as running and shows the overlay with a fade-in and a spinning circle.
        // searchTimer then runs for 120000 ms with 1000 ms ticks, and onDestroy cancels it.
        searching = true;
        progressContainer.setVisibility(View.VISIBLE);
        progressContainer.setOnClickListener(null);
        progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));

        searchTimer = new UpdateHandlerTimer(this, 120000, 1000).start();

    }

    /**
     * Holds the activity only weakly, so queued messages don't keep a destroyed screen alive; once
     * it is collected, messages are dropped.
     */
    static class UpdateHandler extends Handler {
        private WeakReference<UpdateActivity> activityRef;
        public UpdateHandler(UpdateActivity activity) {
            activityRef = new WeakReference<UpdateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_CHECK_DEVICE:
                        activity.selectOnlineDevice();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private class ProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every broadcast hides the upgrade button, disables the check row and shows the bar.
            // A value from 0 to 100 moves the bar, and exactly 100 re-enables the row, hides the
            // bar and opens the installer. A missing extra defaults to -1, which counts as
            // failure: a toast is shown, the bar is hidden and the button comes back. A value
            // below -1 changes nothing beyond the first three steps.
            int progress1 = intent.getIntExtra("update_progress", -1);

            upgradeButton.setVisibility(View.GONE);
            checkLayout.setEnabled(false);
            upgradeProgress.setVisibility(View.VISIBLE);

            if (progress1 >= 0) {
                upgradeProgress.setProgress(progress1);
                if (progress1 == 100) {
                    checkLayout.setEnabled(true);
                    upgradeProgress.setVisibility(View.GONE);
                    installApk();
                }
            } else if (progress1 == -1) {
                AppUtils.showToastMessage(UpdateActivity.this, false,
                        getResources().getString(R.string.download_failed));
                upgradeProgress.setVisibility(View.GONE);
                upgradeButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
