/*
 * Screen that asks the router for its WAN account and password, animating an icon while it waits
 * and then showing either a failure state or a dialog with the fetched credentials. queryWanInfo
 * sends a setWanAccount request and pollWanStatus sends getWanAccount requests, each through
 * RouterProtocol with a callback object. WanInfoHandler runs on the main thread and handles two
 * jobs: it advances the four-frame icon animation every 200 ms, and on MSG_CHECK it either polls
 * again or gives up. showFetchingState starts the animation and disables the circle button, and
 * updateResult stops it and enables the button again. The frame and attemptCount fields are shared
 * between the activity and its handler.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.ChannelConfig;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWanInfoActivity2 extends BaseServiceActivity {

	public static final int MSG_ANIMATE = 12;
	public static final int MSG_CHECK = 13;
	private ImageView introImage;
	private View circleButton;
	private RelativeLayout container;
	private TextView tipsText, statusText;
	/**
	 * Index of the animation frame, from 0 to 3. animateIcon reads it, the handler advances it,
	 * and showFetchingState and updateResult reset it.
	 */
	private int frame = 0;
	WanInfoHandler handler = new WanInfoHandler(this);
	/**
	 * Incremented by each pollWanStatus call; the handler stops polling once it exceeds 30.
	 */
	int attemptCount;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_wan_info_2);

		// The connection callback is stored in serviceListener, a field inherited from the base
		// activity.
		serviceListener = new MainServiceConnectionCallback(this);

		final ImageView backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setOnClickListener(new GetWanInfo2FinishClickListener(this));
		introImage = (ImageView) findViewById(R.id.intro);
		circleButton = findViewById(R.id.circle_small);
		tipsText = (TextView) findViewById(R.id.tips);
		statusText = (TextView) findViewById(R.id.status);
		container = (RelativeLayout) findViewById(R.id.container);
		// The circle button retries the fetch; it stays disabled from showFetchingState until
		// updateResult.
		circleButton.setOnClickListener(new WanRetryClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	final void queryWanInfo()
	{
		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		// A negative stored device id falls back to 0 before the request is sent.
		if (deviceId < 0) deviceId = 0;
		RouterProtocol.getInstance().setWanAccount(deviceId, service, null, null, new WanAccountCallback2(this));
	}

	final void pollWanStatus()
	{
		// The count is raised before the request, so the handler's check against 30 includes this
		// poll.
		attemptCount++;
		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		if (deviceId < 0) deviceId = 0;
		RouterProtocol.getInstance().getWanAccount(this, deviceId, service, new WanAccountPollCallback(this));
	}

	final void showFetchingState()
	{
		frame = 0;
		tipsText.setText(getString(R.string.syncing_data_with_router));
		statusText.setText(getString(R.string.fetching));
		circleButton.setBackgroundResource(R.drawable.fetch_circle);
		// Starts the animation loop: the handler posts MSG_ANIMATE to itself every 200 ms until
		// updateResult removes it.
		handler.sendEmptyMessage(MSG_ANIMATE);
		circleButton.setEnabled(false);
	}

	final void updateResult(boolean succeed)
	{
		// Removing the pending MSG_ANIMATE ends the loop; otherwise the next frame would overwrite
		// the result image set below.
		handler.removeMessages(MSG_ANIMATE);
		if (succeed) {
			introImage.setImageResource(R.drawable.wan_con_1);
			tipsText.setText(null);

		} else {
			introImage.setImageResource(R.drawable.wan_con_error);
			statusText.setText(getString(R.string.refetch));
			tipsText.setText(getString(R.string.fetch_wan_info_failed));
		}
		circleButton.setBackgroundResource(R.drawable.fetch_circle_btn_bg_selector);
		circleButton.setEnabled(true);
		// Resetting the frame makes the next animation start at wan_con_1.
		frame = 0;
	}

	private void animateIcon()
	{
		// Frame values outside 0–3 leave the image unchanged; the handler keeps frame within that
		// range.
		if (frame == 0)
			introImage.setImageResource(R.drawable.wan_con_1);
		else if (frame == 1)
			introImage.setImageResource(R.drawable.wan_con_2);
		else if (frame == 2)
			introImage.setImageResource(R.drawable.wan_con_3);
		else if (frame == 3)
			introImage.setImageResource(R.drawable.wan_con_4);
	}

	final void showSuccessDialog(String account, String password)
	{
		Dialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its content view is set. If show() throws, the exception is
		// ignored and the view is still built.
		try {
			dialog.show();
		} catch (Exception e) {

		}

		View view = getLayoutInflater().inflate(R.layout.wan_info_fetch_success, container, false);
		// Channel 1000 keeps the router image from the layout. Other channels use the drawable id
		// under "wifi_restart_img" in the channel config; if that key is missing, the error is
		// printed and the layout image stays.
		switch(ChannelConfig.getChannelId(context)) {
			case 1000:
				break;
			default:
				ImageView router = (ImageView) view.findViewById(R.id.router);
				JSONObject jsonObject = ChannelConfig.buildChannelConfig(context);
				try {
					int wifi_restart_img = jsonObject.getInt("wifi_restart_img");
					router.setImageResource(wifi_restart_img);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
		Button confirmBtn = (Button) view.findViewById(R.id.confirm);
		confirmBtn.setOnClickListener(new WanCredentialsConfirmListener(this, dialog, account, password));

		TextView accountText = (TextView) view.findViewById(R.id.account);
		TextView passwordText = (TextView) view.findViewById(R.id.password);

		accountText.setText(getString(R.string.account) + ": " + account);
		passwordText.setText(getString(R.string.password) + ": " + password);


		dialog.setContentView(view);
		// Pressing back does not dismiss the dialog, so the confirm button is the way the user
		// leaves it.
		dialog.setCancelable(false);

	}

	/**
	 * Holds the activity only weakly, so delayed messages still queued do not keep a destroyed
	 * activity alive; a message that arrives after the activity is collected is dropped.
	 */
	static class WanInfoHandler extends Handler {

		private WeakReference<GetWanInfoActivity2> activityRef;

		public WanInfoHandler(GetWanInfoActivity2 activity)
		{
			this.activityRef = new WeakReference<GetWanInfoActivity2>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			GetWanInfoActivity2 activity = activityRef.get();
			if (activity == null) return;
			switch (msg.what) {
				case MSG_ANIMATE:
					activity.animateIcon();
					activity.frame++;
					// The frames cycle 0,1,2,3,0: after frame 3 is drawn, frame becomes 4, which
					// is greater than 3, so it is reset to 0.
					if (activity.frame > 3) activity.frame = 0;
					sendEmptyMessageDelayed(MSG_ANIMATE, 200);
					break;
				case MSG_CHECK:
					// For example, once the 31st poll has been counted, the next MSG_CHECK resets
					// the count to 0 and shows the failure state instead of polling again.
					if (activity.attemptCount > 30) {
						activity.attemptCount = 0;
						activity.updateResult(false);
					} else activity.pollWanStatus();
					break;

			}
		}
	}
}
