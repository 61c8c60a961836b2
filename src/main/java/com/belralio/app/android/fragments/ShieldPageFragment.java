/*
 * Shows a shield on/off switch and five interception counters for the device whose id
 * ApplicationUtil reports, and keeps them in sync with the router through MainService. Four local
 * broadcasts registered in onActivityCreated drive the refreshes: each one rewires the switch,
 * re-queries the shield status through IoosWorker, or reloads the counts through
 * MainActivity.getInterceptions. A tap on the switch goes to toggleShield, which disables the
 * switch and shows a loading view until the enable or disable callback returns. A parsed response
 * with error 0 then runs openShield or closeShield. Those two methods flip the shared mIsShielding
 * flag and use mStopAnimation to start and end a looping scanner animation.
 */
package com.belralio.app.android.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.GetShieldStatusResponse;
import com.belralio.app.android.entities.Interception;
import com.belralio.app.android.interfaces.ServiceBindedListener;
import com.belralio.app.android.ioos.IoosWorker;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

/**
 * Lifecycle order matters: onAttach stores the host, onCreateView binds every view field, and
 * onActivityCreated registers receivers and calls setupViews. By then all views and mActivity
 * exist. onDestroyView undoes the registrations.
 */
public class ShieldPageFragment extends Fragment {

    /**
     * Holds the host cast to MainActivity; it is reassigned in onAttach, onActivityCreated and
     * getInterception, so a host of any other type fails with ClassCastException.
     */
    private MainActivity mActivity;
    /**
     * Rows for the five interception categories; setupViews gives each a click listener whose body
     * is empty, so taps on them have no effect.
     */
    private RelativeLayout mFroud;
    private RelativeLayout mVirus;
    private RelativeLayout mFake;
    private RelativeLayout mPorn;
    private RelativeLayout mIllegal;

    private TextView mFroudCount;

    private TextView mVirusCount;

    private TextView mFakeCount;

    private TextView mPornCount;

    private TextView mIllegalCount;

    private ImageView mScanner_down;
    private ImageView mScanner_up;
    private ImageView mShield_bg;
    private ImageView mShield_switch_bg;

    /**
     * Refreshed from the activity each time setupViews or setupToggleBtn runs; it stays null until
     * the activity has a bound MainService, which is why the click handler and setupShielStatus
     * test it.
     */
    private MainService mService;
    /**
     * True only between openShield and closeShield; toggleShield reads it to choose disable or
     * enable, and openShield reads it to avoid restarting animations that are already running.
     */
    private boolean mIsShielding;
    private Animation mScanner_down_animation;
    private Animation mScanner_up_animation;
    /**
     * Read by both scanner end listeners; closeShield sets it so the down/up ping-pong stops after
     * the current half instead of looping forever.
     */
    private boolean mStopAnimation;

    private TextView mShield_status_close;
    private TextView mShield_status_on;
    private TextView mShield_status_on_protecting;

    private LocalBroadcastManager mLBM;
    private BelraLioApplication mApplication;

    /**
     * On "refresh_binded_device" the whole view setup is redone; isAdded keeps the handler from
     * touching getActivity or resources after the fragment has been detached.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isAdded()){
                setupViews();
            }
        }
    };

    /**
     * On "connection_resumed" the normal switch listener replaces the disconnected one, and the
     * status is re-queried only for a positive device id. setupToggleBtn runs first so mService is
     * fresh before it is passed on.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isAdded()){
                setupToggleBtn();
                if(ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0 ) {
                    setupShielStatus(mService);
                }
            }
        }
    };

    /**
     * On "connection_lost" the switch listener is swapped for one that only shows a disconnect
     * toast; the next setupToggleBtn call, from connection_resumed or a refresh, restores normal
     * toggling.
     */
    private BroadcastReceiver mConnectionLostBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isAdded()){
                mShield_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.showToast(mActivity, false, getString(R.string.router_disconnect));
                    }
                });
            }
        }
    };

    /**
     * On "refresh_shield_page" the counters are reloaded and the switch listener is rebuilt with
     * the current service.
     */
    private BroadcastReceiver mRefreshInterceptionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isAdded()){
                getInterception();
                setupToggleBtn();
            }
        }
    };

    private ImageView mShield_switch;

    public static ShieldPageFragment newInstance() {
        ShieldPageFragment f = new ShieldPageFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.shield_page, container, false);
        mShield_bg = (ImageView) view.findViewById(R.id.shield_bg);
        mShield_switch_bg = (ImageView) view.findViewById(R.id.shield_switch_bg);
        mScanner_down = (ImageView) view.findViewById(R.id.scanner_down);
        mScanner_up = (ImageView) view.findViewById(R.id.scanner_up);
        mShield_switch = (ImageView) view.findViewById(R.id.shield_switch);
        mShield_status_close = (TextView) view.findViewById(R.id.shield_status_close);
        mShield_status_on = (TextView) view.findViewById(R.id.shield_status_on);
        mShield_status_on_protecting = (TextView) view.findViewById(R.id.shield_status_on_protecting);
        mFroud = (RelativeLayout) view.findViewById(R.id.fraud_url);
        mVirus = (RelativeLayout) view.findViewById(R.id.virus_url);
        mFake = (RelativeLayout) view.findViewById(R.id.fake_url);
        mPorn = (RelativeLayout) view.findViewById(R.id.porn_url);
        mIllegal = (RelativeLayout) view.findViewById(R.id.illegal_url);

        mFroudCount = (TextView) view.findViewById(R.id.fraud_count);
        mVirusCount = (TextView) view.findViewById(R.id.virus_count);
        mFakeCount = (TextView) view.findViewById(R.id.fake_count);
        mPornCount = (TextView) view.findViewById(R.id.porn_count);
        mIllegalCount = (TextView) view.findViewById(R.id.illegal_count);

        return view;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        mApplication = (BelraLioApplication) mActivity.getApplicationContext();
        mLBM = LocalBroadcastManager.getInstance(mActivity);
        // All four receivers go through the local broadcast manager, so only broadcasts sent
        // inside this app reach them; onDestroyView unregisters the same four.
        mLBM.registerReceiver(mBroadcastReceiver, new IntentFilter("refresh_binded_device"));
        mLBM.registerReceiver(mRefreshInterceptionBroadcastReceiver, new IntentFilter("refresh_shield_page"));
        mLBM.registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("connection_resumed"));
        mLBM.registerReceiver(mConnectionLostBroadcastReceiver, new IntentFilter("connection_lost"));
        // Runs last because it needs mActivity and the view fields assigned above.
        setupViews();

    }

    @Override
    public void onAttach(Activity activity) {
        // mActivity is set before super.onAttach, so it is already available to anything that runs
        // during attachment.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    private void setupToggleBtn() {
        // The listener reads mService when tapped, so a service bound after this call is picked up
        // only on the next setupToggleBtn or setupViews.
        mService = mActivity.getMainService();
        mShield_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling requires a service with at least one bound device; a null service, null
                // list or empty list only shows the not-allowed toast.
                if(mService != null && mService.getBindedDevices() != null && mService.getBindedDevices().size()>0){
                    toggleShield();
                }else{
                    AppUtils.showToast(mActivity, false, getString(R.string.operation_not_allowed));
                }

            }
        });
    }

    public void setupViews(){
        mService = mActivity.getMainService();
        if(mActivity != null){
        setupToggleBtn();

        mFroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mVirus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mFake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mPorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mIllegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The listener lets MainActivity report a later service binding, at which point
        // setupShielStatus runs with the new service.
        if(mActivity != null) {
            mActivity.registerServiceBindedListeners(mServiceBindedListener);
        }
        // A device id of zero or less means there is no device to query, so status and counts stay
        // as they are.
        if(ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0) {
            setupShielStatus(mService);
            getInterception();
        }
        }
    }

    /**
     * Uses the service handed over by MainActivity rather than mService, which may still be null
     * at this point.
     */
    private ServiceBindedListener mServiceBindedListener = new ServiceBindedListener() {
        @Override
        public void onServiceBinded(MainService service) {
            setupShielStatus(service);
        }
    };

    public void getInterception() {
        // Re-read here because this method is also reached from broadcasts, where the host could
        // have changed or be gone.
        mActivity = (MainActivity) getActivity();
        if(mActivity != null && ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0) {
            // The result arrives through the callback; the counters change only there.
            mActivity.getInterceptions( ApplicationUtil.getInstance().getDeviceId(getActivity()), new MainService.ServiceCallback() {
                    @Override
                    public void onResult(int code, Object data) {
                        // Any nonzero code leaves every counter showing its previous value.
                        if(code == 0){
                            List<Interception> interceptions = null;
                            try {
                                interceptions = (List<Interception>)data;
                            } catch (ClassCastException e) {

                            }
                            // An empty or null list leaves the counters untouched, and types
                            // outside 1–5 are ignored. For example, an entry with type 4 and
                            // number 3 sets mPornCount to "3" on a red circle.
                            if(interceptions != null && interceptions.size() > 0) {
                                // 1 = fraud, 2 = virus, 3 = fake, 4 = porn, 5 = illegal
                                for (Interception interception : interceptions) {
                                    if (interception.getType() == 1) {
                                        setupCountText(interception.getNumber(), mFroudCount);
                                    } else if (interception.getType() == 2) {
                                        setupCountText(interception.getNumber(), mVirusCount);
                                    } else if (interception.getType() == 4) {
                                        setupCountText(interception.getNumber(), mPornCount);
                                    } else if (interception.getType() == 3) {
                                        setupCountText(interception.getNumber(), mFakeCount);
                                    } else if (interception.getType() == 5) {
                                        setupCountText(interception.getNumber(), mIllegalCount);
                                    }
                                }
                            }
                        }
                    }

            });
        }
    }

    private void toggleShield(){
        // Disabling the switch blocks a second tap while the request is in flight; each callback
        // path below decides when it comes back.
        mShield_switch.setEnabled(false);
        AppUtils.showLoadingView(mActivity);
        if(mIsShielding){
            IoosWorker.getInstance().disableShield( ApplicationUtil.getInstance().getDeviceId(getActivity()), mService, new MainService.ServiceCallback(){
                @Override
                public void onResult(int code, Object data) {
                    // In the disable path the switch is re-enabled as soon as any callback
                    // arrives, whatever the code or the parse result.
                    AppUtils.hideLoadingView();
                    mShield_switch.setEnabled(true);
                    if(code == 0){
                        Log.d("ender", "disableShield succeed");
                        GetShieldStatusResponse rsp = null;
                        try{
                            rsp = JSON.parseObject( (String)data, GetShieldStatusResponse.class);
                        } catch(JSONException e) {

                        }
                        // Only error 0 changes state; a nonzero error is logged and a parse
                        // failure is silent, and in both cases the shield stays shown as on.
                        if(rsp != null && rsp.getError() == 0){
                            closeShield();
                        }else if(rsp != null){
                            Log.e("ender", "disable shield failed, error="+rsp.getError());
                        }
                    }
                }
            });
        }else{
            IoosWorker.getInstance().enableShield(ApplicationUtil.getInstance().getDeviceId(getActivity()), mService, new MainService.ServiceCallback(){
                @Override
                public void onResult(int code, Object data) {
                    // In the enable path a success leaves the switch disabled; openShield
                    // re-enables it when the switch background fade-in ends.
                    AppUtils.hideLoadingView();
                    if(code == 0){
                        Log.d("ender", "enableShield succeed");
                        GetShieldStatusResponse rsp = null;
                        try{
                            rsp = JSON.parseObject( (String)data, GetShieldStatusResponse.class);
                        } catch(JSONException e) {

                        }
                        // A parse failure leaves rsp null. The shield state is kept and the switch
                        // is re-enabled.
                        if(rsp != null && rsp.getError() == 0){
                            openShield();
                        }else {
                            if(rsp != null) {
                                Log.e("ender", "enable shield failed, error="+rsp.getError());
                            }
                            mShield_switch.setEnabled(true);
                        }
                    } else {
                        // A nonzero callback code re-enables the switch without changing the
                        // shield state.
                        mShield_switch.setEnabled(true);
                    }
                }
            });
        }
    }
    /**
     * Queries the router's shield state and makes the screen match it; a null service only logs.
     */
    private void setupShielStatus(MainService service){
        if(service != null){
            IoosWorker.getInstance().getShieldStatus(ApplicationUtil.getInstance().getDeviceId(getActivity()), service, new MainService.ServiceCallback(){

                @Override
                public void onResult(int code, Object data) {
                    if(code == 0){
                        Log.d("ender", "getShieldStatus succeed");
                        GetShieldStatusResponse rsp = null;
                        try{
                            rsp = JSON.parseObject( (String)data, GetShieldStatusResponse.class);
                        } catch(JSONException e) {

                        }
                        if (rsp != null) {
                            Log.d("ender", "getShieldStatus error = " + rsp.getError());
                            Log.d("ender", "getShieldStatus security = " + rsp.getSecurity());
                        }
                        // Security 1 opens the shield view and any other value closes it; a failed
                        // parse changes nothing.
                        if(rsp != null && rsp.getSecurity() == 1){
                            Log.d("ender", "Shiled is on");
                            openShield();
                        }else if(rsp != null){
                            Log.d("ender", "Shiled is off");
                            closeShield();
                        }
                    }
                }
            });
        }else{
            Log.e("ender", "service is null!");
        }

    }

    private void openShield(){
        // Guards against repeated "on" results from status refreshes restarting the fade-in and
        // scanner loop.
        if(!mIsShielding){
            mIsShielding = true;
            Animation bg_alpha_in;
            mShield_bg.setVisibility(View.VISIBLE);
            mShield_bg.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in));

            // start alpha_in animation for switch
            mShield_switch_bg.setVisibility(View.VISIBLE);
            // The scanner loop and the re-enabling of the switch wait until this fade-in has
            // finished.
            bg_alpha_in = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in);
            bg_alpha_in.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // mScanner_down_animation is assigned further down in this method, before the
                // fade-in can end, so it is set when this runs.
                @Override
                public void onAnimationEnd(Animation animation) {
                    // start the scanner animation
                    mScanner_down.startAnimation(mScanner_down_animation);
                    mShield_switch.setEnabled(true);
                }
            });
            mShield_switch_bg.startAnimation(bg_alpha_in);

            mShield_status_close.setVisibility(View.GONE);
            mShield_status_on.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shield_status_text_move_bottom_up));
            mShield_status_on.setVisibility(View.VISIBLE);
            mShield_status_on_protecting.setVisibility(View.VISIBLE);


            // Fresh animation objects are loaded on each open, and their listeners are attached
            // just below.
            mScanner_down_animation = AnimationUtils.loadAnimation(mActivity, R.anim.scanner_move_down);
            mScanner_up_animation = AnimationUtils.loadAnimation(mActivity, R.anim.scanner_move_up);
            // Cleared so a loop stopped by an earlier closeShield can run again.
            mStopAnimation = false;

            // scanner moves down and up alternately until closeShield() stops it
            mScanner_down_animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                    mScanner_down.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mScanner_down.setVisibility(View.GONE);
                    // Once closeShield has set the flag, the loop ends here instead of starting
                    // the upward half.
                    if(mStopAnimation) return;
                    mScanner_up.startAnimation(mScanner_up_animation);

                }
            });
            mScanner_up_animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                    mScanner_up.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mScanner_up.setVisibility(View.GONE);
                    if(mStopAnimation) return;
                    mScanner_down.startAnimation(mScanner_down_animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void closeShield(){
        // Unlike openShield this has no guard, so each call replays the fade-out even when the
        // shield is already shown as off.
        mIsShielding = false;
        mShield_bg.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_out));
        mShield_switch_bg.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_out));
        // Set before the scanner animations are cleared, so any end callback that still fires
        // returns without starting the other half.
        mStopAnimation = true;
        mShield_status_close.setVisibility(View.VISIBLE);
        mShield_status_on.setVisibility(View.GONE);
        mShield_status_on_protecting.setVisibility(View.GONE);
        mScanner_down.clearAnimation();
        mScanner_up.clearAnimation();
    }


    /**
     * A positive count shows its value on red_circle; zero or a negative number shows "0" on
     * round_green_bg. For example, 7 shows "7" on red and -1 shows "0" on green.
     */
    private void setupCountText(int count, TextView textview){
        if(count > 0){
            textview.setText(String.valueOf(count));
            textview.setBackgroundResource(R.drawable.red_circle);
        } else {
            textview.setText("0");
            textview.setBackgroundResource(R.drawable.round_green_bg);
        }
    }

    @Override
    public void onDestroyView () {
        // mLBM was set in onActivityCreated, which always runs before the view is destroyed; all
        // four receivers from that method are removed here.
        mLBM.unregisterReceiver(mBroadcastReceiver);
        mLBM.unregisterReceiver(mRefreshInterceptionBroadcastReceiver);
        mLBM.unregisterReceiver(mConnectionLostBroadcastReceiver);
        mLBM.unregisterReceiver(mRefreshBroadcastReceiver);
        if(mActivity != null) {
            // Removes the binding listener that setupViews registered, so MainActivity no longer
            // calls into this fragment after its view is gone.
            mActivity.unRegisterServiceBindedListeners(mServiceBindedListener);
        }
        super.onDestroyView();
    }
}
