/*
 * Runs a router speed test and shows its result. startSpeedTest clears the readings and asks
 * RouterProtocol to start a test for this device. pollSpeedResult fetches progress, and
 * scheduleNextPoll re-queues a poll through SpeedTestHandler one second later, up to five times,
 * before flagging timedOut. updateCurrentSpeed moves the live reading and the circular gauge,
 * while showFinalResult cancels SpeedCountDownTimer and writes the average, WAN rate and ping. The
 * timer drives the linear progress bar, and onDestroy cancels it, drops queued messages and asks
 * the router to stop the test.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.WenCircleProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NewTestSpeedActivity extends BaseServiceActivity {
    private ProgressBar progressBar;
    private ImageView backButton;
    /**
     * Progress bar maximum; onTick subtracts the remaining milliseconds from it, so a 40000 ms
     * countdown fills the bar from 0 to full.
     */
    private static final int MAX_PROGRESS = 40000;
    /**
     * Message codes handled by SpeedTestHandler: MSG_NEXT_POLL calls pollSpeedResult and
     * MSG_RESET_PROGRESS empties the progress bar.
     */
    public static final int MSG_NEXT_POLL = 11;
    public static final int MSG_RESET_PROGRESS = 12;

    private TextView titleText;
    private TextView curSpeedUnit, wanSpeedUnit, averageSpeedUnit;
    private TextView wanText, pingText, speedText, curSpeedText;

    private List<ImageView> speedImages;
    private int progressIndex = 0;
    WenCircleProgressBar circleProgress;
    int speedStep = 0;
    private Button testButton;
    NewTestSpeedActivity.SpeedTestHandler handler = new NewTestSpeedActivity.SpeedTestHandler(this);

    private String mbpsUnit, kbpsUnit;

    SpeedCountDownTimer countDownTimer;
    /**
     * Counts scheduleNextPoll calls; a poll is re-queued only while this is below 5.
     */
    int pollCount = 0;


    /**
     * Set when polling gives up and cleared when a SpeedCountDownTimer is built; it decides
     * whether onFinish completes the test.
     */
    boolean timedOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_speed_new);
        setupToolbar();
        serviceListener = new TestSpeedServiceCallback(this);
    }

    final void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        testButton = (Button) findViewById(R.id.test_speed);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        curSpeedText = (TextView) findViewById(R.id.cur_speed);
        curSpeedUnit = (TextView) findViewById(R.id.cur_speed_unit);
        wanSpeedUnit = (TextView) findViewById(R.id.wan_speed_unit);
        averageSpeedUnit = (TextView) findViewById(R.id.average_speed_unit);
        pingText = (TextView) findViewById(R.id.ping);
        speedText = (TextView) findViewById(R.id.speed);
        wanText = (TextView) findViewById(R.id.wan);
        titleText.setText(AppPreferences.getInstance().getSsid(this));
        progressBar.setMax(MAX_PROGRESS);
        circleProgress= (WenCircleProgressBar) findViewById(R.id.wcp_test_speed);
        mbpsUnit = getString(R.string.MBps);
        kbpsUnit = getString(R.string.KBps);
        testButton.setOnClickListener(new StartTestClickListener(this));
        backButton.setOnClickListener(new CloseTestClickListener(this));
    }

    /**
     * Collects the gauge images in layout order, points progressIndex at the last one, then resets
     * the gauge to position 0 through setProgressIndex.
     */
    private void initSpeedImages() {
        speedImages = new ArrayList<>();
        speedImages.add((ImageView) findViewById(R.id.speed_1));
        speedImages.add((ImageView) findViewById(R.id.speed_2));
        speedImages.add((ImageView) findViewById(R.id.speed_3));
        speedImages.add((ImageView) findViewById(R.id.speed_4));
        speedImages.add((ImageView) findViewById(R.id.speed_5));
        speedImages.add((ImageView) findViewById(R.id.speed_6));
        speedImages.add((ImageView) findViewById(R.id.speed_7));
        speedImages.add((ImageView) findViewById(R.id.speed_8));
        speedImages.add((ImageView) findViewById(R.id.speed_9));
        speedImages.add((ImageView) findViewById(R.id.speed_10));
        speedImages.add((ImageView) findViewById(R.id.speed_10));
        speedImages.add((ImageView) findViewById(R.id.speed_11));
        speedImages.add((ImageView) findViewById(R.id.speed_12));
        speedImages.add((ImageView) findViewById(R.id.speed_13));
        speedImages.add((ImageView) findViewById(R.id.speed_14));
        speedImages.add((ImageView) findViewById(R.id.speed_15));
        speedImages.add((ImageView) findViewById(R.id.speed_16));
        speedImages.add((ImageView) findViewById(R.id.speed_17));
        speedImages.add((ImageView) findViewById(R.id.speed_18));
        speedImages.add((ImageView) findViewById(R.id.speed_19));
        speedImages.add((ImageView) findViewById(R.id.speed_20));
        speedImages.add((ImageView) findViewById(R.id.speed_21));
        speedImages.add((ImageView) findViewById(R.id.speed_22));
        speedImages.add((ImageView) findViewById(R.id.speed_23));
        speedImages.add((ImageView) findViewById(R.id.speed_24));
        progressIndex = speedImages.size() - 1;
        setProgressIndex(0);

    }

    /**
     * End state for both a real result and a timeout, where onFinish passes null. The button is
     * re-enabled and rebound to ReturnSpeedClickListener with that response, and the filled bar is
     * emptied 500 ms later by MSG_RESET_PROGRESS.
     */
    private void onTestComplete(TestSpeedResponse response) {
        testButton.setEnabled(true);
        testButton.setText(getString(R.string.test_speed_complete));
        progressBar.setProgress(MAX_PROGRESS);
        handler.sendEmptyMessageDelayed(MSG_RESET_PROGRESS, 500L);
        testButton.setOnClickListener(new ReturnSpeedClickListener(this, response));
    }

    final void startSpeedTest() {
        AppUtils.showLoadingView(context);
        // Readings from a previous test are cleared before the new request is sent.
        resetDisplay();
        RouterProtocol.getInstance().setTestSpeed(AppPreferences.getInstance().getDeviceId(this),
                service, new StartSpeedTestCallback(this));
    }

    final void pollSpeedResult() {
        AppUtils.showCallbackLoading(context, new SpeedPollTickListener(this));
        RouterProtocol.getInstance().getTestSpeed(AppPreferences.getInstance().getDeviceId(this),
                service, new SpeedPollResponseCallback(this));

    }


    /**
     * pollCount is checked before it is incremented, so calls with counts 0–4 queue a poll, and
     * the sixth call sets timedOut and shows the timeout toast. Removing MSG_NEXT_POLL first keeps
     * at most one pending.
     */
    final void scheduleNextPoll() {
        if (pollCount < 5) {
            handler.removeMessages(MSG_NEXT_POLL);
            handler.sendEmptyMessageDelayed(MSG_NEXT_POLL, 1000L);
        } else {
            timedOut = true;
            handler.removeMessages(MSG_NEXT_POLL);
            AppUtils.showToastMessage(NewTestSpeedActivity.this, false, getString(R.string.timeout));
        }
        pollCount++;
    }

    private void resetDisplay() {
        wanText.setText("-");
        curSpeedText.setText("0");
        speedText.setText("-");
        pingText.setText("-");
        averageSpeedUnit.setText(mbpsUnit);
        wanSpeedUnit.setText("M");
        curSpeedUnit.setText(mbpsUnit);
    }

    final void updateCurrentSpeed(TestSpeedResponse result) {
        // Divides by 8 and, from 1024 up, by 1024 again for the larger unit. ispeed 16384 gives
        // 2048, shown as "2.00" with mbpsUnit; ispeed 4000 gives 500, shown as "500" with
        // kbpsUnit.
        float curSpeed = result.getIspeed() / 8f;
        if (curSpeed >= 1024) {
            curSpeedUnit.setText(mbpsUnit);
            curSpeedText.setText(String.format(Locale.getDefault(), "%.02f", curSpeed / 1024f));
        } else {
            curSpeedUnit.setText(kbpsUnit);
            curSpeedText.setText(String.valueOf((int) curSpeed));
        }
        // The gauge position comes from AppUtils.getSpeedLevel on the scaled speed, not on the raw
        // ispeed.
        int progressPos = AppUtils.getSpeedLevel(curSpeed);
        AppUtils.getSpeedTier(curSpeed);
        setProgressIndex(progressPos);
    }

    final void showFinalResult(TestSpeedResponse result) {
        // countDownTimer must already exist here. Cancelling it stops onTick and keeps onFinish
        // from completing the test a second time.
        countDownTimer.cancel();
        onTestComplete(result);

        float downSpeed = result.getDown_speed() / 8f;
        float upSpeed = result.getUp_speed() / 8f;
        int ping = result.getDelay();
        if (downSpeed >= 1024) {
            averageSpeedUnit.setText(mbpsUnit);
            speedText.setText(String.format(Locale.getDefault(), "%.02f", downSpeed / 1024f));
        } else {
            averageSpeedUnit.setText(kbpsUnit);
            speedText.setText(String.valueOf((int) downSpeed));
        }
        // The WAN figure uses raw down_speed without the divide by 8. 20480 shows as "20" with "M"
        // and 900 as "900" with "K", while the average above turns 20480 into 2560/1024 = "2.50".
        float wanSpeed = result.getDown_speed();
        if (wanSpeed >= 1024) {
            wanSpeedUnit.setText("M");
            wanText.setText(String.valueOf(Math.round(wanSpeed / 1024f)));
        } else {
            wanSpeedUnit.setText("K");
            wanText.setText(String.valueOf((int) wanSpeed));
        }
        pingText.setText(String.valueOf(ping));
    }

    void setProgressIndex(int index) {
        progressIndex = index;
        circleProgress.setPos(progressIndex);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A null token removes every pending message, so no poll or reset runs after destruction;
        // the stop request is sent with no callback.
        handler.removeCallbacksAndMessages(null);
        RouterProtocol.getInstance().stopTestSpeed(service, null);
    }

    /**
     * Holds the activity weakly so delayed messages do not keep a finished activity alive; a
     * message that arrives after the activity is collected is dropped.
     */
    static class SpeedTestHandler extends Handler {
        private WeakReference<NewTestSpeedActivity> activityRef;

        public SpeedTestHandler(NewTestSpeedActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewTestSpeedActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_NEXT_POLL:
                        activity.pollSpeedResult();
                        break;
                    case MSG_RESET_PROGRESS:
                        activity.progressBar.setProgress(0);
                        break;
                }
            }
        }
    }

    /**
     * From Lollipop on, the window bars are coloured and the toolbar and spacer are hidden. On
     * KitKat the toolbar becomes the action bar under a translucent status bar, and earlier
     * versions hide both.
     */
    @Override
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.rgb(71, 158, 238));
                window.setNavigationBarColor(Color.rgb(71, 158, 238));
                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(toolbar);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Constructing the timer itself disables the button, shows the "ongoing" text and clears
     * timedOut, so each new test should build a fresh one.
     */
    class SpeedCountDownTimer extends CountDownTimer {

        public SpeedCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            testButton.setEnabled(false);
            testButton.setText(getString(R.string.test_speed_ongoing));
            timedOut = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With a 40000 ms countdown and 10000 ms left, progress is 30000 of 40000.
            progressBar.setProgress((int) (MAX_PROGRESS - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Without the timeout flag nothing happens here, because a real result ends the test
            // through showFinalResult, which cancels this timer first.
            if (timedOut) {
                onTestComplete(null);
            }
        }
    }

}
