/*
 * Edits the router's DHCP settings: the gateway address, the netmask, and the start and end of the
 * lease range. onCreate picks the channel-specific image and tips, shows a loading view, installs
 * a service listener and binds the form. fetchIpConfig loads the current values. validateAndSave
 * checks the form before sending the values back, showing either an animated overlay with a 20
 * second countdown or a plain loading view, depending on a preference flag. stopProgress removes
 * the overlay, and detectNetwork drops and rejoins the Wi-Fi link when that same flag is set.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.views.MyEditTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigIpActivity extends BaseServiceActivity {

	MyEditTextView startIpEdit, endIpEdit, ipEdit, netmaskEdit;
	String savedStartIp, savedEndIp, savedGateway, savedDns;
	private RelativeLayout progressContainer, headerLayout;
	private CountDownTimer countDownTimer;
	private ImageView searchCircle, backIcon;
	private TextView confirmText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_ip);
		TextView dhcpTipsTextView = (TextView) findViewById(R.id.dhcp_tips);
		// Channel id 1000 keeps the layout defaults; other ids read the image and the tips string
		// resource from the channel config JSON.
		switch (ChannelConfig.getChannelId(context)) {
			case 1000: {
			} break;
			default: {
				int tipsRes = 0;
				// 设置图片
				JSONObject json = ChannelConfig.buildChannelConfig(ConfigIpActivity.this);
				try {
					((ImageView) findViewById(R.id.select_router)).setImageResource(json.getInt("wifi_restart_img"));
					tipsRes = json.getInt("dhcp_tips");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dhcpTipsTextView.setText(getString(tipsRes));
			} break;
		}
		setupToolbar();
		AppUtils.showLoadingView(ConfigIpActivity.this);
		serviceListener = new ConfigIpServiceListener(ConfigIpActivity.this);
		bindViews();
	}

	final void fetchIpConfig() {
		AppUtils.showLoadingView(ConfigIpActivity.this);
		RouterProtocol.getInstance().getDhcpd(AppPreferences.getInstance().getDeviceId(ConfigIpActivity.this), service, new ConfigIpFetchCallback(this));
	}

	final void validateAndSave() {
		try {
			// Only a netmask of exactly four dot-separated parts is accepted; anything else shows
			// the failure message and sends nothing.
			String[] mask = netmaskEdit.getText().toString().split("\\.");
			if (mask.length == 4) {
				if (netmaskEdit.getText().toString().equals("255.255.255.0")) {
					String start = startIpEdit.getText().toString().substring(0, startIpEdit.getText().toString().lastIndexOf("."));
					String end = endIpEdit.getText().toString().substring(0, endIpEdit.getText().toString().lastIndexOf("."));
					String ip = ipEdit.getText().toString().substring(0, ipEdit.getText().toString().lastIndexOf("."));
					if (!start.equals(end) || !start.equals(ip)) {
						AppUtils.showSetFail(context);
						return;
					}
				}
			} else {
				AppUtils.showSetFail(context);
				return;
			}
		} catch (Exception e) {
			LogUtil.d(e.getMessage());
			return;
		}
        // The same flag also decides in detectNetwork whether the Wi-Fi link is cycled.
        if (AppPreferences.getInstance().isAdShown()) {
            startProgress();
        } else {
            AppUtils.showLoadingView(ConfigIpActivity.this);
        }
		RouterProtocol.getInstance().setDhcpd(AppPreferences.getInstance().getDeviceId(ConfigIpActivity.this), service, startIpEdit.getText().toString(),
				endIpEdit.getText().toString(), ipEdit.getText().toString(), netmaskEdit.getText().toString(), new ConfigIpSaveCallback(this));
	}

	private void bindViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		searchCircle = (ImageView) findViewById(R.id.search_circle);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		netmaskEdit = (MyEditTextView) findViewById(R.id.netmask);
		confirmText = (TextView) findViewById(R.id.confirm);
		ipEdit = (MyEditTextView) findViewById(R.id.ip);
		startIpEdit = (MyEditTextView) findViewById(R.id.start_ip);
		endIpEdit = (MyEditTextView) findViewById(R.id.end_ip);
		backIcon = (ImageView) findViewById(R.id.back);
		confirmText.setVisibility(View.VISIBLE);
		ipEdit.setEnabled(true);
		netmaskEdit.setEnabled(true);
		startIpEdit.setEnabled(true);
		endIpEdit.setEnabled(true);
		backIcon.setOnClickListener(new ConfigIpCloseListener(ConfigIpActivity.this));
		confirmText.setOnClickListener(new ConfigIpSaveClickListener(ConfigIpActivity.this));
	}

	private void showTipsDialog() {
		// The header is passed only so the layout parameters can be resolved; the view is not
		// attached to it but placed in the dialog.
		View dialogView = getLayoutInflater().inflate(R.layout.config_wifi_dialog, headerLayout, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(ConfigIpActivity.this);
		builder.setView(dialogView);
		Dialog dialog = builder.show();
		// Tapping outside closes the dialog, as does the confirm button.
		dialog.setCanceledOnTouchOutside(true);
		((TextView) dialogView.findViewById(R.id.tv_show)).setText(getString(R.string.config_ip_tips));
		((Button) dialogView.findViewById(R.id.confirm)).setOnClickListener(new DialogDismissListener(ConfigIpActivity.this, dialog));
	}

	private void startProgress() {
		progressContainer.setVisibility(View.VISIBLE);
		progressContainer.setOnClickListener(null);
		progressContainer.startAnimation(AnimationUtils.loadAnimation(ConfigIpActivity.this, R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(ConfigIpActivity.this, R.anim.rotate_clockwise_360_2s));
		// Countdown timer
		countDownTimer = new ConfigIpCountdownTimer(ConfigIpActivity.this, 20000, 1000);
		countDownTimer.start();
	}

	final void stopProgress() {
		// Reverses startProgress: it stops both animations, hides the overlay and cancels the
		// countdown so the timer cannot fire later.
		searchCircle.clearAnimation();
		progressContainer.clearAnimation();
		progressContainer.setVisibility(View.GONE);
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the countdown from calling back into a destroyed activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	final void detectNetwork() {
        if (AppPreferences.getInstance().isAdShown()) {
            NetworkChecker checker = new NetworkChecker(ConfigIpActivity.this);
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only a connection that already exists is cycled, by disconnecting and then
            // reconnecting through the checker.
            if (checker.isConnected()) {
                checker.disconnect();
                checker.reconnect();
            }
        }
	}

	
	
}
