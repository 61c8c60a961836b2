/*
 * Shows the network settings menu and sends each entry to its configuration screen. onCreate binds
 * the views, then decides whether to enable the entries at once, gray them out, or show a loading
 * view and ask the router whether the phone is on the same Wi-Fi. It bases this on the saved
 * device id, the preference flags and network availability. clickEnabled gates onClick. When it is
 * true, each entry opens its screen, and three of them do so only after a firmware version check
 * with a callback. When it is false, any id other than back shows a network error.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.activities.ConfigIpActivity;
import com.belralio.app.android.activities.ConfigPortActivity;
import com.belralio.app.android.activities.ConfigWanActivity;
import com.belralio.app.android.activities.ConfigWireLessActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.AppVersion;
import com.belralio.app.android.utils.FirmwareVersionChecker;

/**
 * 网络参数设置
 */
public class NetSetActivity extends BaseServiceActivity implements View.OnClickListener {

    /**
     * Set once in initLoad; it is true when the stored device id is above zero.
     */
    private boolean hasConfig; // 是否有绑定过路由器
    /**
     * Starts false. Only enableClicks sets it to true, and setIconsDisabled sets it back to false.
     */
    private boolean clickEnabled; // 是否可以点击相关按钮

    private RelativeLayout header;
    private ImageView backButton;
    private TextView wifiSetting;
    private TextView wanSetting;
    private TextView ipSetting;
    private TextView portSetting;
    private TextView wirelessSetting;
    private View wifiReminder;
    private TextView vpnSetting;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_set);
        serviceListener = new NetSetServiceCallback(this);
        // Order matters here: the layout must be set before bindViews looks up views, and initLoad
        // uses those views.
        setupToolbar();
        bindViews();
        initPlaceholder();
        initLoad();
    }


    /** 初始化界面 */
    private void bindViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        wifiSetting = (TextView) findViewById(R.id.wifi_setting);
        wanSetting = (TextView) findViewById(R.id.wan_setting);
        ipSetting = (TextView) findViewById(R.id.ip_setting);
        portSetting = (TextView) findViewById(R.id.port_setting);
        wirelessSetting = (TextView) findViewById(R.id.wireless_setting);
        wifiReminder = findViewById(R.id.config_wifi_reminder);
        vpnSetting = (TextView) findViewById(R.id.vpn_setting);
    }

    private void initPlaceholder() {
        // 不用
    }

    /** 设置数据 */
    private void initLoad() {
        // 点击返回回去
        backButton.setOnClickListener(this);


        // 根据绑定与在线状态，设置图标和点击
        hasConfig = AppPreferences.getInstance().getDeviceId(context) > 0; // 是否有绑定过
        // The inner branch runs when no device is bound, the device status was already loaded, or
        // the network is unavailable. A bound device with unloaded status and a working network
        // skips to enableClicks. For example, with device id 5, status loaded and a connection,
        // the loading view shows and checkSameWifi is sent; the entries get no listeners here.
        if (!hasConfig || AppPreferences.getInstance().isDeviceStatusLoaded()
                || !AppUtils.isNetworkAvailable(context)) {
            // 不再提醒绑定
            AppPreferences.getInstance().setNeedRemindBindDevice(false, context);
            int deviceId = AppPreferences.getInstance().getDeviceId(context);
            // In every case of this branch the bind reminder is switched off. Only an unbound
            // device or a disconnected network grays the icons.
            if (deviceId > 0) {
                // 已绑定路由，检查网络
                if (new NetworkChecker(context).isConnected()) {
                    // 网络和路由正常，图标还是原来图标
                    AppUtils.showLoadingView(context);
                    RouterProtocol.getInstance().checkSameWifi(context, deviceId, new NetSetResultCallback(this));
                } else {
                    // 网络断开了，设置图标变灰
                    setIconsDisabled();
                }
            } else {
                // 没有绑定路由，设置图标变灰
                setIconsDisabled();
            }

        } else {
            enableClicks(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 刷新Wi-Fi设置小红点
        if (bound) {
            // Runs only while the base class's bound flag is true.
            refreshReminder();
        }
    }

    /**
     * 刷新提醒，检查是否要显示 提醒圆点
     */
    final void refreshReminder() {
        int devID = AppPreferences.getInstance().getDeviceId(context);
        // The dot shows only when the Wi-Fi reminder flag is set and a device id above zero is
        // stored.
        if (AppPreferences.getInstance().isNeedRemindWifi(context) && devID > 0) {
            wifiReminder.setVisibility(View.VISIBLE);
        } else {
            wifiReminder.setVisibility(View.GONE);
        }
    }

    /** 监听点击，设置要点击的监听 */
    @Override
    public void onClick(View v) {
        // While clickEnabled is false, only back works and any other id shows the network error
        // dialog.
        if (clickEnabled) {
            // 在线状态点击事件
            switch (v.getId()) {
                case R.id.back: // 返回
                    finish();
                    break;
                // This entry does not open a screen directly; the outcome of the check against
                // "1.21.0" goes to NetSetWifiVersionCallback.
                case R.id.wifi_setting: // Wi-Fi设置
                    // 对固件版本检查
                    FirmwareVersionChecker.checkFirmwareVersion("1.21.0", this, new NetSetWifiVersionCallback(this), service);
                    break;
                case R.id.wan_setting: // WAN设置
                    Intent alintent = new Intent(NetSetActivity.this, ConfigWanActivity.class);
                    // ConfigWanActivity and ConfigWireLessActivity both receive from_setting true
                    // from this screen, while the IP screen gets no extras.
                    alintent.putExtra("from_setting", true);
                    startActivity(alintent);
                    break;
                case R.id.ip_setting: // LAN接口设置
                    Intent itintent = new Intent(this, ConfigIpActivity.class);
                    startActivity(itintent);
                    break;
                // Port mapping is checked against "1.21.1", and wireless against
                // AppVersion.currentVersion, each with its own callback. openPortSettings and
                // openWirelessSettings, which open those screens, are not called from within this
                // class.
                case R.id.port_setting: // 端口映射设置
                    // 对固件版本检查
                    FirmwareVersionChecker.checkFirmwareVersion("1.21.1", this, new NetSetVersionCheckCallback(this), service);
                    break;
                case R.id.wireless_setting: // Wi-Fi无线配置
                    // 对固件版本检查
                    FirmwareVersionChecker.checkFirmwareVersion(AppVersion.currentVersion, this, new NetSetVersionCheckAltCallback(this), service);
                    break;
                case R.id.vpn_setting:
                    Intent vpnIntent = new Intent(this, VpnSettingActivity.class);
                    startActivity(vpnIntent);
                    break;
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.back: // 返回
                    finish();
                    break;
                default:
                    //弹出提示窗口
                    AppUtils.showNetError(context);
                    break;
            }
        }
    }

    /**
     * 跳到端口配置
     */
    final void openPortSettings() {
        Intent itintent = new Intent(NetSetActivity.this, ConfigPortActivity.class);
        startActivity(itintent);
    }

    /**
     * 跳到无线配置
     */
    final void openWirelessSettings() {
        Intent itintent = new Intent(context, ConfigWireLessActivity.class);
        itintent.putExtra("from_setting", true);
        startActivity(itintent);
    }

    /** 在线时操作，成功之后操作 */
    final void enableClicks(boolean needsRefresh) {
        // Registering the listeners here rather than in bindViews means the settings entries stay
        // inert until this runs. Back was already registered in initLoad.
        clickEnabled = true;
        wifiSetting.setOnClickListener(this);
        wanSetting.setOnClickListener(this);
        ipSetting.setOnClickListener(this);
        portSetting.setOnClickListener(this);
        wirelessSetting.setOnClickListener(this);
        vpnSetting.setOnClickListener(this);
    }

    /** 离线时操作 */
    final void setIconsDisabled() {
        // Each entry's grayscale drawable goes into the left slot, the first of left, top, right
        // and bottom, and the other slots are set to null. Listeners are not changed. The VPN
        // entry reuses the port_setting image.
        clickEnabled = false;

        wifiSetting.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                        AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.config_wireless))),
                null, null, null);
        wanSetting.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                        AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.wan_setting))),
                null, null, null);
        ipSetting.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                        AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ip_setting))),
                null, null, null);
        portSetting.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                        AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.port_setting))),
                null, null, null);
        vpnSetting.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                        AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.port_setting))),
                null, null, null);

    }


}
