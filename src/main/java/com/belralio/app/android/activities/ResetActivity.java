/*
 * Runs the device reset screen on top of BaseServiceActivity, which supplies the service, its
 * connection and the bound flag. onCreate registers for local "device_status_changed" broadcasts,
 * fits the image and tip to the build's channel, and hands a ready callback to the base class.
 * startResetCountdown locks the screen into a 60-second progress state. onResetSucceeded clears
 * stored session data, closes the service's TCP link, finishes and broadcasts "refresh". onDestroy
 * unbinds and stops MainService, cancels the timer and drops the receiver.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置设备
 */
public class ResetActivity extends BaseServiceActivity {
    List<Device> devices;
    /**
     * Only the value 1 is tested, in onResetSucceeded.
     */
    int resetType;

    Button confirmButton;
    /**
     * Set by startResetCountdown and never cleared here; while it is true, the back key is
     * ignored.
     */
    boolean resetting;
    private RelativeLayout progressContainer;
    private ImageView searchCircle;
    private ImageView backButton;
    private LocalBroadcastManager localBroadcastManager2;
    private CountDownTimer countDownTimer;

    /**
     * Registered in onCreate and unregistered in onDestroy through the same local manager.
     */
    private BroadcastReceiver statusReceiver = new ResetDeviceStatusReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadcastManager2 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager2.registerReceiver(statusReceiver, new IntentFilter("device_status_changed"));
        setContentView(R.layout.reset);

        TextView resetLogo = (TextView) findViewById(R.id.reset_logo);
        // Channel 1000 keeps the layout's own image and tip. Any other channel takes drawable and
        // string resource ids from the JSON config, and falls back to a generic tip if a key is
        // missing.
        switch (ChannelConfig.getChannelId(this)) {
            case 1000:
                break;
            default:
                JSONObject channelConfig = ChannelConfig.buildChannelConfig(this);
                try {
                    ImageView resetImg = (ImageView) findViewById(R.id.select_router);
                    resetImg.setImageResource(channelConfig.getInt("wifi_restart_img"));
                    resetLogo.setText(getString(channelConfig.getInt("reset_tip")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    resetLogo.setText(getString(R.string.nochuyun_reset_tips));
                }
                break;
        }
        setupToolbar();
        serviceListener = new ResetServiceReadyCallback(this);
    }

    /**
     * Clears the current device's popup flag, the temp bind id, SSID, saved account, ad flag and
     * logging flag. It then closes the TCP link and drops the service reference before finishing
     * and sending "refresh".
     */
    final void onResetSucceeded() {
        AppUtils.showToastMessage(this, false, getString(R.string.reset_succeed));

        // Concatenating with "" turns the device id into the string key clearPopupShown takes.
        AppUtils.clearPopupShown(this, "" + AppPreferences.getInstance().getDeviceId(this));
        if (resetType == 1) {
            AppUtils.saveAccount(this, null);
        }

        AppPreferences.getInstance().selectedTab = 0;
        AppPreferences.getInstance().setTempBindId(-1, ResetActivity.this);
        ((BelraLioApplication) getApplication()).finishActivity("setting");
        AppPreferences.getInstance().setSsid("", this);
        if (service != null)
            service.closeTcp();
        service = null;

        AppUtils.saveAccount(this, null);
        AppPreferences.getInstance().setAdShown(false);
        AppPreferences.getInstance().isLogEnabled = false;
        finish();
        localBroadcastManager2.sendBroadcast(new Intent("refresh"));
    }

    final void bindViews() {
        confirmButton = (Button) findViewById(R.id.confirm);
        backButton = (ImageView) findViewById(R.id.back);
        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        confirmButton.setOnClickListener(new ResetClickListener(this));
        backButton.setOnClickListener(new ResetCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        if (!resetting)
            super.onBackPressed();
    }

    final void startResetCountdown() {
        resetting = true;
        progressContainer.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        progressContainer.setOnClickListener(null);
        progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));

        searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));

        // 60 * 1000L is 60000 ms with a tick every 1000 ms. The timer is kept in a field so
        // onDestroy can cancel it.
        countDownTimer = new ResetCountdownTimer(this, 60 * 1000L, 1000L).start();
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
        // stopService ends MainService even when it was started, not just bound, so unbinding
        // alone would leave it running.
        stopService(new Intent(getBaseContext(), MainService.class));
        if (null != countDownTimer)
            countDownTimer.cancel();
        if (null != localBroadcastManager2)
            localBroadcastManager2.unregisterReceiver(statusReceiver);
        super.onDestroy();
    }
}
