/*
 * Shows the router settings menu: visitor mode, Wi-Fi switch, LED, firmware update, reboot and
 * reset, each opening its own activity. initState uses the stored device id, the loaded-status
 * flag and network state to decide whether to wire up the entries at once, ask RouterProtocol
 * whether phone and router share a Wi-Fi network, or gray the icons. The Wi-Fi switch and LED
 * entries first go through a minimum firmware version check with callbacks built on this activity;
 * openOnOffWifiPage, openLedPage and showUpdateDialog are package-private and have no caller in
 * this class. The activity registers itself with the application under the key "setting".
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.activities.LedActivity;
import com.belralio.app.android.activities.OnOffWifiActivity;
import com.belralio.app.android.activities.RebootActivity;
import com.belralio.app.android.activities.ResetActivity;
import com.belralio.app.android.activities.UpdateActivity;
import com.belralio.app.android.activities.VisitorModeActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FirmwareVersionChecker;

public class RouterSetActivity extends BaseServiceActivity implements View.OnClickListener {
    private RelativeLayout header;
    private ImageView backButton;
    private TextView visitorModeText;
    private TextView wifiSwitchText;
    private TextView ledSetText;
    private TextView updateText;
    private TextView rebootText;
    private TextView resetText;
    /**
     * True when the stored device id is above zero; set once in initState.
     */
    private boolean wifiEnabled;
    /**
     * Set by enableControls and cleared by applyIconDrawables; not read in this class.
     */
    private boolean controlsEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.router_set);
        setupToolbar();
        bindViews();
        afterBind();
        // initState needs the views found by bindViews, so it must run after them.
        initState();
        ((BelraLioApplication) getApplication()).registerActivity("setting", this);
    }

    private void bindViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        visitorModeText = (TextView) findViewById(R.id.visitor_mode);
        wifiSwitchText = (TextView) findViewById(R.id.wifi_switch);
        ledSetText = (TextView) findViewById(R.id.led_set);
        updateText = (TextView) findViewById(R.id.update);
        rebootText = (TextView) findViewById(R.id.reboot);
        resetText = (TextView) findViewById(R.id.reset);
    }

    private void afterBind() {
    }

    /**
     * Three outcomes: with a device, no loaded status and a network, the entries are made
     * clickable at once; with a device and a connection, a loading view is shown while
     * RouterProtocol checks the network and RouterSetCallback handles the result; otherwise the
     * icons are grayed. On the grayed paths enableControls is not called here, so only the back
     * button responds.
     */
    private void initState() {
        backButton.setOnClickListener(this);
        wifiEnabled = AppPreferences.getInstance().getDeviceId(context) > 0;
        if (wifiEnabled && !AppPreferences.getInstance().isDeviceStatusLoaded()
                && AppUtils.isNetworkAvailable(context)) {
            enableControls(false);
        } else {
            // Reached when no device is stored, the status is already loaded or no network is
            // available; the remind-to-bind flag is cleared in each of these cases.
            AppPreferences.getInstance().setNeedRemindBindDevice(false, context);
            int deviceId = AppPreferences.getInstance().getDeviceId(context);
            if (deviceId > 0) {
                // NetworkChecker, not the AppUtils check in the condition above, decides whether
                // the same-Wi-Fi check runs.
                if (new NetworkChecker(context).isConnected()) {
                    AppUtils.showLoadingView(context);
                    RouterProtocol.getInstance().checkSameWifi(
                            context, deviceId, new RouterSetCallback(this));
                } else {
                    applyIconDrawables();
                }
            } else {
                applyIconDrawables();
            }
        }
    }

    /**
     * Entries other than back get this listener only from enableControls, so their cases run only
     * after that call.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.visitor_mode:
                openVisitorMode();
                break;
            case R.id.wifi_switch:
                openWifiSwitchWithVersionCheck();
                break;
            case R.id.led_set:
                openLedSetWithVersionCheck();
                break;
            case R.id.update:
                openUpdatePage();
                break;
            case R.id.reboot:
                openRebootPage();
                break;
            case R.id.reset:
                openResetPage();
                break;
        }
    }

    private void openResetPage() {
        Intent intent = new Intent(this, ResetActivity.class);
        startActivity(intent);
    }

    private void openVisitorMode() {
        if (AppUtils.isNetworkAvailable(this)) {
            int deviceId = AppPreferences.getInstance().getDeviceId(this);
            // With no bound device, the tap is ignored without any message.
            if (deviceId <= 0) {
                return;
            }
            Intent intent = new Intent(this, VisitorModeActivity.class);
            startActivity(intent);
        } else {
            AppUtils.showToastMessage(this, false, getString(R.string.net_work_failed));
        }

    }

    private void openWifiSwitchWithVersionCheck() {
        // The firmware must meet "1.19.0"; service is the inherited MainService handed to the
        // checker.
        FirmwareVersionChecker.checkFirmwareVersion("1.19.0", this,
                new RouterSetEnabledCallback(this), service);
    }

    final void openOnOffWifiPage() {
        Intent intent = new Intent(this, OnOffWifiActivity.class);
        startActivity(intent);
    }

    private void openLedSetWithVersionCheck() {
        // Same check as the Wi-Fi switch, but with a minimum of "1.21.0".
        FirmwareVersionChecker.checkFirmwareVersion("1.21.0",
                this, new RouterSetCheckCallback(this), service);
    }

    private void openUpdatePage() {
        Intent intent = new Intent(this, UpdateActivity.class);
        startActivity(intent);
    }

    private void openRebootPage() {
        Intent intent = new Intent(this, RebootActivity.class);
        startActivity(intent);
    }

    final void showUpdateDialog() {
        // Passing header as parent gives the inflated view layout parameters without attaching it;
        // the dialog adds it through setView.
        View dialogView = getLayoutInflater().inflate(R.layout.unbind_dialog, header, false);
        final Dialog unbindDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_now)).setView(dialogView)
                .setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogClickListener2(this))
                .setPositiveButton(getResources().getString(R.string.confirm), new UpdateDialogClickListener(this))
                .create();
        TextView msg = (TextView) dialogView.findViewById(R.id.tx);
        msg.setText(getString(R.string.low_version));
        // The dialog can also be dismissed by tapping outside it.
        unbindDialog.setCanceledOnTouchOutside(true);
        unbindDialog.show();
    }

    final void openLedPage() {
        startActivity(new Intent(this, LedActivity.class));
    }

    /**
     * Marks controlsEnabled and attaches this activity as the click listener of all six entries,
     * routing them to onClick.
     */
    final void enableControls(boolean justInternet) {
        controlsEnabled = true;
        visitorModeText.setOnClickListener(this);
        wifiSwitchText.setOnClickListener(this);
        updateText.setOnClickListener(this);
        rebootText.setOnClickListener(this);
        ledSetText.setOnClickListener(this);
        resetText.setOnClickListener(this);
    }

    /**
     * Decodes each entry's icon resource, converts it with AppUtils.toGrayscale and sets it as the
     * left drawable, decoding six bitmaps per call. Click listeners already attached are left in
     * place.
     */
    final void applyIconDrawables() {
        controlsEnabled = false;
        Drawable iconOnOffWifi = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.visitor_mode)));
        visitorModeText.setCompoundDrawablesWithIntrinsicBounds(iconOnOffWifi, null, null, null);
        Drawable iconDeviceSet = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.wifi_switch)));
        wifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(iconDeviceSet, null, null, null);
        Drawable iconUpdate = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.update)));
        updateText.setCompoundDrawablesWithIntrinsicBounds(iconUpdate, null, null, null);
        Drawable iconReboot = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.reboot)));
        rebootText.setCompoundDrawablesWithIntrinsicBounds(iconReboot, null, null, null);
        Drawable iconLed = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.led_set)));
        ledSetText.setCompoundDrawablesWithIntrinsicBounds(iconLed, null, null, null);
        Drawable iconReset = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.reset)));
        resetText.setCompoundDrawablesWithIntrinsicBounds(iconReset, null, null, null);
    }
}
