/*
 * Lets the user pick one of three Wi-Fi transmit levels by dragging a knob along a track, then
 * snaps the knob to a slot and sends the matching rate to the router. The knob position is tracked
 * only through its right layout margin. measureLayout turns the laid-out track into three margin
 * slots, and onAdjusterReleased picks a target slot and a new mode. moveAdjusterRight or
 * moveAdjusterLeft then step the margin by 10 through ActivityHandler messages until the target is
 * reached. Finishing a move redraws the mode screen through refreshMode and calls sendSettings,
 * and the same handler staggers the glow animations that each mode starts.
 */
package com.belralio.app.android.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.lang.ref.WeakReference;

public class AdjustWifiActivity extends BaseServiceActivity {

    /**
     * Mode codes held in mode; sendSettings maps them to transmit rates 100, 65 and 30, and
     * refreshMode maps them to one of three screens.
     */
    private static final int MODE_THROUGH = 1;
    private static final int MODE_BALANCE = 2;
    private static final int MODE_PREGNANT = 3;

ImageView adjusterView;
    /**
     * Filled by measureLayout from the laid-out views; edgeMargin and centerMargin, together with
     * farMargin below, are the right-margin values of the three rest slots.
     */
    int adjusterLeft, bgLeft, bgRightLimit, centerMargin, edgeMargin;
    private int adjusterRight;

    /**
     * targetMargin is the slot chosen by onAdjusterReleased and is the stop value for the stepping
     * loop.
     */
    int farMargin, targetMargin;
private ImageView adjusterBg ;
    private ImageView statusIcon, backButton, glowView1, glowView2, glowView3;
    private View throughButton, balanceButton, pregnantButton;
    private TextView modeText, tipsText;
    private RelativeLayout headerLayout;

    private Animation scaleAnim1, scaleAnim2, scaleAnim3, alphaAnim1, alphaAnim2, alphaAnim3;
    private AnimationSet glowSet1, glowSet2, glowSet3;

    /**
     * The same LayoutParams object the knob uses, so changing rightMargin and setting it back
     * moves the knob.
     */
    RelativeLayout.LayoutParams adjusterParams;

    /**
     * currentMargin is the margin at release time; stepMargin is re-read at each animation step.
     */
    private int currentMargin, stepMargin;

    /**
     * Message codes handled by ActivityHandler: each move code drives one animation step, and each
     * glow code starts the delayed second or third glow view.
     */
    public static final int MSG_MOVE_RIGHT = 11;
    public static final int MSG_MOVE_LEFT = 12;

    public static final int MSG_SHOW_GLOW2 = 13;
    public static final int MSG_SHOW_GLOW3 = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_wifi_level);
        setupToolbar();
        // initViews is not called here, so view fields stay null until it runs; the refresh in
        // onResume has to tolerate that.
        serviceListener = new AdjustWifiServiceListener(this);
    }

    /**
     * True from release until the knob reaches its slot, or cleared at once when the release lands
     * exactly on centerMargin.
     */
    boolean isAnimating = false;
    /**
     * Starts at MODE_THROUGH, which is the only mode whose screen update checks for views not yet
     * looked up.
     */
    int mode = MODE_THROUGH;
    /**
     * Created with the activity, so it uses the Looper of the thread that builds the activity.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    final void initViews() {
        adjusterView = (ImageView) findViewById(R.id.adjuster);
        throughButton = findViewById(R.id.adjuster_through);
        balanceButton = findViewById(R.id.adjuster_balance);
        pregnantButton = findViewById(R.id.adjuster_pragnancy);
        adjusterBg = (ImageView) findViewById(R.id.adjuster_bg);
        statusIcon = (ImageView) findViewById(R.id.status);
        backButton = (ImageView) findViewById(R.id.back);
        glowView1 = (ImageView) findViewById(R.id.glow_1);
        glowView2 = (ImageView) findViewById(R.id.glow_2);
        glowView3 = (ImageView) findViewById(R.id.glow_3);
        modeText = (TextView) findViewById(R.id.mode);
        tipsText = (TextView) findViewById(R.id.tips);

        headerLayout = (RelativeLayout) findViewById(R.id.header);

        adjusterParams = (RelativeLayout.LayoutParams) adjusterView.getLayoutParams();
        adjusterView.setOnTouchListener(new AdjustWifiTouchListener(this));

        backButton.setOnClickListener(new AdjustWifiCloseListener(this));
        throughButton.setOnClickListener(new AdjustWifiLevelOneListener(this));
        balanceButton.setOnClickListener(new AdjustWifiLevelTwoListener(this));
        pregnantButton.setOnClickListener(new AdjustWifiLevelThreeListener(this));
    }

    /**
     * Needs the views to be laid out, since getLeft, getRight and getWidth return 0 before layout.
     * Example: track 0 to 600, knob 90 wide, right margin 20: bgRightLimit = 600 - 30 = 570,
     * centerMargin = 570 / 2 + 20 = 305, edgeMargin = 20, farMargin = 305 * 2 + 30 = 640.
     */
    final void measureLayout() {
        adjusterLeft = adjusterView.getLeft();
        adjusterRight = adjusterView.getRight();
        bgLeft = adjusterBg.getLeft();
        bgRightLimit = adjusterBg.getRight() - adjusterView.getWidth() / 3;
        centerMargin = ((bgRightLimit - bgLeft) / 2) + adjusterParams.rightMargin;
        edgeMargin = adjusterParams.rightMargin;
        farMargin = centerMargin * 2 + adjusterView.getWidth() / 3;
    }

    /**
     * Shows the loading view and sends getTxRate for the stored device id; TxRateUpdateCallback
     * receives the reply.
     */
    final void loadSettings() {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().getTxRate(AppPreferences.getInstance().getDeviceId(this), service, new TxRateUpdateCallback(this));
    }

    private void sendSettings() {
        AppUtils.showLoadingView(this);
        // MODE_THROUGH, or any other value, falls through the switch and keeps 100.
        int txRate = 100;
        switch (mode) {
            case MODE_PREGNANT:
                txRate = 30;
                break;
            case MODE_BALANCE:
                txRate = 65;
                break;
        }
        RouterProtocol.getInstance().setTxRate(AppPreferences.getInstance().getDeviceId(this), service, txRate, new TxRateLogCallback(this));
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and possibly before initViews has run; see the null check in
        // showThroughMode.
        refreshMode();
        super.onResume();
    }

    /**
     * Picks the next slot from the side of centerMargin the knob was released on and from the
     * current mode. Below centre, through moves to balance and the other two return to through;
     * above centre, through and balance go to pregnant, and pregnant drops to balance. The mode is
     * switched before the move starts, and the screen and router are updated only when the move
     * ends.
     */
    final void onAdjusterReleased() {
        isAnimating = true;
        currentMargin = adjusterParams.rightMargin;
        // Example: in mode through, a release at margin 100 with centerMargin 305 sets the target
        // to 305 and the mode to balance, and the knob steps up from 100.
        if (currentMargin < centerMargin) {
            switch (mode) {
                case MODE_THROUGH:
                    targetMargin = centerMargin;
                    mode = MODE_BALANCE;
                    moveAdjusterRight();
                    break;
                case MODE_BALANCE:
                    targetMargin = edgeMargin;
                    mode = MODE_THROUGH;
                    moveAdjusterLeft();
                    break;
                case MODE_PREGNANT:
                    targetMargin = edgeMargin;
                    mode = MODE_THROUGH;
                    moveAdjusterLeft();
                    break;
            }
        } else if (currentMargin > centerMargin) {
            switch (mode) {
                case MODE_THROUGH:
                    targetMargin = farMargin;
                    mode = MODE_PREGNANT;
                    moveAdjusterRight();
                    break;
                case MODE_BALANCE:
                    targetMargin = farMargin;
                    mode = MODE_PREGNANT;
                    moveAdjusterRight();
                    break;
                case MODE_PREGNANT:
                    targetMargin = centerMargin;
                    mode = MODE_BALANCE;
                    moveAdjusterLeft();
                    break;
            }
        } else {
            // no move action:
            isAnimating = false;
        }
    }

    /**
     * One step per call: while below targetMargin, add 10 and post MSG_MOVE_RIGHT, so the main
     * thread redraws between steps and the handler calls back here. Because the step is fixed, the
     * final margin can pass the target by up to 9; from 100 toward 305 the steps end at 310.
     */
    final void moveAdjusterRight() {
        stepMargin = adjusterParams.rightMargin;
        if (stepMargin < targetMargin) {
            adjusterParams.rightMargin += 10;
            adjusterView.setLayoutParams(adjusterParams);
            handler.sendEmptyMessage(MSG_MOVE_RIGHT);
        } else {
            // On arrival the knob image is reset, the flag is cleared, the new mode is shown and
            // its rate is sent to the router.
            adjusterView.setImageResource(R.drawable.adjuster);
            isAnimating = false;
            refreshMode();
            sendSettings();
        }
    }

    /**
     * Mirror of moveAdjusterRight: lowers the margin by 10 per message until it is at or below
     * targetMargin, so it can end up to 9 under the target.
     */
    final void moveAdjusterLeft() {
        stepMargin = adjusterParams.rightMargin;
        if (stepMargin > targetMargin) {
            adjusterParams.rightMargin -= 10;
            adjusterView.setLayoutParams(adjusterParams);
            handler.sendEmptyMessage(MSG_MOVE_LEFT);
        } else {
            adjusterView.setImageResource(R.drawable.adjuster);
            isAnimating = false;
            refreshMode();
            sendSettings();
        }
    }

    /**
     * A mode outside the three codes leaves the screen unchanged.
     */
    final void refreshMode() {
        switch (mode) {
            case MODE_THROUGH:
                showThroughMode();
                break;
            case MODE_BALANCE:
                showBalanceMode();
                break;
            case MODE_PREGNANT:
                showPregnantMode();
                break;
        }
    }

    /**
     * Three glow views play the same scale-and-alpha pair with a 2400 ms duration. The first
     * starts now, and the other two are hidden and then started by the handler 800 and 1600 ms
     * later, a third of the duration apart. The medium and slow variants keep the same one-third
     * spacing with 3300 ms (1100, 2200) and 4200 ms (1400, 2800).
     */
    private void startFastGlowAnimation() {
        scaleAnim1 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim1.setDuration(2400);
        alphaAnim1 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim1.setDuration(2400);
        scaleAnim2 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim2.setDuration(2400);
        alphaAnim2 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim2.setDuration(2400);
        scaleAnim3 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim3.setDuration(2400);
        alphaAnim3 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim3.setDuration(2400);

        glowView1.clearAnimation();
        glowView2.clearAnimation();
        glowView3.clearAnimation();
        glowView2.setVisibility(View.GONE);
        glowView3.setVisibility(View.GONE);

        // The false flag makes each child animation keep its own interpolator instead of sharing
        // the set's.
        glowSet1 = new AnimationSet(false);
        glowSet1.addAnimation(scaleAnim1);
        glowSet1.addAnimation(alphaAnim1);
        glowView1.startAnimation(glowSet1);

        glowSet2 = new AnimationSet(false);
        glowSet2.addAnimation(scaleAnim2);
        glowSet2.addAnimation(alphaAnim2);

        glowSet3 = new AnimationSet(false);
        glowSet3.addAnimation(scaleAnim3);
        glowSet3.addAnimation(alphaAnim3);

        // Pending show messages from a previous mode are dropped first; the handler reads glowSet2
        // and glowSet3 when a message arrives, so a stale message would start the new sets at the
        // wrong offset.
        handler.removeMessages(MSG_SHOW_GLOW2);
        handler.removeMessages(MSG_SHOW_GLOW3);
        handler.sendEmptyMessageDelayed(MSG_SHOW_GLOW2, 800L);
        handler.sendEmptyMessageDelayed(MSG_SHOW_GLOW3, 1600L);
    }

    /**
     * Same sequence as startFastGlowAnimation with a 3300 ms cycle.
     */
    private void startMediumGlowAnimation() {
        scaleAnim1 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim1.setDuration(3300);
        alphaAnim1 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim1.setDuration(3300);
        scaleAnim2 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim2.setDuration(3300);
        alphaAnim2 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim2.setDuration(3300);
        scaleAnim3 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim3.setDuration(3300);
        alphaAnim3 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim3.setDuration(3300);

        glowView1.clearAnimation();
        glowView2.clearAnimation();
        glowView3.clearAnimation();
        glowView2.setVisibility(View.GONE);
        glowView3.setVisibility(View.GONE);

        glowSet1 = new AnimationSet(false);
        glowSet1.addAnimation(scaleAnim1);
        glowSet1.addAnimation(alphaAnim1);
        glowView1.startAnimation(glowSet1);

        glowSet2 = new AnimationSet(false);
        glowSet2.addAnimation(scaleAnim2);
        glowSet2.addAnimation(alphaAnim2);
        glowSet3 = new AnimationSet(false);
        glowSet3.addAnimation(scaleAnim3);
        glowSet3.addAnimation(alphaAnim3);

        handler.removeMessages(MSG_SHOW_GLOW2);
        handler.removeMessages(MSG_SHOW_GLOW3);
        handler.sendEmptyMessageDelayed(MSG_SHOW_GLOW2, 1100L);
        handler.sendEmptyMessageDelayed(MSG_SHOW_GLOW3, 2200L);
    }

    private void startSlowGlowAnimation() {
        scaleAnim1 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim1.setDuration(4200);
        alphaAnim1 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim1.setDuration(4200);
        scaleAnim2 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim2.setDuration(4200);
        alphaAnim2 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim2.setDuration(4200);
        scaleAnim3 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
        scaleAnim3.setDuration(4200);
        alphaAnim3 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
        alphaAnim3.setDuration(4200);

        glowView1.clearAnimation();
        glowView2.clearAnimation();
        glowView3.clearAnimation();
        glowView2.setVisibility(View.GONE);
        glowView3.setVisibility(View.GONE);

        glowSet1 = new AnimationSet(false);
        glowSet1.addAnimation(scaleAnim1);
        glowSet1.addAnimation(alphaAnim1);
        glowView1.startAnimation(glowSet1);

        glowSet2 = new AnimationSet(false);
        glowSet2.addAnimation(scaleAnim2);
        glowSet2.addAnimation(alphaAnim2);

        glowSet3 = new AnimationSet(false);
        glowSet3.addAnimation(scaleAnim3);
        glowSet3.addAnimation(alphaAnim3);

        handler.removeMessages(MSG_SHOW_GLOW2);
        handler.removeMessages(MSG_SHOW_GLOW3);
        handler.sendEmptyMessageDelayed(MSG_SHOW_GLOW2, 1400L);
        handler.sendEmptyMessageDelayed(MSG_SHOW_GLOW3, 2800L);
    }

    private void showThroughMode() {
        // The only null-guarded screen: if onResume runs before initViews, nothing is drawn and no
        // glow starts.
        if (modeText != null) {
            applyStatusBarColor(3);
            modeText.setText(getString(R.string.wifi_mode_through));
            tipsText.setText(getString(R.string.wifi_mode_through_tips));
            statusIcon.setImageResource(R.drawable.ic_adjust_through);
            headerLayout.setBackgroundResource(R.drawable.gradient_through);

            startFastGlowAnimation();
        }
    }

    private void showBalanceMode() {
        // No null check here, so this method and showPregnantMode must only run after initViews.
        applyStatusBarColor(1);
        modeText.setText(getString(R.string.wifi_mode_balance));
        tipsText.setText(getString(R.string.wifi_mode_balance_tips));
        statusIcon.setImageResource(R.drawable.ic_adjust_balance);
        headerLayout.setBackgroundResource(R.drawable.gradient_balance);

        startMediumGlowAnimation();
    }

    private void showPregnantMode() {
        applyStatusBarColor(0);
        modeText.setText(getString(R.string.wifi_mode_pregnant));
        tipsText.setText(getString(R.string.wifi_mode_pregnant_tips));
        statusIcon.setImageResource(R.drawable.ic_adjust_pregnanet);
        headerLayout.setBackgroundResource(R.drawable.gradient_pragnant);

        startSlowGlowAnimation();
    }

    /**
     * Levels 0 and 1 pick their own colours; any other level, such as the 3 passed for through
     * mode, keeps the default. On API 21 and up the status and navigation bars are tinted, on 19
     * and 20 the view with id space gets the colour instead, and below 19 nothing changes.
     */
    private void applyStatusBarColor(int level) {
        int color = Color.rgb(100, 147, 251);

        switch (level) {
            case 0:
                color = Color.rgb(98, 203, 72);
                break;
            case 1:
                color = Color.rgb(96, 189, 237);
                break;
        }

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(color);
                window.setNavigationBarColor(color);
            } else {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                View v = findViewById(R.id.space);
                v.setBackgroundColor(color);
            }
        }
    }

    /**
     * Static with a weak reference, so queued step and glow messages do not keep a closed activity
     * reachable; messages that arrive after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<AdjustWifiActivity> activityRef;

        public ActivityHandler(AdjustWifiActivity activity) {
            activityRef = new WeakReference<AdjustWifiActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AdjustWifiActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_MOVE_RIGHT:
                        activity.moveAdjusterRight();
                        break;
                    case MSG_MOVE_LEFT:
                        activity.moveAdjusterLeft();
                        break;
                    case MSG_SHOW_GLOW2:
                        activity.glowView2.setVisibility(View.VISIBLE);
                        activity.glowView2.startAnimation(activity.glowSet2);
                        break;
                    case MSG_SHOW_GLOW3:
                        activity.glowView3.setVisibility(View.VISIBLE);
                        activity.glowView3.startAnimation(activity.glowSet3);
                        break;
                }
            }
        }
    }
}
