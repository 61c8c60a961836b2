/*
 * Shows two Wi-Fi panels, each with an on/off toggle, a settings entry and a schedule entry, and
 * pushes toggle changes to the router. initViews binds the views and sets the reminder dots,
 * initListeners asks the router for access point info, and loadData registers this activity as the
 * click listener. setWifi1Enabled, setWifi2Enabled and syncWifiState are package-visible and not
 * called within this class: the first two show or hide a panel's entries, and the third fetches 5G
 * info. A toggle click rebuilds that band's schedule from schedule1 or schedule2 and sends it
 * along with the toggle's new state.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ConfigWifi2Activity;
import com.belralio.app.android.activities.OnOffWifi5GActivity;
import com.belralio.app.android.activities.OnOffWifiActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;

public class NewConfigWifiActivity extends BaseNetActivity implements View.OnClickListener {

    /**
     * Both schedules start null and are not assigned within this class. saveSchedule1 skips the
     * request while schedule1 is null; saveSchedule2 does not check.
     */
    WiFiOnOffModel schedule1 = null; // Wi-Fi 1 定时开关数据
    WiFiOnOffModel schedule2 = null; // Wi-Fi 2 定时开关数据

    private ImageView backButton;
    private TextView titleView;

    private View divider1;
    private RelativeLayout wifi1Layout;
    private TextView wifiTypeView;
    TextView ssidView;
    ToggleButton connectToggle;
    private View divider2;
    private TextView configWifi1;
    private View divider3;
    private TextView configTime1;
    private View divider4;

    RelativeLayout wifi2Layout;
    private TextView wifiType2View;
    TextView ssid2View;
    ToggleButton connectToggle2;
    private View divider5;
    private TextView configWifi2;
    private View divider6;
    private TextView configTime2;

    private View reminder1;
    private View reminder2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_config_wifi);
        setupToolbar();
        serviceListener = new ConfigWifiServiceCallback(this);
    }

    /** 初始化控件 */
    @Override
    protected void initViews() {
        // main view
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.name);

        divider1 = findViewById(R.id.div_1);
        wifi1Layout = (RelativeLayout) findViewById(R.id.rl_config_wifi1);
        wifiTypeView = (TextView) findViewById(R.id.tv_wifi_type);
        ssidView = (TextView) findViewById(R.id.tv_ssid);
        connectToggle = (ToggleButton) findViewById(R.id.toggle_connect);
        divider2 = findViewById(R.id.div_2);
        configWifi1 = (TextView) findViewById(R.id.tv_config_wifi1);
        divider3 = findViewById(R.id.div_3);
        configTime1 = (TextView) findViewById(R.id.tv_config_time1);
        divider4 = findViewById(R.id.div_4);

        wifi2Layout = (RelativeLayout) findViewById(R.id.rl_config_wifi2);
        wifiType2View = (TextView) findViewById(R.id.tv_wifi_type2);
        ssid2View = (TextView) findViewById(R.id.tv_ssid2);
        connectToggle2 = (ToggleButton) findViewById(R.id.toggle_connect2);
        divider5 = findViewById(R.id.div_5);
        configWifi2 = (TextView) findViewById(R.id.tv_config_wifi2);
        divider6 = findViewById(R.id.div_6);
        configTime2 = (TextView) findViewById(R.id.tv_config_time2);

        reminder1 = findViewById(R.id.wifi_reminder1);
        reminder2 = findViewById(R.id.wifi_reminder2);

        // Needs wifi2Layout and both reminder views bound above, so it runs last.
        updateReminders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the refresh is swallowed so it cannot abort onResume.
        try {
            updateReminders();
        } catch (Exception e) {
            ;
        }
    }

    @Override
    protected void initListeners() {
        int devID = AppPreferences.getInstance().getDeviceId(context);
        // Uses the stored device id, and ConfigWifiApInfoCallback receives the reply.
        RouterProtocol.getInstance().getWifiApDirect(devID, service, new ConfigWifiApInfoCallback(this));

    }

    @Override
    protected void loadData() {
        // 设置点击事件
        backButton.setOnClickListener(this);
        configWifi1.setOnClickListener(this);
        configTime1.setOnClickListener(this);
        configWifi2.setOnClickListener(this);
        configTime2.setOnClickListener(this);
        // Wi-Fi 开关
        connectToggle.setOnClickListener(this);
        connectToggle2.setOnClickListener(this);

    }

    /** 监听点击 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.toggle_connect:
                // A ToggleButton flips its checked state before this listener runs, so the save
                // reads the new state.
                saveSchedule1();
                break;

            // The band 1 entries open ConfigWifi2Activity and OnOffWifiActivity, and the band 2
            // entries open their 5G counterparts. None of them pass extras.
            case R.id.tv_config_wifi1:
                startActivity(new Intent(context, ConfigWifi2Activity.class));

                break;
            case R.id.tv_config_time1: // 休眠计划
                startActivity(new Intent(context, OnOffWifiActivity.class));

                break;
            case R.id.toggle_connect2:
                saveSchedule2();
                break;
            case R.id.tv_config_wifi2:
                startActivity(new Intent(context, ConfigWifi25GActivity.class));
                break;
            case R.id.tv_config_time2:
                startActivity(new Intent(context, OnOffWifi5GActivity.class));
                break;

            default:
                break;
        }
    }


    // 设置开启或关闭
    final void setWifi1Enabled(boolean enabled) {
        if (enabled) {
            connectToggle.setChecked(true);
            // 显示按钮
            configWifi1.setVisibility(View.VISIBLE);
            configTime1.setVisibility(View.VISIBLE);
            // The dot is made visible, then updateReminders re-evaluates it and hides it again
            // when no Wi-Fi reminder is pending.
            reminder1.setVisibility(View.VISIBLE);
            updateReminders();
        } else {
            // 隐藏按钮
            connectToggle.setChecked(false);
            configWifi1.setVisibility(View.GONE);
            configTime1.setVisibility(View.GONE);
            reminder1.setVisibility(View.GONE);
        }
    }

    // 设置开启或关闭
    final void setWifi2Enabled(boolean enabled) {
        if (enabled) {
            // Enabling also reveals the whole second panel. Disabling only hides its entries and
            // leaves the panel's own visibility as it was.
            wifi2Layout.setVisibility(View.VISIBLE);
            connectToggle2.setChecked(true);
            // 显示按钮
            configWifi2.setVisibility(View.VISIBLE);
            configTime2.setVisibility(View.VISIBLE);
            if (AppPreferences.getInstance().isAppRemindPending()) {
                reminder2.setVisibility(View.VISIBLE);
            } else {
                reminder2.setVisibility(View.GONE);
            }


        } else {
            // 隐藏按钮
            connectToggle2.setChecked(false);
            configWifi2.setVisibility(View.GONE);
            configTime2.setVisibility(View.GONE);
            reminder2.setVisibility(View.GONE);
        }
    }

    private void initWifi24gPanel() {}

    private void initWifi5gPanel() {}

    /**
     * 获取5G Wi-Fi信息
     */
    final void syncWifiState() {
        int devID = AppPreferences.getInstance().getDeviceId(context);
        // Asks for 5G access point info using the stored device id, and ConfigWifiInitCallback
        // handles the reply.
        RouterProtocol.getInstance().getWifiAp5g(devID, service, new ConfigWifiInitCallback(this));
    }


    /**
     * 保存 Wi-Fi 1 开关
     */
    private void saveSchedule1() {
        if (null != schedule1) {
            AppUtils.showLoadingView(this);
            String endMinute = "0";
            String startHour;
            String startMinute;
            String endHour;
            try {
                // If any of these getters throws, all four time fields fall back to "0".
                startHour = schedule1.getSh();
                startMinute = schedule1.getSm();
                endHour = schedule1.getEh();
                endMinute = schedule1.getEm();
            } catch (Exception e) {
                startHour = endHour = startMinute = endMinute = "0";
            }

            ArrayList<Object> selectedDays = new ArrayList<Object>();
            try {
                // Each week entry is converted with Integer.valueOf. A failure stops the loop but
                // keeps the days already added, so a bad third entry still sends the first two.
                for (int i = 0; i < schedule1.getWeek().length; i++) { // 星期数据
                    selectedDays.add(Integer.valueOf(schedule1.getWeek()[i]));
                }
            } catch (Exception e) {
                ;
            }
            StringBuffer selectedDayString = new StringBuffer();
            // Builds a seven-character mask in which position i is "1" when day i is in the list;
            // for example, days 0 and 2 give "1010000". Values outside 0 to 6 are ignored.
            for (int i = 0; i < 7; i++) {
                if (selectedDays.contains("" + i) || selectedDays.contains(i)) {
                    selectedDayString.append("1");
                } else {
                    selectedDayString.append("0");
                }
            }
            // Only the exact string "1" counts as on, and a null time_on throws here.
            boolean isOn = schedule1.getTime_on().equals("1");

            // 向服务器发送更改
            RouterProtocol.getInstance().setWifiTimer(service, connectToggle.isChecked(), // wifi是否连通
                    isOn, // 布尔值这个时间段要做的工作，开启或者关闭
                    selectedDayString.toString(), // 选择的天，指定格式的字符串
                    "" + startHour, "" + startMinute, "" + endHour, "" + endMinute, new ConfigWifiSwitchCallback(this));
        }
    }

    /**
     * 保存 Wi-Fi 2 开关
     */
    private void saveSchedule2() {
        // Uses the same encoding as saveSchedule1 and sends it through setWifiTimer5g, but without
        // the null check or fallbacks: a null schedule2, a null week array or a failing conversion
        // throws out of the click handler.
        AppUtils.showLoadingView(this);

        String startHour = schedule2.getSh();
        String startMinute = schedule2.getSm();
        String endHour = schedule2.getEh();
        String endMinute = schedule2.getEm();

        ArrayList<Object> selectedDays = new ArrayList<Object>();
        for (int i = 0; i < schedule2.getWeek().length; i++) { // 星期数据
            selectedDays.add(Integer.valueOf(schedule2.getWeek()[i]));
        }
        StringBuffer selectedDayString = new StringBuffer();
        for (int i = 0; i < 7; i++) {
            if (selectedDays.contains("" + i) || selectedDays.contains(i)) {
                selectedDayString.append("1");
            } else {
                selectedDayString.append("0");
            }
        }
        boolean isOn = schedule2.getTime_on().equals("1");

        // 向服务器发送更改
        RouterProtocol.getInstance().setWifiTimer5g(service, connectToggle2.isChecked(), // wifi是否连通
                isOn, // 布尔值这个时间段要做的工作，开启或者关闭
                selectedDayString.toString(), // 选择的天，指定格式的字符串
                "" + startHour, "" + startMinute, "" + endHour, "" + endMinute, new ConfigWifiSwitchStrictCallback(this));
    }

    /**
     * 刷新提醒，检查是否要显示 提醒圆点
     */
    private void updateReminders() {
        // reminder2 is updated only while the second panel is not GONE, so a hidden panel keeps
        // its dot state. reminder1 always follows isWifiRemindPending.
        if (wifi2Layout.getVisibility() != View.GONE) {
            if (AppPreferences.getInstance().isAppRemindPending()) {
                reminder2.setVisibility(View.VISIBLE);
            } else {
                reminder2.setVisibility(View.GONE);
            }
        }
        if (AppPreferences.getInstance().isWifiRemindPending()) {
            reminder1.setVisibility(View.VISIBLE);
        } else {
            reminder1.setVisibility(View.GONE);
        }
    }
}
