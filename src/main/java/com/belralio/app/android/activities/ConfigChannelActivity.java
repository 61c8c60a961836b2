/*
 * Screen for picking the router's wireless channel. onCreate chooses the router illustration for
 * the build channel and installs a service listener. bindViews, which onCreate does not call,
 * builds the channel grid over a shared selection list and wires the back, item and save clicks.
 * submitChannel asks the router for its access point settings under a loading view.
 * startSearchAnimation shows a spinning overlay driven by a countdown timer, which onDestroy
 * cancels.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.ChannelGridAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigChannelActivity extends BaseServiceActivity {

	private ImageView backIcon, searchCircle;
	private TextView saveText;
	private GridView channelGrid;
	GetApResponseHigh apResponse;
	ChannelGridAdapter channelAdapter;
	ArrayList<Integer> selectedChannels;
	/**
	 * Starts at -1, meaning no channel has been chosen yet.
	 */
	int selectedChannel = -1;
	private RelativeLayout progressContainer;
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_channel);
		setupToolbar();
		// Channel id 1000 keeps the image from the layout; any other id reads a drawable resource
		// id from the channel config JSON.
		switch (ChannelConfig.getChannelId(context)) {
			case 1000: {
			} break;
			default: {
				// 设置图片
				ImageView selectRouter = (ImageView) findViewById(R.id.select_router);
				JSONObject json = ChannelConfig.buildChannelConfig(context);
				try {
					selectRouter.setImageResource(json.getInt("wifi_restart_img"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} break;
		}
		serviceListener = new ChannelServiceListener(ConfigChannelActivity.this);
	}

	final void bindViews() {
		selectedChannels = new ArrayList<Integer>();
		backIcon = (ImageView) findViewById(R.id.back);
		saveText = (TextView) findViewById(R.id.save);
		channelGrid = (GridView) findViewById(R.id.gv_channel);
		searchCircle = (ImageView) findViewById(R.id.search_circle);
		// The adapter and this activity hold the same list instance, so selections made through
		// the adapter show up here without copying.
		channelAdapter = new ChannelGridAdapter(ConfigChannelActivity.this, selectedChannels);
		channelGrid.setAdapter(channelAdapter);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		channelGrid.setOnItemClickListener(new ChannelItemClickListener(ConfigChannelActivity.this));
		backIcon.setOnClickListener(new CloseChannelConfigClick(ConfigChannelActivity.this));
		saveText.setOnClickListener(new ApplyChannelClick(ConfigChannelActivity.this));
	}

	final void submitChannel() {
		int deviceId = AppPreferences.getInstance().getDeviceId(ConfigChannelActivity.this);
		// A stored device id of zero or less skips the request entirely and shows no loading view.
		if (deviceId > 0) {
			AppUtils.showLoadingView(ConfigChannelActivity.this);
			RouterProtocol.getInstance().getWifiApDirect(deviceId, service, new ChannelInfoCallback(this));
		}
	}

	final void startSearchAnimation() {
		progressContainer.setVisibility(View.VISIBLE);
		progressContainer.setOnClickListener(null);
		progressContainer.startAnimation(AnimationUtils.loadAnimation(ConfigChannelActivity.this, R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(ConfigChannelActivity.this, R.anim.rotate_clockwise_360_2s));
		// Countdown timer
		countDownTimer = new ConfigSuccessTimer(ConfigChannelActivity.this, 10000, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the timer from calling back into a destroyed activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
}
