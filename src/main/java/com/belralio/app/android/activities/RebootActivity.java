/*
 * Confirms and runs a router reboot. On creation it shows a channel-specific image, registers a
 * local receiver for "device_status_changed", and wires the confirm and back buttons to their
 * listener classes. startRebootCountdown marks the reboot as running, shows an animated progress
 * overlay, hides the confirm button, and starts a one-minute countdown. While the reboot runs, the
 * back key is ignored. onDestroy cancels the countdown and unregisters the receiver so neither
 * outlives the activity.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RebootActivity extends BaseServiceActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reboot);

        // Channel 1000 keeps the layout's own image. Any other channel reads a drawable resource
        // id from the channel config's "wifi_restart_img" entry, and if that entry is missing the
        // layout image stays.
        int channelId = ChannelConfig.getChannelId(context);
        switch (channelId) {
            case 1000:
                break;
            default:
                ImageView restartImage = (ImageView) findViewById(R.id.select_router);
                JSONObject channelConfig = ChannelConfig.buildChannelConfig(context);
                try {
                    restartImage.setImageResource(channelConfig.getInt("wifi_restart_img"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is registered before the views are bound and is unregistered in onDestroy.
        broadcastManager.registerReceiver(statusReceiver, new IntentFilter("device_status_changed"));
        setupToolbar();
        bindViews();
    }

    /**
     * Shows the reboot_succeed toast and closes the screen. It is package-visible for callers
     * outside this class.
     */
    final void onRebootSucceeded() {
        AppUtils.showToastMessage(this, false, getString(R.string.reboot_succeed));
        finish();
    }

    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.confirm);
        backButton = (ImageView) findViewById(R.id.back);
        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        confirmButton.setOnClickListener(new RebootStartClickListener(this));
        backButton.setOnClickListener(new RebootCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        // Once rebooting is set, the back key does nothing, so the countdown cannot be left this
        // way.
        if (!rebooting) {
            super.onBackPressed();
        }
    }

    final void startRebootCountdown() {
        rebooting = true;
        progressContainer.setVisibility(View.VISIBLE);
        // Setting a null click listener still marks the overlay clickable, so it swallows taps
        // meant for the views behind it.
        progressContainer.setOnClickListener(null);
        progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
        confirmButton.setVisibility(View.GONE);
        // Runs for 60000 ms with a tick every 1000 ms, which is about 60 ticks. The timer is kept
        // so onDestroy can cancel it.
        countDownTimer= new RebootCountdownTimer(this, 60000L, 1000L).start();
    }

    @Override
    protected void onDestroy() {
        // Both checks cover an activity destroyed before the countdown started or before
        // registration happened.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(statusReceiver);
        }
        super.onDestroy();
    }

    Button confirmButton;
    private ImageView backButton;
    /**
     * Becomes true in startRebootCountdown and is read by onBackPressed.
     */
    boolean rebooting;
    private RelativeLayout progressContainer;
    private ImageView searchCircle;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver statusReceiver = new RebootDeviceStatusReceiver(this);
    private CountDownTimer countDownTimer;
}
