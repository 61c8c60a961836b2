/*
 * Shows the discover page's feature and settings buttons and switches all of them between an
 * active state and a disabled state. refreshDeviceButtons() picks the state from the stored device
 * id and the device-status-loaded flag. It runs from onActivityCreated(), from the service-ready
 * listener and from the local "refresh_binded_device" broadcast. Active taps need a network, then
 * open an activity directly, after a firmware check against the router, or after fetching and
 * caching the router's firmware version. Disabled taps only show a toast, and their icons are
 * grayscale. The receiver and listener added in onActivityCreated() are removed in
 * onDestroyView().
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.AdjustWifiActivity;
import com.belralio.app.android.activities.CaptureActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.NetworkOptActivity;
import com.belralio.app.android.activities.NetworkOptLowActivity;
import com.belralio.app.android.activities.TestSpeedLoWActivity;
import com.belralio.app.android.activities.WebLoveTrackActivitty;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.newversion.activities.BjzsActivity;
import com.belralio.app.android.newversion.activities.NewQosActivity;
import com.belralio.app.android.newversion.activities.NewTestSpeedActivity;
import com.belralio.app.android.newversion.activities.RouterAnlyLlActivity;
import com.belralio.filemanager.activity.RootDirActivity;
import com.belralio.app.android.newversion.activities.VpnSettingActivity;
import com.belralio.app.android.newversion.activities.WeiXinSetActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FirmwareVersionChecker;
import com.belralio.app.android.utils.UpdateResultListener;
import com.belralio.filemanager.activity.RootDirActivity;

public class DiscoverFragment extends Fragment {

    /**
     * Host activity, cast from getActivity() in onActivityCreated() and null until then, so click
     * handlers and refreshes depend on that callback having run.
     */
    private MainActivity mainActivity;
    private TextView loveTrackView;
    private TextView loveGiftView;
    private TextView networkImprovedView;
    private TextView selfishView;
    private TextView testSpeedView;
    private TextView adjustWifiView;

    private BelraLioApplication app;

    /**
     * Obtained in onActivityCreated() for the host activity and reused in onDestroyView() to
     * unregister refreshReceiver.
     */
    private LocalBroadcastManager localBroadcastManager;

    private TextView bjzsView;
    private TextView vpnSettingView;
    private TextView weixinSettingView;
    private TextView usbSettingView;
    private TextView scannerSettingView;

    /**
     * Rebuilds the buttons on a "refresh_binded_device" broadcast, but only while isAdded() returns
     * true.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded()) {
                refreshDeviceButtons();
            }
        }
    };

    /**
     * "主要功能" 下面的按钮是否可用
     */
    private ServiceStartListener serviceListener = new ServiceStartListener() {
        // Runs when the host activity reports its MainService ready, so the buttons are
        // re-evaluated once service state can be read.
        public void onServiceReady(MainService service) {
            refreshDeviceButtons();
        }
    };


    /**
     * Device id read from preferences on a love_track or love_gift tap. It is also the id saved as
     * the router id next to a freshly fetched firmware version.
     */
    private int deviceCount;
    /**
     * Router id stored with the cached firmware version; the cache is reused only when it equals
     * deviceCount.
     */
    private int latestDeviceCount;
    /**
     * Firmware version cached in preferences through the router-password accessors. Null means
     * nothing is cached yet and forces a fetch from the router.
     */
    String cachedFirmware;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates the page and keeps references to all eleven buttons. refreshDeviceButtons()
        // dereferences these fields, so onCreateView() must have run before it.
        View root = inflater.inflate(R.layout.discover_page, container, false);
        networkImprovedView = (TextView) root.findViewById(R.id.network_improved);
        selfishView = (TextView) root.findViewById(R.id.selfish);
        testSpeedView = (TextView) root.findViewById(R.id.test_speed);
        adjustWifiView = (TextView) root.findViewById(R.id.adjust_wifi);
        loveTrackView = (TextView) root.findViewById(R.id.love_track);
        loveGiftView = (TextView) root.findViewById(R.id.love_gift);
        bjzsView = (TextView) root.findViewById(R.id.tv_bjzs);
        vpnSettingView = (TextView) root.findViewById(R.id.vpn_setting);
        weixinSettingView = (TextView) root.findViewById(R.id.weixin_setting);
        usbSettingView = (TextView) root.findViewById(R.id.usb_setting);
        scannerSettingView = (TextView) root.findViewById(R.id.scanner_setting);
        // On the "RUIYINEN" channel, read from the UMENG_CHANNEL meta-data, the track button, the
        // bjzs button and its divider are hidden. Any other value, including a missing one, leaves
        // them visible.
        if ("RUIYINEN".equals(AppUtils.getMetaData(getActivity(), "UMENG_CHANNEL"))) {
            loveTrackView.setVisibility(View.GONE);
            bjzsView.setVisibility(View.GONE);
            root.findViewById(R.id.bj_div).setVisibility(View.GONE);
        }

        // Only the VPN button is hidden when VPN is not supported. Its click listener is still
        // attached later, but a gone view cannot be tapped.
        if (!AppUtils.isVpnSupported(getActivity())) {
            vpnSettingView.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        app = (BelraLioApplication) mainActivity.getApplicationContext();

        localBroadcastManager = LocalBroadcastManager.getInstance(mainActivity);
        // The receiver and the listener registered here are removed in onDestroyView(). Keep the two in pairs
        // so neither outlives the fragment.
        localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter("refresh_binded_device"));
        if (mainActivity != null) {
            mainActivity.addListener(serviceListener);
        }
        // This first pass sets the button state before any broadcast or service callback arrives.
        refreshDeviceButtons();
    }

    private void showSetWifiPasswordBubble(Boolean isFirst) {
        LogUtil.d("ender", "showSetWifiPasswordBubble");
        if (mainActivity != null) {
            mainActivity.showWifiTips();
        }
    }

    /**
     * Rebuilds the click listeners and icons of all eleven buttons for the current state. The
     * active branch runs only when a device id above zero is stored and isDeviceStatusLoaded()
     * returns false; otherwise the disabled branch runs. Each call replaces the earlier listeners
     * and drawables, so repeated calls leave only the latest state.
     */
    final void refreshDeviceButtons() {

        // For example, device id 5 with the flag false gives the active branch, while device id 0,
        // or any id with the flag true, gives the disabled branch.
        if (AppPreferences.getInstance().getDeviceId(getActivity()) > 0 &&
                !AppPreferences.getInstance().isDeviceStatusLoaded()) {
            // One shared listener serves every active button and dispatches on the tapped view's
            // id; ids not listed do nothing.
            View.OnClickListener listener = new View.OnClickListener() {
                ///私有定义内部类

                @Override
                public void onClick(View v) {
                    // The network check comes before the switch, so no action starts while
                    // offline; a toast is shown instead.
                    if (!AppUtils.isNetworkAvailable(mainActivity)) {
                        AppUtils.showToastMessage(mainActivity, false, getString(R.string.net_work_failed));
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.selfish:
                            startActivity(new Intent(mainActivity, NewQosActivity.class));
                            break;
                        case R.id.test_speed:
                            // Below API 11 (HONEYCOMB) the low-version speed test is used. Both
                            // variants start with request code 11, which onActivityResult() uses
                            // to dismiss the loading view.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                Intent testspeedIntent = new Intent(mainActivity, TestSpeedLoWActivity.class);
                                startActivityForResult(testspeedIntent, 11);
                            } else {
                                Intent testspeedIntent = new Intent(mainActivity, NewTestSpeedActivity.class);
                                startActivityForResult(testspeedIntent, 11);
                            }
                            break;
                        case R.id.network_improved:
                            // Uses the same API 11 split as the speed test, choosing the
                            // low-version optimisation screen on older systems.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                startActivity(new Intent(mainActivity, NetworkOptLowActivity.class));
                            } else {
                                startActivity(new Intent(mainActivity, NetworkOptActivity.class));
                            }
                            break;
                        case R.id.adjust_wifi:
                            startActivity(new Intent(mainActivity, AdjustWifiActivity.class));
                            break;
                        case R.id.weixin_setting:
                            openWeixinSettings();
                            break;
                        case R.id.love_track:
                            // Reuses the cached firmware version only when it exists and was saved
                            // for the current device. For example, a version cached with router id
                            // 7 while device id 7 is selected is checked at once; if the device id
                            // is now 8, the version is fetched again.
                            cachedFirmware = AppPreferences.getInstance().getRouterPassword();
                            deviceCount = AppPreferences.getInstance().getDeviceId(getActivity());
                            latestDeviceCount = AppPreferences.getInstance().getRouterId();
                            if (cachedFirmware != null && deviceCount == latestDeviceCount) {
                                LogUtil.d("temp = " + cachedFirmware);
                                checkFirmwareForTrack(cachedFirmware);
                            } else {
                                // The service is read from the host activity on each tap and
                                // passed to the router request.
                                MainService service = ((MainActivity) getActivity()).getService();
                                AppUtils.showLoadingView(mainActivity);
                                // Asks the router for its firmware status behind a loading view.
                                // Every result dismisses the loading view, but only errorCode 0
                                // parses the reply, refreshes the cache and continues the check;
                                // other codes end without a message.
                                RouterProtocol.getInstance().getFirmStatus(deviceCount, service, new ResultCallback() {
                                    @Override
                                    public void onResult(int errorCode, Object data) {
                                        AppUtils.dismissLoading();
                                        if (errorCode == 0) {
                                            // When errorCode is 0, data is cast to String and
                                            // parsed into GetFirmwareResponse.
                                            final GetFirmwareResponse response = JSON.parseObject((String) data, GetFirmwareResponse.class);
                                            AppPreferences.getInstance().setRouterPassword(response.getLocalfirm_version());
                                            String string = response.getLocalfirm_version();
                                            // Saving deviceCount as the router id lets the next
                                            // tap for the same device skip the fetch.
                                            AppPreferences.getInstance().setRouterId(deviceCount);
                                            checkFirmwareForTrack(string);
                                        }
                                    }
                                });
                            }
                            break;
                        case R.id.love_gift:
                            // Follows the same cache-or-fetch flow as love_track, but ends in
                            // checkFirmwareForGift() instead.
                            cachedFirmware = AppPreferences.getInstance().getRouterPassword();
                            deviceCount = AppPreferences.getInstance().getDeviceId(getActivity());
                            latestDeviceCount = AppPreferences.getInstance().getRouterId();
                            if (cachedFirmware != null && deviceCount == latestDeviceCount) {
                                LogUtil.d("temp = " + cachedFirmware);
                                checkFirmwareForGift(cachedFirmware);
                            } else {
                                MainService service = ((MainActivity) getActivity()).getService();
                                AppUtils.showLoadingView(mainActivity);
                                RouterProtocol.getInstance().getFirmStatus(deviceCount, service, new ResultCallback() {
                                    @Override
                                    public void onResult(int errorCode, Object data) {
                                        AppUtils.dismissLoading();
                                        if (errorCode == 0) {
                                            final GetFirmwareResponse response = JSON.parseObject((String) data, GetFirmwareResponse.class);
                                            AppPreferences.getInstance().setRouterPassword(response.getLocalfirm_version());
                                            String string = response.getLocalfirm_version();
                                            AppPreferences.getInstance().setRouterId(deviceCount);
                                            checkFirmwareForGift(string);
                                        }
                                    }
                                });
                            }
                            break;
                        case R.id.tv_bjzs:

                            openBjzs();

                            break;
                        case R.id.vpn_setting:
                            openVpnSetting();
                            break;
                        case R.id.scanner_setting:
                            openCaptureActivity();
                            break;
                        case R.id.usb_setting:
                            openRootDir();
                            break;
                    }
                }
            };

            ///对以下控件设置监听
            loveTrackView.setOnClickListener(listener);
            loveGiftView.setOnClickListener(listener);
            networkImprovedView.setOnClickListener(listener);
            selfishView.setOnClickListener(listener);
            testSpeedView.setOnClickListener(listener);
            adjustWifiView.setOnClickListener(listener);
            bjzsView.setOnClickListener(listener);
            vpnSettingView.setOnClickListener(listener);
            weixinSettingView.setOnClickListener(listener);
            usbSettingView.setOnClickListener(listener);
            scannerSettingView.setOnClickListener(listener);

            //更换设置控件背景图
            bjzsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_bjzs, 0, 0, 0);
            // Active icons use the plain drawable resources, which replaces any grayscale
            // drawables set by an earlier disabled pass.
            vpnSettingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vpnicon, 0, 0, 0);
            weixinSettingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dicso_weixin_icon, 0, 0, 0);
            usbSettingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.disco_usb, 0, 0, 0);
            scannerSettingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.disco_scanner_icon, 0, 0, 0);

            //更换功能控件背景图
            loveTrackView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lovetrack, 0, 0, 0);
            loveGiftView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_anly, 0, 0, 0);
            networkImprovedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_network_improved, 0, 0, 0);
            selfishView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selfish, 0, 0, 0);
            testSpeedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_test_speed, 0, 0, 0);
            adjustWifiView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_adjust_wifi, 0, 0, 0);
        } else {
            ///下面的内容就是禁用状态的点击了
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the toast by binding state. No service, or no bound device, gives
                    // operation_not_allowed; bound devices while the buttons are disabled give the
                    // offline message.
                    MainService service = ((MainActivity) getActivity()).getService();
                    if (service == null || service.getBindedDevices() == null ||
                            service.getBindedDevices().size() == 0) {
                        // NOTE: really no device bind to the phone
                        AppUtils.showToastMessage(mainActivity, false,
                                getString(R.string.operation_not_allowed));
                    } else {
                        AppUtils.showToastMessage(mainActivity, false,
                                getString(R.string.operation_not_allowed_offline));
                    }
                }
            };

            // The disabled listener replaces whatever an earlier active pass attached, on all
            // eleven buttons.
            loveTrackView.setOnClickListener(listener);
            loveGiftView.setOnClickListener(listener);
            networkImprovedView.setOnClickListener(listener);
            selfishView.setOnClickListener(listener);
            testSpeedView.setOnClickListener(listener);
            adjustWifiView.setOnClickListener(listener);
            bjzsView.setOnClickListener(listener);
            vpnSettingView.setOnClickListener(listener);
            weixinSettingView.setOnClickListener(listener);
            usbSettingView.setOnClickListener(listener);
            scannerSettingView.setOnClickListener(listener);

            // Each icon is decoded from its resource, passed through AppUtils.toGrayscale() and
            // wrapped in a BitmapDrawable. Every disabled pass therefore creates new bitmaps
            // instead of reusing drawables.
            loveGiftView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_anly))), null, null, null);
            loveTrackView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.lovetrack))), null, null, null);
            networkImprovedView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_network_improved))), null, null, null);
            selfishView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_selfish))), null, null, null);
            testSpeedView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_test_speed))), null, null, null);
            adjustWifiView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_adjust_wifi))), null, null, null);

            bjzsView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.img_bjzs))), null, null, null);
            vpnSettingView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.vpnicon))), null, null, null);
            weixinSettingView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.dicso_weixin_icon))), null, null, null);
            usbSettingView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.disco_usb))), null, null, null);
            scannerSettingView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                    AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.disco_scanner_icon))), null, null, null);
        }
    }

    final void openCaptureActivity() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivity(intent);
    }

    final void openRootDir() {
        Intent intent = new Intent(getActivity(), RootDirActivity.class);
        startActivity(intent);
    }


    final void openWeixinSettings() {
        Intent intent = new Intent(getActivity(), WeiXinSetActivity.class);
        startActivity(intent);
    }

    //需要先判断固件版本 再介入
    final void openVpnSetting() {
        MainService service = ((MainActivity) getActivity()).getService();
        String whichModel = "1.24.1";
        FirmwareVersionChecker.checkFirmwareVersion(whichModel, getActivity(), new UpdateResultListener() {
            @Override
            public void onResult(boolean isLower) {
                if (isLower) {
                    AppUtils.showToastMessage(getActivity(), false, getString(R.string.low_version));
                } else {
                    Intent intent = new Intent(getActivity(), VpnSettingActivity.class);
                    startActivity(intent);
                }
            }
        }, service);
    }

    //需要先判断固件版本 再介入
    final void openBjzs() {
        MainService service = ((MainActivity) getActivity()).getService();
        String whichModel = "1.23.0";
        FirmwareVersionChecker.checkFirmwareVersion(whichModel, getActivity(), new UpdateResultListener() {
            @Override
            public void onResult(boolean isLower) {
                if (isLower) {
                    AppUtils.showToastMessage(getActivity(), false, getString(R.string.low_version));
                } else {
                    Intent intent = new Intent(getActivity(), BjzsActivity.class);
                    startActivity(intent);
                }
            }
        }, service);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 belongs to both speed-test activities. Returning from either closes the
        // loading view, while every result still reaches the superclass.
        if (requestCode == 11) {
            AppUtils.dismissLoading();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Removal happens before super.onDestroyView(), so no later broadcast or service callback
        // can call refreshDeviceButtons() on the button fields through these registrations.
        if (mainActivity != null) {
            mainActivity.removeListener(serviceListener);
        }

        localBroadcastManager.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    private void noop() {
    }

    /**
     * Compares the given version with "1.20.0". A lower version shows the low_version toast;
     * otherwise the track web page opens. The isAdded() check keeps getString() and
     * startActivity(), which throw IllegalStateException on a detached fragment, from running if
     * the fragment has left its activity by the time the result arrives.
     */
    private void checkFirmwareForTrack(String firmwareVersion) {
        FirmwareVersionChecker.compareVersions(firmwareVersion, "1.20.0", new UpdateResultListener() {
            @Override
            public void onResult(boolean isLower) {
                if (!isAdded()) {
                    return;
                }
                if (isLower) {
                    AppUtils.showToastMessage(mainActivity, false, getString(R.string.low_version));
                } else {
                    startActivity(new Intent(mainActivity, WebLoveTrackActivitty.class));
                }
            }
        });
    }

    /**
     * Reached from a firmware-check callback. isAdded() is checked before starting an activity from it.
     */
    final void openRouterAnalysis() {
        if (!isAdded()) {
            return;
        }
        startActivity(new Intent(mainActivity, RouterAnlyLlActivity.class));
    }

    /**
     * Uses the same "1.20.0" threshold as the track check. A passing version goes through
     * openRouterAnalysis(), which repeats the isAdded() guard.
     */
    private void checkFirmwareForGift(String firmwareVersion) {
        FirmwareVersionChecker.compareVersions(firmwareVersion, "1.20.0", new UpdateResultListener() {
            @Override
            public void onResult(boolean isLower) {
                if (!isAdded()) {
                    return;
                }
                if (isLower) {
                    AppUtils.showToastMessage(mainActivity, false, getString(R.string.low_version));
                } else {
                    openRouterAnalysis();
                }
            }
        });
    }

    /**
     * Handles only message code 0, opening RootDirActivity with msg.obj's string as the "data"
     * extra; other codes are ignored. msg.obj must be non-null, because toString() is called on
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0://USB
                    Bundle bundle = new Bundle();
                    bundle.putString("data", msg.obj.toString());
                    Intent uint = new Intent(getActivity(), RootDirActivity.class);
                    uint.putExtras(bundle);
                    startActivity(uint);
                    break;
            }
        }
    };

}
