package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.util.Locale;

/**
 * Speed test of the older QoS screens: the router runs the test, the screen polls it once a
 * second and returns the download speed as "wan_speed".
 */
public class TestSpeedActivity extends BaseServiceActivity {

    static final int MSG_POLL = 11;

    private ProgressBar progressBar;
    private Button testButton;
    private TextView curSpeedText, speedText, upSpeedText, pingText;
    private String mbpsUnit, kbpsUnit;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_POLL) {
                pollSpeed();
            }
        }
    };
    SpeedTimer timer;
    int tickCount;
    boolean finished = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_speed);
        setupToolbar();
        serviceListener = new TestSpeedConnectedListener(this);
    }

    final void initData() {
        mbpsUnit = getString(R.string.MBps);
        kbpsUnit = getString(R.string.KBps);
    }

    final void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        testButton = (Button) findViewById(R.id.test_speed);
        curSpeedText = (TextView) findViewById(R.id.cur_speed);
        speedText = (TextView) findViewById(R.id.speed);
        upSpeedText = (TextView) findViewById(R.id.up_speed);
        pingText = (TextView) findViewById(R.id.ping);
        progressBar.setMax(400);
        testButton.setOnClickListener(new TestSpeedStartListener(this));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new TestSpeedCloseListener(this));
    }

    final void startTest() {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().setTestSpeed(AppPreferences.getInstance().getDeviceId(this),
                service, new TestSpeedStartCallback(this));
    }

    final void prepareTest() {
        finished = false;
        progressBar.setProgress(0);
        curSpeedText.setText("0");
        speedText.setText("-");
        upSpeedText.setText("-");
        pingText.setText("-");
        testButton.setEnabled(false);
        testButton.setText(R.string.test_speed_ongoing);
        handler.removeMessages(MSG_POLL);
        handler.sendEmptyMessageDelayed(MSG_POLL, 1000);
    }

    final void pollSpeed() {
        RouterProtocol.getInstance().getTestSpeed(AppPreferences.getInstance().getDeviceId(this),
                service, new TestSpeedPollCallback(this));
    }

    final void updateSpeed(TestSpeedResponse rep) {
        curSpeedText.setText(formatSpeed(rep.getIspeed()));
    }

    final void showResult(TestSpeedResponse rep) {
        if (timer != null) {
            timer.cancel();
        }
        progressBar.setProgress(progressBar.getMax());
        curSpeedText.setText(formatSpeed(rep.getDown_speed()));
        speedText.setText(formatSpeed(rep.getDown_speed()));
        upSpeedText.setText(formatSpeed(rep.getUp_speed()));
        pingText.setText(String.valueOf(rep.getDelay()));
        testButton.setEnabled(true);
        testButton.setText(R.string.test_speed_complete);
        testButton.setOnClickListener(new TestSpeedResultListener(this, rep));
    }

    final void onTestFailed() {
        finished = true;
        handler.removeMessages(MSG_POLL);
        if (timer != null) {
            timer.cancel();
        }
        progressBar.setProgress(0);
        testButton.setEnabled(true);
        testButton.setText(R.string.test_speed_start);
        testButton.setOnClickListener(new TestSpeedStartListener(this));
        AppUtils.showToastMessage(this, false, getString(R.string.failed));
    }

    /**
     * The router reports kbit/s; divided by 8 it is shown in KB/s, or in MB/s from 1024 KB/s on.
     */
    private String formatSpeed(int rate) {
        float speed = rate / 8f;
        if (speed >= 1024) {
            return String.format(Locale.getDefault(), "%.02f", speed / 1024f) + mbpsUnit;
        }
        return (int) speed + kbpsUnit;
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(MSG_POLL);
        if (timer != null) {
            timer.cancel();
        }
        RouterProtocol.getInstance().stopTestSpeed(service, null);
        super.onDestroy();
    }

    /**
     * Counts the test's ticks on the progress bar; a test still running when it ends has failed.
     */
    class SpeedTimer extends CountDownTimer {

        SpeedTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tickCount++;
            progressBar.setProgress(tickCount);
        }

        @Override
        public void onFinish() {
            if (!finished) {
                onTestFailed();
            }
        }
    }
}
