/*
 * Plays one video file through a VidonPlayer drawn into a SurfaceView, with sliding header and
 * footer controls, a seek bar and horizontal-swipe seeking. Player callbacks only log or post
 * messages to playerHandler, and that handler updates the time labels, the buffering overlay, the
 * play/pause icon and the error toast. currentTime and duration, both in milliseconds, are shared
 * by the progress loop, the seek bar and the gesture code. The progress message refreshes them
 * every 500 ms, seekByGesture computes a target from them, and endGesture sends that target to
 * ntSeekTo. Single taps toggle the controls and restart a 4-second hide timer.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;

import org.selvevel.player.VidonPlayer;
import org.selvevel.player.VidonPlayerCallback;

import com.belralio.app.android.R;
import com.belralio.filemanager.util.FileUtils;

public class VideoActivity extends Activity implements
		VidonPlayerCallback {
	public static final int STATE_STOPPED = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_SEEKING = 4;
	public static final int STATE_PREPARED = 5;
	/**
	 * Position and total length in milliseconds, read from ntGetTime and ntGetTotalTime; both are
	 * set to 0 while the player has not started.
	 */
	public long currentTime = 0, duration = 0;

	public int lastState = 0;
	public int prevState = 0;

	public boolean prepared;

	public static final String LOG_TAG = "ender";
	private static final int ANIMATION_DURATION = 200;

	TextView currentTimeView;

	/**
	 * Used to update the current time string
	 */
	public static final int MSG_UPDATE_PROGRESS = 0;

	/**
	 * Remaining message codes handled by PlaybackHandler. The value 0 of MSG_UPDATE_PROGRESS is
	 * also used as the what of autoHideHandler's delayed message, and removing it there does not
	 * affect the progress loop on playerHandler.
	 */
	public static final int MSG_COMPLETION = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_BUFFERING = 3;
	public static final int MSG_BUFFER_DONE = 4;
	public static final int MSG_SHOW_PAUSE = 5;
	public static final int MSG_SHOW_PLAY = 6;
	protected int retryCount = 0;

	SurfaceHolder surfaceHolder;

	private GestureDetector gestureDetector;
	private SurfaceView surfaceView;

	View headerControl;
	View footerControl;
	private ImageView stopButton;
	ImageView pauseButton;
	private TextView titleView;
	private TextView durationView;
	private ProgressBar loadingBar;
	private TextView loadingText;
	private View loadingOverlay;
	String videoPath;
	private Toast toast;
	private final SeekBar.OnSeekBarChangeListener seekBarListener = new VideoSeekBarListener(this);
	SeekBar seekBar;
	VidonPlayer player;

	/**
	 * timeFormatter writes into timeBuilder, so formatTime clears the builder before each call;
	 * both are created in initViews, and formatTime cannot run before that.
	 */
	Formatter timeFormatter;
	StringBuilder timeBuilder;

	/**
	 * Last percentage passed to onBufferCache.
	 */
	private int bufferPercent = 0;

	/**
	 * Used on completion: zeroes both labels and the bar, and brings the controls back if the
	 * header is hidden.
	 */
	private void resetProgress() {
		currentTimeView.setText(formatTime(0));
		durationView.setText(formatTime(0));
		seekBar.setProgress(0);
		if (headerControl != null) {
			if (headerControl.getVisibility() == View.INVISIBLE) {
				showControls();
			}
		}
	}

	/**
	 * Calls setContentView and then looks up the widgets, so every view field stays null until
	 * this has run. The seek bar gets a placeholder max of 1000 until updateProgress or the
	 * progress loop replaces it with the duration in milliseconds.
	 */
	public void initViews() {
		timeBuilder = new StringBuilder();
		timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
		setContentView(R.layout.activity_video);
		stopButton = (ImageView) findViewById(R.id.btn_stop);
		titleView = (TextView) findViewById(R.id.video_title);
		pauseButton = (ImageView) findViewById(R.id.btn_pause);
		loadingOverlay = findViewById(R.id.player_loading_overall);
		loadingText = (TextView) findViewById(R.id.player_loading_tv);
		loadingBar = (ProgressBar) findViewById(R.id.player_loading);
		headerControl = findViewById(R.id.header_control);
		footerControl = findViewById(R.id.foot_control);
		currentTimeView = (TextView) findViewById(R.id.TextViewcurrenttime);
		durationView = (TextView) findViewById(R.id.TextViewdurationtime);

		pauseButton.setOnClickListener(new VideoPlayPauseClickListener(this));
		stopButton.setOnClickListener(new VideoCloseClickListener(this));
		if (null != currentTimeView) {
			currentTimeView.setText(formatTime(0));
		}

		if (null != durationView) {
			durationView.setText(formatTime(0));
		}
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(seekBarListener);
			seekBar.requestFocus();
			seekBar.setMax(1000);
		}
	}

	/**
	 * Uses milliseconds as seek-bar units, so a 90000 ms video gets max 90000; the long values are
	 * narrowed to int, and the position is returned.
	 */
	final int updateProgress() {
		int position = (int) currentTime;
		int total = (int) duration;
		seekBar.setMax(total);
		seekBar.setProgress(position);
		if (position >= 0) {
			currentTimeView.setText(formatTime(position));
		}
		if (total >= 0) {
			durationView.setText(formatTime(total));
		}
		return position;
	}

	@Override
	protected void onDestroy() {
		Log.d(LOG_TAG, "---------------VideoView onDestroy---------------");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.d(LOG_TAG, "---------------VideoView onPause---------------");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(LOG_TAG, "---------------VideoView onResume---------------");
		super.onResume();
	}

	@Override
	protected void onStop() {
		Log.d(LOG_TAG, "---------------VideoView onStop---------------");
		super.onStop();
	}

	@Override
	protected void onStart() {
		Log.d(LOG_TAG, "---------------VideoView onStart---------------");
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps the display on while this window is shown.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		Log.d(LOG_TAG, "---------------VideoView start---------------");
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The caller must supply the file location as the "path" extra.
		String path = extras.getString("path");
		Uri uri = Uri.parse(path);
		if (null != path) {
			videoPath = Uri.decode(uri.toString());
			if (videoPath.startsWith("file://")) {
				videoPath = videoPath.substring(6);
			}

			videoPath = videoPath.replace(" ", "%20");
		}
		// Created here on the main thread, so its messages and the view changes they make run on
		// that thread; it must exist before the player can call back.
		playerHandler = new PlaybackHandler(this);
		initViews();
		// titleView exists only after initViews has set the layout.
		titleView.setText(FileUtils.getFileName(path));
		prepared = false;
		player = new VidonPlayer();


		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));

		gestureDetector = new GestureDetector(this, new TouchGestureListener());
	}

	/**
	 * Closes the file, destroys the player, detaches the surface and finishes, in that order; an
	 * IllegalStateException from closing is logged and does not stop the later steps.
	 */
	public void releasePlayer() {
		try {
			player.ntCloseFile();
		} catch (IllegalStateException e) {
			Log.d(LOG_TAG, "mPlayer.catch IllegalStateException !!!!!!!!!!!!!!!!!!!!!!!");
		}
		player.ntDestoryPlayer();
		player.ntUnSetVideoSurface();
		finish();
	}

	/**
	 * Takes milliseconds and truncates them to whole seconds: 3725000 gives "1:02:05", and 65000
	 * gives "01:05", because hours appear only when nonzero.
	 */
	public String formatTime(long in) {
		int time = (int) (in / 1000);

		int sec = time % 60;
		int min = (time / 60) % 60;
		int hour = time / 3600;
		// Formatter appends and toString returns the whole builder, so without this reset each
		// result would contain the earlier ones.
		timeBuilder.setLength(0);
		if (hour > 0) {
			return timeFormatter.format("%d:%02d:%02d", hour, min, sec)
					.toString();
		} else {
			return timeFormatter.format("%02d:%02d", min, sec).toString();
		}
	}

	/**
	 * Carries all player-driven UI changes. Only the progress case reads the activity through the
	 * weak reference; the other cases use the outer activity's members directly.
	 */
	class PlaybackHandler extends Handler {
		WeakReference<VideoActivity> activityRef = null;

		public PlaybackHandler(VideoActivity activity) {
			activityRef = new WeakReference<VideoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Here player names the activity and player.player its VidonPlayer.
			VideoActivity player = activityRef.get();
			switch (msg.what) {
			// Times are refreshed only once bStarted is set; otherwise both read as 0. The message
			// re-posts itself 500 ms later, so a single message keeps the loop running, and the
			// loop ends once the activity has been collected.
			case MSG_UPDATE_PROGRESS:
				if (player == null) {
					break;
				} else if (player.player == null) {
					player.currentTime = 0;
					player.duration = 0;
				} else if (player.player.bStarted) {
					player.duration = player.player.ntGetTotalTime();
					player.currentTime = player.player.ntGetTime();
				} else {
					player.duration = 0;
					player.currentTime = 0;
				}

				if (player.currentTimeView != null) {
					player.currentTimeView
							.setText(player.formatTime(player.currentTime));
				}
				if (player.durationView != null) {
					player.durationView
							.setText(player.formatTime(player.duration));
				}

				if (player.seekBar != null) {
					if (player.duration > 0) {
						long pos = player.currentTime;
						// The bar moves only when the position is above 0 and below duration.
						if (0 < pos && pos < duration) {
							player.seekBar.setProgress((int) pos);
							player.seekBar.setMax((int) duration);
						}
					}
				}

				sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
				break;
			case MSG_COMPLETION:
				resetProgress();
				break;
			case MSG_BUFFERING:
				// arg1 is the percentage from onBufferCache. Any value other than 100 shows the
				// overlay with text such as "35%", and 100 hides it; a seek start sends 0 and a
				// seek end sends 100.
				int percent = msg.arg1;
				if (percent != 100) {
					loadingText.setText(msg.arg1 + "%");
					loadingOverlay.setVisibility(View.VISIBLE);
					Log.e(LOG_TAG, "---Progressbar On --- "+percent);
				} else {
					loadingOverlay.setVisibility(View.GONE);
					Log.e(LOG_TAG, "---Progressbar Off --- ");
				}
				break;
			case MSG_BUFFER_DONE:
				loadingOverlay.setVisibility(View.GONE);
				Log.e(LOG_TAG, "---Progressbar Off --- ");
				break;
			case MSG_ERROR:
				showError();
				break;
			case MSG_SHOW_PAUSE:
				pauseButton.setBackgroundResource(R.drawable.icon_video_pause);
				break;

			case MSG_SHOW_PLAY:
				pauseButton.setBackgroundResource(R.drawable.icon_video_play);
				loadingOverlay.setVisibility(View.GONE);

				// Removing any earlier message first leaves only one queued, firing 4000 ms after
				// the latest call.
				autoHideHandler.removeMessages(MSG_UPDATE_PROGRESS);
				autoHideHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS,
						4000);

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Always reports the error as handled; the toast appears when playerHandler processes
	 * MSG_ERROR.
	 */
	public boolean handleError(int what, int extra) {
		Log.e(LOG_TAG, "---onError --- ");
		playerHandler.obtainMessage(MSG_ERROR).sendToTarget();
		return true;
	}

	PlaybackHandler playerHandler;

	public void onBufferCache(int percentage) {
		Log.e(LOG_TAG, "---onPlayingBufferCache --- "+percentage);
		bufferPercent = percentage;
		Message msg = playerHandler.obtainMessage(MSG_BUFFERING);
		msg.arg1 = percentage;
		playerHandler.sendMessage(msg);
	}


	public void onSeekStart() {
		Log.e(LOG_TAG, "--- OnPlayBackSeekStart ---");
		onBufferCache(0);
	}
	public void onSeekEnd() {
		Log.e(LOG_TAG, "--- OnPlayBackSeekEnd ---");
		onBufferCache(100);
	}

	/**
	 * Completion and start go through onCompletion and onPrepared, which post MSG_COMPLETION and
	 * MSG_SHOW_PLAY.
	 */
	@Override
	public void OnMeidaPlayBackComplete() {
		Log.d(LOG_TAG, "play back Complete");
		this.onCompletion();
	}

	@Override
	public void OnMeidaPlayBackStart() {
		Log.d(LOG_TAG, "play back Start");
		this.onPrepared();

	}

	@Override
	public void OnMeidaPlayBackStopped() {
		Log.d(LOG_TAG, "play back Stopped");
	}

	@Override
	public void OnMeidaPlayBackResumed() {
		Log.d(LOG_TAG, "play back Resumed");
		playerHandler.obtainMessage(MSG_SHOW_PLAY).sendToTarget();
	}

	@Override
	public void OnMeidaPlayBackPause() {
		Log.d(LOG_TAG, "play back Pause");
		playerHandler.obtainMessage(MSG_SHOW_PAUSE).sendToTarget();
	}

	@Override
	public void OnMeidaPlayBackSeek(int time, int seekOffset) {
		Log.d(LOG_TAG, "play back Seek: time=" + time + " seekoffset"
				+ seekOffset);
	}

	@Override
	public void OnPlayBackDecodeModeNotify(boolean isHardWareDecode) {
		Log.d(LOG_TAG, "play back Decode Mode notify:" + isHardWareDecode);
	}

	@Override
	public void OnPlayBackHwDecodeFailed() {
		Log.d(LOG_TAG, "play back Hw Decode failed");
	}

	@Override
	public void OnMeidaPlayBackFailed() {
		this.handleError(0, 0);
		Log.d(LOG_TAG, "play back failed");
	}

	/**
	 * State 2 shows the overlay at 0%, 3 hides it and 4 raises the error toast; any other value is
	 * only logged.
	 */
	@Override
	public void OnPlayBackSeekState(int state) {
		Log.d(LOG_TAG, "play back Seek state:" + state);
		if (state == 4) {
			Log.e(LOG_TAG, "--- OnPlayBackSeekState state = SEEK_STATE_FAILED");
			handleError(0, 0);
		} else if (state == 3) {
			Log.e(LOG_TAG, "--- OnPlayBackSeekState state = SEEK_STATE_SUCCESSED");
			onSeekEnd();
		} else if (state == 2)
		{
			Log.e(LOG_TAG, "--- OnPlayBackSeekState state = SEEK_STATE_STARTOnPlayBackSeekStart");
			onSeekStart();
		}
	}

	@Override
	public void OnPlayBackOpenAC3() {
		Log.d(LOG_TAG, "play back Open AC3");
	}

	@Override
	public void OnPlayBackOpenDTS() {
		Log.d(LOG_TAG, "play back Open DTS");

	}

	public void onPrepared() {
		Log.e(LOG_TAG, "---onPrepared --- ");
		playerHandler.sendEmptyMessage(MSG_SHOW_PLAY);
	}

	public void onCompletion() {
		Log.e(LOG_TAG, "---onCompletion --- ");
		playerHandler.obtainMessage(MSG_COMPLETION).sendToTarget();
	}

	/**
	 * Toast duration 0 is Toast.LENGTH_SHORT; afterwards the controls are shown again.
	 */
	private void showError() {

		toast = Toast
				.makeText(getApplicationContext(), "can't paly the video", 0);
		toast.show();
		
		pauseButton.setImageResource(R.drawable.icon_video_pause);
		showControls();
	}

	/**
	 * Tests the footer's visibility, while showControls and hideControls test the header's, so
	 * both bars are expected to share one visibility state.
	 */
	private void toggleControls() {
		if (footerControl != null) {
			if (footerControl.getVisibility() == View.INVISIBLE) {
				showControls();
			} else {
				hideControls();
			}
		}
	}

	/**
	 * The header slides in from one header-height above and the footer from below; nothing happens
	 * if the header is missing or already visible.
	 */
	private void showControls() {
		if (headerControl != null) {
			if (headerControl.getVisibility() != View.VISIBLE) {
				slideIn(headerControl, -headerControl.getMeasuredHeight(), 1);
				slideIn(footerControl, footerControl.getMeasuredHeight(), 0);
			}
		}
	}

	final void hideControls() {
		if (headerControl != null) {
			if (headerControl.getVisibility() != View.INVISIBLE) {
				slideOut(headerControl, -headerControl.getMeasuredHeight(), 1);
				slideOut(footerControl, footerControl.getMeasuredHeight(), 0);
			}
		}
	}

	/**
	 * type selects the listener: 0 gives showAnimationListener, 1 gives hideAnimationListener, and
	 * any other value gives none. The view is measured with unspecified specs before the 200 ms
	 * animation starts.
	 */
	private void slideIn(View view, float fromYDelta, int type) {
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Animation anim = new TranslateAnimation(0, 0, fromYDelta, 0);
		anim.setDuration(ANIMATION_DURATION);
		if (type == 0) {
			anim.setAnimationListener(showAnimationListener);
		} else if (type == 1) {
			anim.setAnimationListener(hideAnimationListener);
		}
		view.startAnimation(anim);
	}

	private void slideOut(View view, float toYDelta, int type) {
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Animation anim = new TranslateAnimation(0, 0, 0, toYDelta);
		anim.setDuration(ANIMATION_DURATION);
		if (type == 0) {
			anim.setAnimationListener(showAnimationListener);
		} else if (type == 1) {
			anim.setAnimationListener(hideAnimationListener);
		}
		view.startAnimation(anim);
	}

	/**
	 * Shared by every slide: the header always passes type 1 and so gets hideAnimationListener,
	 * while the footer passes type 0.
	 */
	private Animation.AnimationListener showAnimationListener = new VideoTopBarAnimationListener(this);
	private Animation.AnimationListener hideAnimationListener = new VideoBottomBarAnimationListener(this);

	/**
	 * gestureCount counts scroll events in the current touch, gestureMode 3 marks a seek swipe,
	 * seekSteps holds signed 500 ms steps and pendingSeekTime holds the target in ms; endGesture
	 * resets all four.
	 */
	int gestureCount = 0;
	int gestureMode = 0;
	long seekSteps = 0;
	long pendingSeekTime = 0;

	/**
	 * distanceX is the previous x minus the current x, so moving left steps back and moving right
	 * steps forward, by 500 ms per scroll event from the live currentTime. Example: with
	 * currentTime 10000, three rightward events give seekSteps 3 and a target of 11500, and the
	 * target is clamped to between 0 and duration.
	 */
	private void seekByGesture(float distanceX) {
		long duration = this.duration;
		String sduration = formatTime(duration);
		long currentpos = this.currentTime;
		long newpos = currentpos;
		if (distanceX > 0) {
			if (0 > 0) {
				seekSteps = 0;
			}
			seekSteps--;
			newpos = currentpos + seekSteps * 500;
		} else if (distanceX < 0) {
			if (0 < 0) {
				seekSteps = 0;
			}
			seekSteps++;
			newpos = currentpos + seekSteps * 500;
		}

		pendingSeekTime = newpos;
		if (pendingSeekTime >= duration) {
			pendingSeekTime = duration;
		} else if (pendingSeekTime <= 0) {
			pendingSeekTime = 0;
		}


	}

	private class TouchGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		/**
		 * The first scroll event of a touch only picks the mode: if it moves more horizontally
		 * than vertically, the gesture becomes a seek. Later events seek only in that mode, so a
		 * swipe that starts vertically never seeks.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
			float X = e1.getX();
			float Y = e1.getY();
			int Ymove = (int) e2.getRawY();

			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();
			if (gestureCount == 0) {
				if (Math.abs(distanceX) > Math.abs(distanceY)) {

					if (Math.abs(distanceX) > Math.abs(distanceY)) {
						gestureMode = 3;
					}

				}
			} else {
				if (gestureMode == 3) {
					seekByGesture(distanceX);
				}
			}
			gestureCount++;
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (autoHideHandler != null) {
				autoHideHandler.removeMessages(MSG_UPDATE_PROGRESS);
				toggleControls();
				scheduleHide();
			}
			return super.onSingleTapUp(e);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			endGesture();
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * A pendingSeekTime of 0 means nothing is pending. The seek is sent only when a seek bar
	 * exists and the duration is known, and the bar jumps to the target without waiting for the
	 * next progress update.
	 */
	private void endGesture() {
		gestureCount = 0;
		gestureMode = 0;
		seekSteps = 0;
		if (pendingSeekTime != 0) {
			if (seekBar != null) {
				if (duration > 0) {
					long tar = pendingSeekTime;
					String dm = "endGesture , set seek to :" + tar;
					Log.d(LOG_TAG, dm);
					player.ntSeekTo((int) tar);
					seekBar.setProgress((int) tar);
				}
			}

			pendingSeekTime = 0;
		}
	}

	Timer hideTimer;

	/**
	 * Cancelling the old timer leaves only the latest VideoHideTimerTask pending; it runs 4000 ms
	 * later on the Timer's own thread.
	 */
	final void scheduleHide() {
		if (hideTimer != null) {
			hideTimer.cancel();
			hideTimer = null;
		}
		hideTimer = new Timer();
		hideTimer.schedule(new VideoHideTimerTask(this), 4000L);
	}

	@SuppressLint("HandlerLeak")
	Handler autoHideHandler = new VideoHideHandler(this);
}
