/*
 * Manages the router's VAP hosts for the saved device. onCreate reads the saved device id and
 * installs VisitorServiceConnection, and every request below goes through RouterProtocol with that
 * id and the shared service. loadDeviceInfo fetches the WiFi VAP settings, loadTerminals fetches
 * the VAP hosts, and updateRestrict sets access for one VAP. Each reply is handled by a callback
 * object that holds this activity. VisitorHandler reruns loadTerminals on MSG_REFRESH, and
 * onDestroy removes any refresh still queued.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.WeiXinVapResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import java.lang.ref.WeakReference;

public class VisitorModeActivity extends BaseActivity {
    ListView terminalList;
    ToggleButton restrictToggle;
    int deviceId;
    private static final int MSG_REFRESH = 11;
    VisitorHandler handler = new VisitorHandler(this);
    WeiXinVapResponse vapResponse;
    private ScaleAnimation hideAnimation;
    private ScaleAnimation showAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_mode);

        setupToolbar();

        // The switch has only a default branch, so every channel gets the same setup.
        switch (ChannelConfig.getChannelId(context)) {
            default:
                deviceId = AppPreferences.getInstance().getDeviceId(this);
                serviceListener = new VisitorServiceConnection(this);
                break;
        }
    }

    /**
     * Not called from onCreate; the view fields stay null until a caller runs this method.
     */
    final void bindViews() {
        terminalList = (ListView) findViewById(R.id.terminal_list);
        restrictToggle = (ToggleButton) findViewById(R.id.restrict);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new VisitorCloseClickListener(this));
        restrictToggle.setOnClickListener(new VisitorSwitchClickListener(this));
    }

    private void animateIn() {

        showAnimation = new ScaleAnimation(1.0f ,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(new FadeInAnimationListener(this));

        terminalList.startAnimation(showAnimation);
    }

    private void animateOut() {
        hideAnimation = new ScaleAnimation(1.0f ,1.0f,1.0f,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new FadeOutAnimationListener(this));
        terminalList.startAnimation(hideAnimation);
    }

    final void loadTerminals() {
        // The loading view goes up before the request, and VisitorGuestsCallback handles the
        // reply; each MSG_REFRESH message leads back here.
        AppUtils.showLoadingView(context);

        RouterProtocol.getInstance().getVapHost(deviceId, service, new VisitorGuestsCallback(this));
    }

    final void updateRestrict(String vap, boolean enable, TextView restrictText) {
        // Unlike the two fetches, no loading view is shown here. AuthorizationTextCallback
        // receives the row's text view and the requested enable value.
        RouterProtocol.getInstance().setVapHost(deviceId, service, enable, vap,
                new AuthorizationTextCallback(this, restrictText, enable));
    }

    final void loadDeviceInfo() {
        AppUtils.showLoadingView(this);

        // Logs the device id, then fetches the WiFi VAP settings; the reply goes to
        // WeiXinVapCallback.
        LogUtil.d("ender", "mDeviceId:" + deviceId);
        RouterProtocol.getInstance().getWifiVap(deviceId, service,
                new WeiXinVapCallback(this));
    }

    /**
     * Holds the activity only weakly, so a queued refresh neither keeps a destroyed screen alive
     * nor runs after it is collected.
     */
    static class VisitorHandler extends Handler {
        private WeakReference<VisitorModeActivity> activityRef;
        public VisitorHandler(VisitorModeActivity activity) {
            activityRef = new WeakReference<VisitorModeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VisitorModeActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        activity.loadTerminals();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Queued refresh messages are dropped first, so a late MSG_REFRESH cannot start a host
        // request for a finishing screen.
        handler.removeMessages(MSG_REFRESH);
        super.onDestroy();
    }
}
