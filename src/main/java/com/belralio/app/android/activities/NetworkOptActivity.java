/*
 * Scans the Wi-Fi channels around the user's router, draws the access points that share its
 * channel as bubbles around a spinning scanner, and, when that channel is crowded, asks the router
 * to move to a less crowded one. Router requests go through RouterProtocol with callback objects.
 * WeakActivityHandler messages run each step on the activity: fetching channels or the AP list,
 * grouping scanResults by channel, and showing results or button states. channelApMap,
 * currentChannel, currentAp, minChannelCount and targetChannel are shared between steps, so
 * showScanResult(false) must run before showScanResult(true) or startOptimize. A delayed
 * MSG_RESET_SCAN turns the button into a rescan button after 20 seconds of scanning.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.ApItem;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.ChannelUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.devlog.android.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the scan and optimisation state; all of its methods run on the main thread
 * through the views and the handler.
 */
@SuppressLint("NewApi")
public class NetworkOptActivity extends BaseServiceActivity {

	/**
	 * Ring count for bubble placement: a signal level of 1 to 3 gives a distance factor
	 * (MAX_RADIUS - level) / MAX_RADIUS, which is never zero.
	 */
	private static final float MAX_RADIUS = 4;
	/**
	 * What codes handled by WeakActivityHandler; MSG_UNUSED_7 is accepted and ignored.
	 */
	private static final int MSG_SCAN_NO_RESULT = 1;
	private static final int MSG_OPTIMIZE_IDLE = 2;
	private static final int MSG_SHOW_RESULT = 3;
	private static final int MSG_OPTIMIZE_DONE = 4;
	private static final int MSG_FETCH_CHANNELS = 5;
	private static final int MSG_FETCH_AP_LIST = 6;
	private static final int MSG_UNUSED_7 = 7;
	private static final int MSG_RESET_SCAN = 8;
	private LayoutInflater inflater;
	private RelativeLayout scannerContainer;
	private ImageView scannerView;
	TextView tips;
	Button optimizeButton;
	private TextView routerName;

	private RelativeLayout header;
	/**
	 * Channel number to the APs seen on it. After showScanResult(false), every channel from
	 * ChannelUtils has a list, possibly empty, and the current channel's list also holds
	 * currentAp.
	 */
	private SparseArray<List<ApItem>> channelApMap;
	int currentChannel;
	private int targetChannel;
	/** 选择的信道中最少拥挤度 **/
	private int minChannelCount;
	private ImageView backButton;
	List<ApItem> scanResults;
	/**
	 * Weak reference, so delayed messages such as the 20-second reset do not keep a finished
	 * activity alive; messages that arrive after it is collected are dropped.
	 */
	WeakActivityHandler handler = new WeakActivityHandler(this);
	private String currentSsid;
	private TextView channelView;
	/**
	 * Incremented by each fetchApList and cleared by MSG_RESET_SCAN; a non-zero value there means
	 * a rescan button is offered.
	 */
	int scanCount = 0;
	boolean channelScanning = false;
	private List<Animator> animators;
	private AnimatorSet animatorSet;
	private boolean hasOptimized;
	/**
	 * Channels whose AP count equals minChannelCount, rebuilt by each computeOptimizedChannel.
	 */
	private ArrayList<Integer> optimizedChannels;
	/**
	 * Entry for the user's own router, created in showScanResult(false) and reused when
	 * showScanResult(true) moves it to targetChannel.
	 */
	private ApItem currentAp;
	CountDownTimer countDownTimer;

	/**
	 * Collections are created once here and reused; each scan clears or replaces their contents
	 * rather than allocating new fields.
	 */
	public NetworkOptActivity() {
		channelApMap = new SparseArray<List<ApItem>>();
		animators = new ArrayList<Animator>();
		animatorSet = new AnimatorSet();
		optimizedChannels = new ArrayList<Integer>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_optiminzation);
		setupToolbar();
		currentSsid = AppPreferences.getInstance().getSsid(this);
		inflater = getLayoutInflater();
		// The service connection is registered here; router requests below pass the resulting
		// service.
		serviceListener = new NetworkOptServiceConnection(this);
	}

	final void initViews() {
		header = (RelativeLayout) findViewById(R.id.header);
		backButton = (ImageView) findViewById(R.id.back);
		scannerView = (ImageView) findViewById(R.id.scanner);
		scannerContainer = (RelativeLayout) findViewById(R.id.scanner_container);
		routerName = (TextView) findViewById(R.id.router_name);
		tips = (TextView) findViewById(R.id.tips);
		optimizeButton = (Button) findViewById(R.id.optimize);
		channelView = (TextView) findViewById(R.id.tv_channel);
		// The back, optimize and channel views get their listeners here; optimizeButton's listener
		// is later swapped according to the scan state.
		channelView.setOnClickListener(new ChannelConfigClickListener(this));

		backButton.setOnClickListener(new FinishClickListener3(this));
		optimizeButton.setOnClickListener(new RetryClickListener(this));
		routerName.setText(AppPreferences.getInstance().getSsid(this));
		startScanAnimation();
	}

	/** 显示旋转的白色扫描器 进行扫描 **/
	private void startScanAnimation() {
		// Starts a new rotation only if none is running, so repeated calls don't restart the spin.
		if (scannerView.getAnimation() == null) {
			scannerView.setImageResource(R.drawable.network_scanner_white);
			scannerView.setVisibility(View.VISIBLE);
			Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s);
			scannerView.startAnimation(rotateAnimation);
		}
		// Each call posts another reset 20 seconds later, even when the animation was already
		// running.
		handler.sendEmptyMessageDelayed(MSG_RESET_SCAN, 20000L);
	}

	/** 显示旋转的黄色扫描器 **/
	final void showYellowScanner() {
		// The running rotation is cleared first so the yellow image starts a fresh spin.
		scannerView.clearAnimation();
		scannerView.setImageResource(R.drawable.network_scanner_yellow);
		scannerView.setVisibility(View.VISIBLE);
		Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s);
		scannerView.startAnimation(rotateAnimation);
	}

	final void stopScanAnimation() {
		scannerView.clearAnimation();
		scannerView.setVisibility(View.INVISIBLE);
	}

	/** 显示重新扫描 按钮 **/
	private void showRescanButton() {
		scannerView.clearAnimation();
		scannerView.setVisibility(View.INVISIBLE);
		optimizeButton.setEnabled(true);
		optimizeButton.setText(getString(R.string.rescan));
		// The button now retries through RetryOptimizeClickListener instead of its earlier
		// listener.
		optimizeButton.setOnClickListener(new RetryOptimizeClickListener(this));
	}

	/** 显示扫描的信道信息 **/
	void showScanResult(boolean hasChuyun) {
		Logger.debug("jdoe", "showScanResult");
		startScanAnimation();
		// Old bubbles are removed so showApViews draws only the current channel.
		scannerContainer.removeAllViews();
		if (hasChuyun) {
			Logger.debug("jdoe", "showScanResult true");
			currentChannel = targetChannel;
			// Needs a list already stored for targetChannel and a non-null currentAp, both left by
			// an earlier showScanResult(false).
			channelApMap.get(currentChannel).add(currentAp);
			showApViews(hasChuyun);
		} else {
			Logger.debug("jdoe", "showScanResult false");
			channelApMap.clear();
			// The own router is placed first on the current channel, with the strongest level 3 so
			// it sits nearest the centre.
			channelApMap.put(currentChannel, new ArrayList<ApItem>());
			currentAp = new ApItem();
			currentAp.setChannel(currentChannel);
			currentAp.setChuyun(true);
			currentAp.setRadius(3);
			currentAp.setSsid(currentSsid);
			channelApMap.get(currentChannel).add(currentAp);

			// Duplicates in scanResults, by ApItem equality, are added only once.
			Set<ApItem> currentAps = new HashSet<ApItem>();
			if (scanResults != null) {
				for (ApItem ap : scanResults) {
					currentAps.add(ap);
				}
			}

			for (ApItem ap : currentAps) {
				int c = ap.getChannel();
				if (channelApMap.get(c) == null) {
					channelApMap.put(c, new ArrayList<ApItem>());
				}

				// Each scanned AP gets a level from its dBm value and is marked as not the user's
				// router.
				ap.setRadius(getSignalLevel(ap.getDbm()));
				ap.setChuyun(false);
				channelApMap.get(c).add(ap);
			}
			// Channels with no AP get an empty list, so a free channel counts as 0 when crowding
			// is compared.
			int[] channels = ChannelUtils.getInstance().getChannels(false);

			for (int i = 0; i < channels.length; i++) {
				int c = channels[i];
				Logger.debug("jdoe", "channel fill");
				if (channelApMap.get(c) == null) {
					Logger.debug("jdoe", "channel fill is empty");
					channelApMap.put(c, new ArrayList<ApItem>());
				}
			}

			// 判断网络是否已经优化
			hasOptimized = isNetworkOptimized();
			if (hasOptimized) {
				Logger.debug("jdoe", "mHasNetworkOptimized is true");
				showApViews(hasChuyun);
			} else {
				Logger.debug("jdoe", "mHasNetworkOptimized is false");
				computeOptimizedChannel();
				Collections.sort(channelApMap.get(currentChannel));
				showApViews(hasChuyun);
			}
		}
	}

	/** 根据dbm划分不同信号强度 **/
	private int getSignalLevel(int level) {
		int singnalLevel = 1;
		if (level > 66 && level <= 100) {
			singnalLevel = 3;
		} else if (level > 33 && level <= 66) {
			singnalLevel = 2;
		} else {
			singnalLevel = 1;
		}
		return singnalLevel;
	}

	/**
	 * Inflates one bubble per AP on currentChannel, places it at a random point on a circle whose
	 * size depends on the AP's level, and adds it hidden for startShowAnimation to reveal.
	 */
	private void showApViews(boolean hasChuyun) {
		List<ApItem> otherAps = channelApMap.get(currentChannel);

		for (ApItem otherAp : otherAps) {
			FrameLayout view;
			if (otherAp.isChuyun()) {
				view = (FrameLayout) inflater.inflate(R.layout.item_scanner_chuyun, scannerContainer, false);
				// Other channel ids take the icon resource from the config's "neopt_icon"; channel
				// id 1000 keeps the layout's icon. A missing key is printed and the default stays.
				JSONObject config = ChannelConfig.buildChannelConfig(context);

				switch (ChannelConfig.getChannelId(NetworkOptActivity.this)) {
				case 1000:
					break;
				default:
					try {
						int icon = config.getInt("neopt_icon");
						TextView textView = (TextView) view.findViewById(R.id.icon);
						textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
				// The tag marks the user's own router bubble so it can be found apart from the
				// others.
				view.setTag("chuyun");
			} else {
				view = (FrameLayout) inflater.inflate(R.layout.item_scanner_others, scannerContainer, false);
			}
			TextView icon = (TextView) view.findViewById(R.id.icon);
			FrameLayout wrapper = (FrameLayout) view.findViewById(R.id.wrapper);

			// SSIDs are stored URL-encoded and are decoded for display.
			icon.setText(Uri.decode(otherAp.getSsid()));
			// Stronger APs sit closer to the centre. With a scanner 400 px wide, level 3 gives
			// (4-3)/4*1.1*400 = 110 px, and level 1 gives 330 px.
			int radius = (int) ((MAX_RADIUS - otherAp.getRadius()) / MAX_RADIUS * 1.1f * scannerView.getMeasuredWidth());
			boolean xDirection = (AppUtils.randomBit() > 0);
			int offsetX = AppUtils.randomOffset(radius);
			// The y offset puts the point on the circle of that radius, for example radius 110 and
			// x 66 give y of about ±88, with the sign chosen at random.
			int offsetY = (xDirection ? 1 : -1) * (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(offsetX, 2));
			// Padding goes on the side opposite the wanted direction, so the centred wrapper
			// shifts its content toward (offsetX, offsetY) without moving the view's centre rule.
			if (offsetX >= 0 && offsetY >= 0) {
				wrapper.setPadding(0, 0, offsetX, offsetY);
			} else if (offsetX >= 0 && offsetY < 0) {
				wrapper.setPadding(0, -offsetY, offsetX, 0);
			} else if (offsetX < 0 && offsetY < 0) {
				wrapper.setPadding(-offsetX, -offsetY, 0, 0);
			} else {
				wrapper.setPadding(-offsetX, 0, 0, offsetY);
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			view.setVisibility(View.INVISIBLE);

			scannerContainer.addView(view, params);
		}

		startShowAnimation(hasChuyun);
	}

	/**
	 * Any earlier set is ended first. Bubbles then pop in one after another, 300 ms each, so n
	 * bubbles take n*300 ms. Each view and the flag are handed to AnimateInListener.
	 */
	private void startShowAnimation(final boolean hasChuyun) {
		animators.clear();
		animatorSet.end();
		for (int i = 0; i < scannerContainer.getChildCount(); i++) {
			final View itemView = scannerContainer.getChildAt(i);
			TextView icon = (TextView) itemView.findViewById(R.id.icon);
			Animator animator = ObjectAnimator.ofPropertyValuesHolder(icon, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
					PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)).setDuration(300);
			animator.addListener(new AnimateInListener(this, itemView, hasChuyun));
			animators.add(animator);
		}
		// A new AnimatorSet is built each time, because the ended one cannot be refilled from the
		// cleared list.
		animatorSet = new AnimatorSet();
		animatorSet.playSequentially(animators);
		animatorSet.start();
	}

	/**
	 * Reverse of startShowAnimation: icons shrink and fade one by one, 300 ms each, with
	 * AnimateOutListener receiving each view.
	 */
	final void startHideAnimation() {
		animators.clear();
		animatorSet.end();
		for (int i = 0; i < scannerContainer.getChildCount(); i++) {
			View itemView = scannerContainer.getChildAt(i);
			Animator animator = ObjectAnimator
					.ofPropertyValuesHolder((TextView) itemView.findViewById(R.id.icon), PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f),
							PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)).setDuration(300);
			animator.addListener(new AnimateOutListener(this, itemView));
			animators.add(animator);
		}
		animatorSet = new AnimatorSet();
		animatorSet.playSequentially(animators);
		animatorSet.start();
	}

	/** 优化网络 **/
	final void startOptimize() {
		Logger.debug("jdoe", "optimize+++++++++++++++++++++");
		startCountDown();
		RouterProtocol.getInstance().setChannel(targetChannel, AppPreferences.getInstance().getDeviceId(this), service, new OptimizeStartCallback(this));
	}

	/** 优化完毕，显示祝贺信息 **/
	private void showOptimizedCompleted() {
		stopScanAnimation();
		optimizeButton.setEnabled(true);
		optimizeButton.setText(getString(R.string.optimized_completed));
		tips.setText(getString(R.string.congratulation));
		Animation updateAnimation = AnimationUtils.loadAnimation(NetworkOptActivity.this, R.anim.shield_status_text_move_bottom_up);
		tips.startAnimation(updateAnimation);
		// After success the button uses FinishOptimizeClickListener instead of the optimize
		// action.
		optimizeButton.setOnClickListener(new FinishOptimizeClickListener(this));
	}

	private void updateOptimizeButton() {
		stopScanAnimation();
		optimizeButton.setEnabled(true);
		// When already optimised only the texts change, and the button keeps whichever listener it
		// had last.
		if (hasOptimized) {
			optimizeButton.setText(getString(R.string.rescan));
			tips.setText(getString(R.string.optimized_already));
		} else {
			optimizeButton.setText(getString(R.string.optimized_now));
			tips.setText(getString(R.string.network_optimization_tips));
			Animation updateAnimation = AnimationUtils.loadAnimation(NetworkOptActivity.this, R.anim.shield_status_text_move_bottom_up);
			tips.startAnimation(updateAnimation);
			optimizeButton.setOnClickListener(new OptimizeClickListener(this));
		}
	}

	/** 获取Ap列表 **/
	final void fetchApList() {
		Logger.debug("jdoe", "getAplist+++++++++++++++++++++");
		// The count feeds MSG_RESET_SCAN, which only offers a rescan when at least one fetch
		// happened.
		scanCount++;
		RouterProtocol.getInstance().getApList(AppPreferences.getInstance().getDeviceId(this), service, new ApListResponseCallback(this));
	}

	final void fetchChannels() {
		Logger.debug("jdoe", "getChannel+++++++++++++++++++++");
		// Marks a channel scan in progress and locks the button until a result or the 20-second
		// reset.
		channelScanning = true;
		optimizeButton.setEnabled(false);
		optimizeButton.setText(getString(R.string.scanning));
		tips.setText("");
		startScanAnimation();
		RouterProtocol.getInstance().getChannel(AppPreferences.getInstance().getDeviceId(this), service, new ChannelResponseCallback(this));
	}

	/**
	 * Counts include currentAp on the current channel, so that channel has at least 1, and an
	 * empty channel gives 0. Example: counts 3 on current, 2 and 4 elsewhere gives min 2, and 3 ==
	 * 2+1 returns true; with an empty channel present, min 0 returns false unless the current
	 * count is 1.
	 */
	private boolean isNetworkOptimized() {
		int currentChannelCount;
		minChannelCount = currentChannelCount = channelApMap.get(currentChannel).size();
		int[] channels = ChannelUtils.getInstance().getChannels(false);
		for (int i = 0; i < channels.length; i++) {
			int c = channels[i];
			List<ApItem> channelAps = channelApMap.get(c);
			if (channelAps != null) {
				int count = channelAps.size();
				LogUtil.d("jdoe", "channel=" + c + " counts=" + count);
				minChannelCount = Math.min(minChannelCount, count);
			}
		}
		// 当前信道的AP数不超过最少信道AP数加一时，视为已经优化
		return minChannelCount == currentChannelCount || minChannelCount + 1 == currentChannelCount;
	}

	/**
	 * Collects every channel whose count equals minChannelCount, then picks the one farthest from
	 * currentChannel. Ties replace the earlier pick, so with current 6 and candidates 1 and 11 in
	 * that order, 11 wins. With no candidates the target stays currentChannel.
	 */
	private void computeOptimizedChannel() {
		Logger.debug("jdoe", "getOptimizedChannel");
		int targetChannelCount = 0;
		optimizedChannels.clear();
		int[] channels = ChannelUtils.getInstance().getChannels(false);
		for (int i = 0; i < channels.length; i++) {
			int c = channels[i];
			List<ApItem> channelAps = channelApMap.get(c);
			if (channelAps != null) {
				int count = channelAps.size();
				Logger.debug("jdoe", "channel " + c + ":counts " + count);
				if (count == minChannelCount) {
					Logger.debug("jdoe", "channel:" + c + "is added");
					optimizedChannels.add(c);
				}
			}
		}

		// find target channel
		targetChannel = currentChannel;
		for (int i : optimizedChannels) {
			// 选取与当前信道距离最远的候选信道
			int distance = Math.abs(currentChannel - i);
			LogUtil.d("jdoe", "distance=" + distance + " channel=" + i);
			if (distance < targetChannelCount) {
				continue;
			}
			targetChannelCount = distance;
			targetChannel = i;
		}
		LogUtil.d("jdoe", "targetChannel=" + targetChannel);
	}

	/**
	 * Shown when Wi-Fi is off; the only button runs FinishDialogListener, and a touch outside just
	 * dismisses the dialog.
	 */
	final void showWifiClosedDialog() {
		View dialogView = getLayoutInflater().inflate(R.layout.unbind_dialog, header, false);
		Dialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.wifi_is_close)).setView(dialogView)
				.setPositiveButton(getString(R.string.close), new FinishDialogListener(this)).create();
		TextView tx = (TextView) dialogView.findViewById(R.id.tx);
		tx.setText(getString(R.string.network_disable));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Any earlier timer is cancelled so only one countdown runs. The new one lasts 3000 ms with a
	 * tick each 1000 ms.
	 */
	private void startCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		countDownTimer = new OptimizeCountdownTimer(this, 3000, 1000).start();

	}

	static class WeakActivityHandler extends Handler {
		private WeakReference<NetworkOptActivity> activityRef;

		public WeakActivityHandler(NetworkOptActivity activity) {
			activityRef = new WeakReference<NetworkOptActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			NetworkOptActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case MSG_SCAN_NO_RESULT:
					activity.showScanResult(false);
					break;
				case MSG_FETCH_AP_LIST:
					activity.fetchApList();
					break;
				case MSG_FETCH_CHANNELS:
					activity.fetchChannels();
					break;
				case MSG_SHOW_RESULT:
					activity.showScanResult(true);
					break;
				case MSG_OPTIMIZE_IDLE:
					activity.updateOptimizeButton();
					break;
				case MSG_OPTIMIZE_DONE:
					activity.showOptimizedCompleted();
					break;
				// A scan still counted or flagged after 20 seconds turns the button into a rescan
				// button. The state is reset either way so later resets do nothing until a new
				// fetch.
				case MSG_RESET_SCAN:
					if (activity.scanCount != 0)
						activity.showRescanButton();
					if (activity.channelScanning)
						activity.showRescanButton();
					activity.scanCount = 0;
					activity.channelScanning = false;
					break;
				case MSG_UNUSED_7:
					break;
				}
			}
		}
	}

}
