/*
 * Drives a router dashboard screen. It works out which bound router device to show, binds a
 * pending device when one is handed over, then polls that router's main-page data about once a
 * second through the activity's service. The data is shown as used and remaining speed, an
 * 18-segment speed gauge, the network name and an expandable list of terminals with their apps. A
 * weak-reference Handler runs the polling, reminder and status-check loops, while local broadcasts
 * both start work here (refresh, stop, bind, connection lost, recreate) and announce results to
 * other screens. Parsed router data is stored on the application object and setupViews always
 * reads it back from there, so refreshData must store it before rendering. Binding and the first
 * device check need the activity's MainService, so that check waits until the service is bound.
 */
package com.belralio.app.android.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.activities.ShowAppActivity;
import com.belralio.app.android.activities.ShowTerminalActivity;
import com.belralio.app.android.activities.UpdateActivity;
import com.belralio.app.android.adatpers.TerminalExpandableListAdapter;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.interfaces.ServiceBindedListener;
import com.belralio.app.android.ioos.IoosWorker;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.Crypto;
import com.belralio.app.android.utils.HttpResponseHandler;
import com.belralio.app.android.utils.HttpUtil;
import com.belralio.app.android.views.AnimatedExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MainpageFragment extends Fragment {

    /**
     * Message codes for mHandler. The refresh paths mostly remove any pending message of a code
     * before posting it again, so each loop keeps a single pending message instead of multiplying.
     */
    private static final int MSG_WHAT_REFRESH_DATA = 1;
    private static final int MSG_WHAT_CHECK_REMINDER = 3;
    private static final int MSG_WHAT_CHECK_APP_STATUS = 30;
    /**
     * Page size sent with mStartIndex to the manual-website request, so each call asks for 30
     * entries starting at that offset.
     */
    private static final int NUM = 30;

    private MainActivity mActivity;

    /**
     * Gauge segments in layout order speed_1 to speed_18, so valid indexes are 0 to 17 and any
     * gauge target must fall in that range.
     */
    private List<ImageView> mPieces;
    /**
     * Index of the segment the last gauge animation ended on. It is reset to the top index in
     * onCreateView, so the first animate call works downward from there.
     */
    private int mCurIndex = 0;
    /**
     * The currently running gauge animation. It is replaced on every change, after end() jumps the
     * old one to its final alpha values so segments never stay half-faded.
     */
    private AnimatorSet mAnimatorset = new AnimatorSet();
    private TextView mCurSpeed, mLeftSpeed, mLeftSpeedUnit, mCurSpeedUnit, mSSID;
    private View circle_small, circle_big;
    private RelativeLayout mHeader;
    private TerminalExpandableListAdapter mTerminalListAdapter;
    private AnimatedExpandableListView mTerminaList;
    /**
     * MAC addresses of terminals the user collapsed, filled by the adapter's collapse callback.
     * Later refreshes keep those groups collapsed instead of expanding them again.
     */
    private List<String> mCollapsedTerminals;
    private BelraLioApplication mApplication;
    /**
     * mLocalMac is this phone's MAC, compared with terminal MACs to detect the local terminal.
     * mMBS and mKBS are the unit labels cached once for formatSpeed.
     */
    private String mLocalMac, mMBS, mKBS;

    /**
     * Check-mark icons inside the switch-mode popup. They are non-null only while that popup
     * exists, because its dismiss listener clears them.
     */
    private View free_icon, study_icon, time_icon;

    private Button mAbnormalAction;
    private TextView mAbnormalText;
    private RelativeLayout mAbnormalContainer;

    private AvoidLeakHandler mHandler = new AvoidLeakHandler(this);

    /**
     * Holds the fragment through a WeakReference, so delayed messages left in the queue do not
     * keep a destroyed fragment reachable.
     */
    private static class AvoidLeakHandler extends Handler {

        private WeakReference<MainpageFragment> mFragment;

        public AvoidLeakHandler(MainpageFragment fragment) {
            mFragment = new WeakReference<MainpageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MainpageFragment fragment = mFragment.get();
            // Messages that arrive after the fragment was collected or detached are dropped. This
            // ends the refresh and status loops, because only these handlers post their next
            // message.
            if (fragment != null && fragment.isAdded()) {
                switch (msg.what) {
                case MSG_WHAT_REFRESH_DATA:
                    // Fetches only while the main page (index 0) is current and the activity is
                    // visible. Otherwise it checks again every 2 seconds without any request, so
                    // polling resumes within about 2 seconds of returning to this page.
                    if (fragment.mActivity.getmCurPageIndex() == 0
                            && fragment.mActivity.isActivityVisible()) {
                        fragment.refreshData();
                    } else {
                        removeMessages(MSG_WHAT_REFRESH_DATA);
                        sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 2000);
                    }
                    break;

                case MSG_WHAT_CHECK_REMINDER:
                    fragment.checkBindReminder();
                    break;
                	
                case MSG_WHAT_CHECK_APP_STATUS:
                    Log.d("pellam", "checkAppStatus------");
                    fragment.checkAppStatus();
                    break;

                default:
                    break;
                }
            }
        }
    }

    /**
     * On "refresh_device_id", records through ApplicationUtil that the main activity is being
     * recreated and then recreates it. The fragment is rebuilt and the device check runs again
     * from onActivityCreated.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("pellam", "mActivity.recreate()");
            ApplicationUtil.getInstance().setReCreateMainActivity(true, context);
            mActivity.recreate();
        }

    };

    /**
     * "refresh_terminal" forces an immediate fetch and SSID query outside the timer. refreshData
     * still schedules the next poll when its result comes back.
     */
    private BroadcastReceiver mRefreshDataBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
            getSSID();
        }

    };
    
    /**
     * Cancels only the queued poll. A request already in flight posts the next poll from its
     * callback, and a scroll that comes to rest or any user action also restarts the loop.
     */
    private BroadcastReceiver mStopRefreshDataBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
        }

    };

    /**
     * The target id travels in the "need_to_bind_device" extra and defaults to -1 when absent.
     * bindDevice is called with whatever value arrives.
     */
    private BroadcastReceiver mBindDeviceOnlyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int device_id = intent.getIntExtra("need_to_bind_device", -1);
            Log.d("pellam", "mBindDeviceOnlyReceiver -- device id=" + device_id);
            bindDevice(device_id);
        }

    };

    /**
     * After the header shows the disconnected state, the terminal list is emptied so stale rows
     * are not left on screen.
     */
    private BroadcastReceiver mConnectionLostBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showConnectionLostUI();
            if (mTerminalListAdapter != null) {
                mTerminalListAdapter.clearData();
                mTerminalListAdapter.notifyDataSetChanged();
            }
        }

    };
    
    /**
     * Registered in onActivityCreated only when the service was not bound yet. This matters
     * because checkIfNeedToBindedDevice reads getMainService() without a null check in its
     * device-list branch.
     */
    private ServiceBindedListener mServiceBindedListener = new ServiceBindedListener() {

        /**
         * check if need bind device after service connected.
         */
        @Override
        public void onServiceBinded(MainService service) {
            Log.d("pellam", "checkIfNeedToBindedDevice here  test ");
            checkIfNeedToBindedDevice();
        }

    };
    
    /**
     * Offset for the manual-website page. Nothing in this class assigns it, so requests start at
     * 0.
     */
    private int mStartIndex;
    private LocalBroadcastManager mLBM;
    /**
     * MainService reference cached lazily by the re-login path in refreshData and reused on later
     * re-logins.
     */
    private MainService service;
    /**
     * True while the CHECK_APP_STATUS loop should keep running. stopWifiWorkingAnimation sets it
     * and showWifiWorkingAnimation clears it, after which checkAppStatus stops posting.
     */
    private boolean mCheckingRouterStatus;
    /**
     * Set while the unbind UI is shown. It makes refreshData skip requests and only retry every 5
     * seconds until hideUnBindUI clears it.
     */
    private boolean isDeviceUnbinded;
    /**
     * Null whenever no switch-mode popup exists. Its dismiss listener resets it, so each opening
     * builds a fresh window.
     */
    private PopupWindow mSwitchModePopupWindow;
    protected static final int REQUEST_CODE_SEARCH = 2;

    public static MainpageFragment newInstance() {
        MainpageFragment mainPage = new MainpageFragment();
        return mainPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Resolves all views once and caches the unit strings. No data is shown yet, because
        // rendering happens only in setupViews after the service and device checks.
        View view = inflater.inflate(R.layout.main_page, container, false);
        mMBS = getString(R.string.mbs);
        mKBS = getString(R.string.kbs);
        circle_small = view.findViewById(R.id.circle_small);
        circle_big = view.findViewById(R.id.circle_big);
        mCurSpeed = (TextView) view.findViewById(R.id.used_speed);
        mLeftSpeed = (TextView) view.findViewById(R.id.left_speed);
        mCurSpeedUnit = (TextView) view.findViewById(R.id.used_speed_unit);
        mLeftSpeedUnit = (TextView) view.findViewById(R.id.left_speed_unit);
        mSSID = (TextView) view.findViewById(R.id.ssid);
        mHeader = (RelativeLayout) view.findViewById(R.id.header);
        mTerminaList = (AnimatedExpandableListView) view.findViewById(R.id.terminal_list);
        mAbnormalContainer = (RelativeLayout) view.findViewById(R.id.abnormal_container);
        mAbnormalAction = (Button) view.findViewById(R.id.abnormal_action);
        mAbnormalText = (TextView) view.findViewById(R.id.abnormal_text);

        mPieces = new ArrayList<ImageView>();
        mPieces.add((ImageView) view.findViewById(R.id.speed_1));
        mPieces.add((ImageView) view.findViewById(R.id.speed_2));
        mPieces.add((ImageView) view.findViewById(R.id.speed_3));
        mPieces.add((ImageView) view.findViewById(R.id.speed_4));
        mPieces.add((ImageView) view.findViewById(R.id.speed_5));
        mPieces.add((ImageView) view.findViewById(R.id.speed_6));
        mPieces.add((ImageView) view.findViewById(R.id.speed_7));
        mPieces.add((ImageView) view.findViewById(R.id.speed_8));
        mPieces.add((ImageView) view.findViewById(R.id.speed_9));
        mPieces.add((ImageView) view.findViewById(R.id.speed_10));
        mPieces.add((ImageView) view.findViewById(R.id.speed_11));
        mPieces.add((ImageView) view.findViewById(R.id.speed_12));
        mPieces.add((ImageView) view.findViewById(R.id.speed_13));
        mPieces.add((ImageView) view.findViewById(R.id.speed_14));
        mPieces.add((ImageView) view.findViewById(R.id.speed_15));
        mPieces.add((ImageView) view.findViewById(R.id.speed_16));
        mPieces.add((ImageView) view.findViewById(R.id.speed_17));
        mPieces.add((ImageView) view.findViewById(R.id.speed_18));

        // With 18 segments this sets the index to 17, the top of the gauge.
        mCurIndex = mPieces.size() - 1;
        mCollapsedTerminals = new ArrayList<String>();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = (MainActivity) getActivity();
        mApplication = (BelraLioApplication) mActivity.getApplicationContext();
        // Drops any router data left from an earlier screen, so no stale values are rendered
        // before the first response.
        mApplication.setRouterData(null);
        // A blank, non-data footer about 1.2 times the list_height dimension tall adds empty space
        // below the last terminal row.
        RelativeLayout footer = new RelativeLayout(mActivity);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (mActivity.getResources().getDimension(R.dimen.list_height) * 1.2)));
        footer.setOnClickListener(null);
        mTerminaList.addFooterView(footer);
        mLocalMac = AppUtils.getMacAddr(mActivity);
        // When the service is not bound yet, the device check is deferred to
        // mServiceBindedListener. Otherwise it runs right away.
        if (mActivity.getMainService() == null) {
            mActivity.registerServiceBindedListeners(mServiceBindedListener);
        } else {
            // check binded devices
            Log.d("pellam", "checkIfNeedToBindedDevice here corvin");
            checkIfNeedToBindedDevice();
        }
        mLBM = LocalBroadcastManager.getInstance(mActivity);
        // The five receivers registered here are unregistered in onDestroyView, so each fragment
        // instance listens only while it has a view.
        mLBM.registerReceiver(mBroadcastReceiver, new IntentFilter("refresh_device_id"));
        mLBM.registerReceiver(mRefreshDataBroadcastReceiver, new IntentFilter("refresh_terminal"));
        mLBM.registerReceiver(mStopRefreshDataBroadcastReceiver, new IntentFilter("stop_refresh_terminal"));
        mLBM.registerReceiver(mBindDeviceOnlyReceiver, new IntentFilter("bind_device_only"));
        mLBM.registerReceiver(mConnectionLostBroadcastReceiver, new IntentFilter("connection_lost"));
        // Starts the poll loop immediately. The handler itself decides whether to fetch now or
        // wait 2 seconds.
        mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
        mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
        // Runs the update check once each time the fragment's activity is created.
        checkAppVersion();

    }

    /**
     * call api 'get ap' to get ssid of router.
     */
    private void getSSID() {

        // Only runs when a device id above 0 is stored, so with no bound device nothing is
        // requested and the SSID text stays as it was.
        if (ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0) {
            mActivity.getSSID(ApplicationUtil.getInstance().getDeviceId(getActivity()),
                    new MainService.ServiceCallback() {

                        @Override
                        public void onResult(int code, Object data) {
                            if (code == 0) {
                                GetApResponse rsp = JSON.parseObject((String) data,
                                        GetApResponse.class);
                                // A transport success still needs error 0 in the body before the
                                // SSID is shown and persisted for showWifiWorkingAnimation to
                                // reuse.
                                if (rsp.getError() == 0) {

                                    String ssid = rsp.getSsid();
                                    mSSID.setText(ssid);
                                    ApplicationUtil.getInstance().setSsid(ssid, getActivity());
                                    String psw = rsp.getPasswd();
                                    // A null or empty password sets the Wi-Fi reminder flag and
                                    // shows the bubble, and any other value clears both. The
                                    // footer and other screens are refreshed and
                                    // "connection_resumed" is broadcast after every successful
                                    // query.
                                    if (psw == null || psw.length() == 0) {
                                        ApplicationUtil.getInstance().setNeedRemindWifi(true,
                                                getActivity());
                                        showSetWifiPasswordBubble();
                                    } else {
                                        ApplicationUtil.getInstance().setNeedRemindWifi(false,
                                                getActivity());
                                        hideSetWifiPasswordBubble();
                                    }
                                    mActivity.setupFooterReminder();
                                    mLBM.sendBroadcast(new Intent("refresh_reminder"));
                                    mLBM.sendBroadcast(new Intent("connection_resumed"));
                                }
                            }else{
                                // When the query fails, the name of the selected bound device from
                                // the service list is shown instead. The text is left unchanged
                                // when no such name exists.
                                String ssid = getSelectedDeviceSSID();
                                if(ssid!=null && !ssid.isEmpty()){
                                    mSSID.setText(ssid);
                                }
                                Log.d("pellam", "getAP failed");
                            }
                        }
                    });
        }
    }

    /**
     * Turns the bind reminder on exactly when no device id above 0 is stored, then broadcasts
     * "refresh_reminder" so reminder views read the new flag.
     */
    private void checkBindReminder() {
        if (ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0) {
            Log.d("pellam","setNeedRemindBindDevice(false)");
            ApplicationUtil.getInstance().setNeedRemindBindDevice(false, getActivity());

        } else {
        	Log.d("pellam","setNeedRemindBindDevice(true)");
            ApplicationUtil.getInstance().setNeedRemindBindDevice(true, getActivity());
        }
        mLBM.sendBroadcast(new Intent("refresh_reminder"));
    }

    private void showSetWifiPasswordBubble() {
        Log.d("pellam", "showSetWifiPasswordBubble");
        if (mActivity != null) {
            mActivity.showWifiNoPswBubble();
        }
    }

    private void hideSetWifiPasswordBubble() {
        Log.d("pellam", "hideSetWifiPasswordBubble");
        if (mActivity != null) {
            mActivity.hideWifiNoPswBubble();
        }
    }

    /**
     * refresh overall router data. include total used/left speed. which
     * terminal, which app used what amount speed.
     */
    private void refreshData() {
        final int deviceId = ApplicationUtil.getInstance().getDeviceId(getActivity());
        // A request is made only with an activity, a bound device id above 0 and no unbind UI.
        // Otherwise a retry is posted 5 seconds later without a request, so the loop survives
        // until a device gets bound.
        if (mActivity != null && !isDeviceUnbinded && deviceId > 0) {
            mActivity.getMainPage(deviceId, new MainService.ServiceCallback() {

                @Override
                public void onResult(int code, Object data) {
                    MainResponse routerData = null;
                    // A parse failure is swallowed and leaves routerData null. That null is still
                    // stored below, and setupViews then renders the no-data state.
                    if (code == 0) {
                        try {
                            routerData = JSON.parseObject((String) data, MainResponse.class);
                        } catch (JSONException e) {
                        }

                        if (mApplication != null && routerData != null) {
                            // Removing the queued status check ends that loop, since only
                            // checkAppStatus posts it again. mCheckingRouterStatus is left set, so
                            // stopWifiWorkingAnimation will not restart the loop until
                            // showWifiWorkingAnimation clears the flag.
                            mHandler.removeMessages(MSG_WHAT_CHECK_APP_STATUS);
                            // Error 10007 triggers a background re-login whose result is ignored.
                            // The terminals in the same response are still processed and rendered
                            // below.
                            if (routerData.getError() == 10007
                                    && (mActivity != null
                                    & mActivity.getMainService() != null)) {
                                // When the service has a user id, the login only goes ahead after
                                // IoosWorker's same-Wi-Fi check, whose outcome is read from
                                // ApplicationUtil inside the callback rather than from the
                                // callback's code.
                                if (mActivity.getMainService().getUserId() != -1) {
                                    IoosWorker.getInstance().checkIfInSameWifi(mActivity, deviceId,
                                            new MainService.ServiceCallback() {

                                                @Override
                                                public void onResult(int code, Object data) {
                                                    if (ApplicationUtil.getInstance()
                                                            .ismIsInSameWifi()) {
                                                        if (service == null) {
                                                            service = mActivity.getMainService();
                                                        }
                                                        if (service.getUserId() != -1) {
                                                            // The login token is the MD5 of a fixed prefix
                                                            // followed by the decimal user id, upper-cased. For
                                                            // user id 42 the hashed text is the prefix
                                                            // immediately followed by "42".
                                                            String result = Crypto
                                                                    .md5("LOGIN_SALT_PLACEHOLDER"
                                                                            + String.valueOf(service
                                                                                    .getUserId()))
                                                                    .toUpperCase(Locale
                                                                            .getDefault());
                                                            IoosWorker.getInstance().login(
                                                                    result,
                                                                    service,
                                                                    new MainService.ServiceCallback() {

                                                                        @Override
                                                                        public void onResult(
                                                                                int code,
                                                                                Object data) {

                                                                            // 不用做处理
                                                                        }
                                                                    });
                                                        }
                                                    }

                                                }
                                            });
                                } else {
                                    // Without a user id on the activity's service, this path uses
                                    // the cached service field and logs in only if that service
                                    // reports an id other than -1.
                                    if (service == null) {
                                        service = mActivity.getMainService();
                                    }
                                    if (service.getUserId() != -1) {
                                        String result = Crypto.md5("LOGIN_SALT_PLACEHOLDER"
                                                + String.valueOf(service.getUserId()))
                                                .toUpperCase(Locale.getDefault());
                                        IoosWorker.getInstance().login(result, service,
                                                new MainService.ServiceCallback() {

                                                    @Override
                                                    public void onResult(int code, Object data) {
                                                    }
                                                });
                                    }
                                }
                            }
                            // Each app in each terminal is matched by id against the application's
                            // app catalogue with a linear search. On a match the icon becomes the
                            // image base URL plus the entry's img (for example base + "a.png") and
                            // the name is copied. An unmatched id is passed to
                            // IoosWorker.getAppInf together with the application.
                            List<AppInfo> appInfos;
                            String baseUrl = ApplicationUtil.getInstance().getAppImgUrl(
                                    getActivity());

                            appInfos = mApplication.getApps();
                            List<Terminal> terminals = routerData.getTerminals();
                            if (terminals != null) {
                                for (Terminal terminal : terminals) {
                                    List<App> apps = terminal.getApps();
                                    if (apps != null) {
                                        for (App app : apps) {
                                            boolean flag = true;
                                            for (AppInfo appInfo : appInfos) {
                                                if (app.getId() == appInfo.getId()) {
                                                    app.setIcon(baseUrl + appInfo.getImg());
                                                    app.setName(appInfo.getName());
                                                    flag = false;
                                                    break;
                                                }
                                            }
                                            if (flag) {
                                                IoosWorker.getAppInf(app.getId(), mApplication);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Log.e("pellam", "refresh mainpage mApplication==null");
                        }

                        // Stored even when parsing produced null, which clears the previous data.
                        mApplication.setRouterData(routerData);
                    } else {
                        // On a transport error the stored data is cleared, so setupViews shows the
                        // disconnected state.
                        Log.e("pellam", "get page error code =" + code);
                        mApplication.setRouterData(null);
                    }
                    // Listeners are told and the view is rendered after every response, good or
                    // bad. The next poll is then queued 1 second later, so the period is 1 second
                    // plus request time.
                    mLBM.sendBroadcast(new Intent("refresh_router_data"));
                    setupViews();
                    mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 1000);
                }
            });
        } else {
        	Log.d("pellam", "--------------------refreshData MSG_WHAT_REFRESH_DATA 5000");
            mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 5000);
        }
    }

    private void showWifiWorkingAnimation() {
        // The pulse starts only when circle_small has no animation, so the once-a-second refresh
        // does not restart it on every poll.
        if (circle_small.getAnimation() == null && getActivity() != null) {
            circle_small.setVisibility(View.VISIBLE);
            circle_big.setVisibility(View.VISIBLE);
            circle_small.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.circle_small_alpha_in_out));
            circle_big.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.circle_big_alpha_in_out));
        }
        mHeader.setBackgroundResource(R.drawable.main_page_top_gradient);
        // Uses the SSID saved by getSSID. stopWifiWorkingAnimation and showConnectionLostUI blank
        // it, so after a disconnect the name is queried again.
        String temp_ssidName = ApplicationUtil.getInstance().getSsid(getActivity());
        if (temp_ssidName != null && temp_ssidName.length() > 0) {
            mSSID.setText(temp_ssidName);
        } else {
            getSSID();
        }
        // Clearing this flag makes the next checkAppStatus run stop posting itself, and it lets a
        // later disconnect start a new status loop.
        mCheckingRouterStatus = false;
        AppUtils.hideLoadingView();
    }

    private void stopWifiWorkingAnimation() {
        // Guarded by isAdded because it reads resources and strings, which need an attached
        // fragment.
        if (isAdded()) {

            circle_small.setVisibility(View.INVISIBLE);
            circle_big.setVisibility(View.INVISIBLE);
            circle_small.clearAnimation();
            circle_big.clearAnimation();
            mHeader.setBackgroundColor(getResources().getColor(R.color.no_connection));
            mSSID.setText(getString(R.string.no_internet));

            // Blanking the saved SSID forces showWifiWorkingAnimation to query the name again once
            // the router is back.
            ApplicationUtil.getInstance().setSsid("", getActivity());
            // Starts the status loop only with a service and a bound device, and only when no loop
            // is running. The flag keeps repeated disconnected polls from stacking several loops.
            if (mActivity != null && mActivity.getMainService() != null
                    && ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0
                    && !mCheckingRouterStatus) {
                mCheckingRouterStatus = true;
                mHandler.sendEmptyMessage(MSG_WHAT_CHECK_APP_STATUS);
            }
        }
    }

    private void showConnectionLostUI() {
        // Shows a router-disconnected message instead of the no-internet one. Unlike
        // stopWifiWorkingAnimation, it does not start the status-check loop.
        if (isAdded()) {
            circle_small.setVisibility(View.INVISIBLE);
            circle_big.setVisibility(View.INVISIBLE);
            circle_small.clearAnimation();
            circle_big.clearAnimation();
            mHeader.setBackgroundColor(getResources().getColor(R.color.no_connection));
            mSSID.setText(getString(R.string.router_disconnect));
            ApplicationUtil.getInstance().setSsid("", getActivity());
        }

        // Done outside the isAdded check, so the list is emptied even when the fragment is
        // detached.
        if (mTerminalListAdapter != null) {
            mTerminalListAdapter.clearData();
            mTerminalListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called only when the adapter is first created in setupViews, so these listeners are attached
     * once per view.
     */
    private void setupListeners() {

        mTerminaList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Polling pauses while the list scrolls so rows do not change under the finger,
                // and a fetch is queued at once when scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE) {
                    mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                } else {
                    mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }

        });

        mTerminaList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                    long id) {

                Terminal terminal = mTerminalListAdapter.getGroup(groupPosition);
                // The terminal MAC is upper-cased before it is compared with the local MAC.
                // Returning true consumes the tap, so tapping a group opens its details with the
                // terminal as JSON and does not toggle the group.
                boolean isLocalTerminal = terminal.getMac()
                        .toUpperCase(Locale.getDefault()).equals(mLocalMac);
                Intent show_app = new Intent(getActivity(), ShowTerminalActivity.class);
                show_app.putExtra("rule_object", JSON.toJSONString(terminal));
                show_app.putExtra("is_local_terminal", isLocalTerminal);
                startActivity(show_app);
                return true;
            }

        });

        mTerminaList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                Terminal terminal = mTerminalListAdapter.getGroup(groupPosition);
                Intent show_app = new Intent(getActivity(), ShowAppActivity.class);
                // Opens the app's rule screen with the tapped app serialized to JSON and the
                // owning terminal's MAC. Returning false lets the list handle the click further.
                show_app.putExtra("rule_object",
                        JSON.toJSONString(mTerminalListAdapter.getChild(groupPosition,
                                childPosition)));
                show_app.putExtra("terminal_mac", terminal.getMac());
                show_app.putExtra("is_app_rule", true);
                startActivity(show_app);
                return false;
            }
        });

        mTerminaList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Group, child and row type are decoded from the id with ExpandableListView's
                // packed-position helpers. A child row opens the app dialog and a group row opens
                // the terminal dialog.
                int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                int childPosition = ExpandableListView.getPackedPositionChild(id);
                boolean f = false;
                if (groupPosition <= mTerminalListAdapter.getGroupCount()) {
                    Terminal terminal = mTerminalListAdapter.getGroup(groupPosition);
                    if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                        App app = mTerminalListAdapter.getChild(groupPosition, childPosition);
                        showAppLongClickDialog(app, terminal);
                        f = true;
                    } else if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                        // Here the MAC is compared as returned, without upper-casing. A match
                        // shows a toast and returns false, so the long click is not consumed.
                        if (terminal.getMac().equals(mLocalMac)) {
                            AppUtils.showToast(mActivity, false,
                                    getString(R.string.can_not_operate_local));
                        } else {
                            showTerminalLongClickDialog(terminal);
                            f = true;
                        }
                    }
                }
                return f;
            }

        });

    }

    /**
     * check if need to bind the received device or unbind devices.
     */
    private void checkIfNeedToBindedDevice() {
        int needToBindDeviceId = 0;
        Log.d("pellam", "checkIfNeedToBindedDevice");
        // The activity's pending id comes first. A value of -1 means none, and the id held by the
        // application is tried next.
        needToBindDeviceId = mActivity.getNeedToBindDeviceId();
        if (needToBindDeviceId==-1) {
        	BelraLioApplication wa = (BelraLioApplication)getActivity().getApplication();
        	needToBindDeviceId = wa.getNeed_to_bind_id();
        }
        Log.d("pellam", "checkIfNeedToBindedDevice needToBindDeviceId = "+needToBindDeviceId);
        // A pending id above 0 is cleared on the activity before binding, so a later check does
        // not bind it a second time.
        if (mActivity != null && needToBindDeviceId > 0) {
            mActivity.setNeedToBindDeviceId(-1);
            bindDevice(needToBindDeviceId);
        } else if (mActivity != null) {
            // Chooses the saved selected device if it is in the bound list, or else the first one.
            // For bound ids [4, 7] a saved 7 gives 7 and a saved 9 gives 4.
            List<Device> devices = mActivity.getMainService().getBindedDevices();
            if (devices != null && devices.size() > 0) {
                boolean selectedDevice = false;
                int selectedDevieId = AppUtils.getSelectedDeviceId(mActivity);
                for (Device d : devices) {
                    if (d.getId() == selectedDevieId) {
                        selectedDevice = true;
                        break;
                    }
                }
                int deviceId;
                if (selectedDevice) {
                    deviceId = selectedDevieId;
                } else {
                    deviceId = devices.get(0).getId();
                }
                ApplicationUtil.getInstance().setDeviceId(deviceId, getActivity());
                Log.d("pellam", "mApplication deviceId = " + deviceId);
                // After the choice is persisted, the manual sites and SSID are loaded, the view is
                // rendered, and the poll and reminder loops start from the new device id.
                getMannualWebsites();
                getSSID();
                setupViews();
                Log.d("pellam", "devices != null");
                mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                mHandler.sendEmptyMessage(MSG_WHAT_CHECK_REMINDER);
            } else {
                // With no bound devices, the code tries to log in again and bind the stored
                // binding id, or else shows the unbind UI.
                bindDeviceAndReset();
            }
        }
    }

    private void bindDevice(final int deviceId) {
        LogUtil.d("corvin come bind Device");
        String ssid = ApplicationUtil.getInstance().getBindingSsid(getActivity());
        // The device to bind is built from the requested id and the SSID saved during the binding
        // flow. The same object is added to the service's bound list on success.
        final Device device = new Device(deviceId, ssid, true);
        if (mActivity != null && mActivity.getMainService() != null) {
            mActivity.getMainService().bindDevice(device,
                    new MainService.ServiceCallback() {

                        @Override
                        public void onResult(int code, Object data) {
                        	Log.d("pellam", "bindDevice data = "+data);
                            AppUtils.hideLoadingView();
                            // On success, data holds the bound device id as an Integer, which
                            // becomes the current device. Other screens are told via
                            // "refresh_binded_device", then the unbind UI is hidden, a success
                            // dialog shows, and the SSID, view and poll are refreshed.
                            if (code == 0) {
                                ApplicationUtil.getInstance().setNeedRemindBindDevice(false,
                                        getActivity());
                                if (mLBM != null) {
                                    mLBM.sendBroadcast(new Intent("refresh_reminder"));
                                }
                                mActivity.setNeedToBindDeviceId(-1);
                                if (mActivity != null) {
                                    mActivity.getMainService().doIoosLogin();
                                }
                                ApplicationUtil.getInstance().setDeviceId((Integer) data, getActivity());
                                LogUtil.d("corvin come bind Device");
                                mActivity.getMainService().addBindedDevices(device);
                                mLBM.sendBroadcast(new Intent("refresh_binded_device"));
                                hideUnBindUI();
                                showBindSucceededDialog();
                                getSSID();
                                setupViews();
                                mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                            } else
                            {
                                // On failure with no current device (-1) the unbind UI is shown.
                                // Otherwise the code falls back to the selected bound device and
                                // resumes polling it.
                                if(ApplicationUtil.getInstance().getDeviceId(getActivity())==-1){
                                    showUnBindUI();
                                   
                                }else{
                                    int device_id = getSelectedDeviceId();
                                    ApplicationUtil.getInstance().setDeviceId(device_id, getActivity());
                                    mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                    mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                                    getSSID();
                                }
                                // A data value of 6 shows one of two toasts, chosen by whether the
                                // requested id equals the selected device id, and clears the
                                // pending bind. Other codes show router_error with data formatted
                                // in. During a device switch both toasts are suppressed.
                                if ((Integer) data == 6) {
                                    int device_id = getSelectedDeviceId();
                                    if (!mApplication.isSwitchDevice()) {
                                        if (deviceId != device_id) {
                                            AppUtils.showToast(mActivity, false,
                                                    getString(R.string.router_already_binded));
                                        } else {
                                            AppUtils.showToast(mActivity, false,
                                                    getString(R.string.router_already_binded_byself));
                                        }
                                    }
                                    mActivity.setNeedToBindDeviceId(-1);
                                    mLBM.sendBroadcast(new Intent("refresh_binded_device"));
                                }else if(!mApplication.isSwitchDevice()){
                                        AppUtils.showToast(mActivity, false,
                                                String.format(getString(R.string.router_error), data));
                                }
                               
                            }
                            // The switch flag is reset after every result, so only the bind that
                            // immediately follows a switch runs without toasts.
                            mApplication.setSwitchDevice(false);
                        }

                    });
        }
    }
    
    private void showBindSucceededDialog() {
        // The dialog is shown before its content is replaced. Inflating with mHeader as parent
        // only supplies layout params, since attachToRoot is false.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.succeed_bind, mHeader, false);
        final Button confirm = (Button) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (dialog != null) {
            dialog.setContentView(view);
        }
        
    }
    
    /**
     * Applies the same rule as checkIfNeedToBindedDevice: the saved selection if it is bound, else
     * the first bound device. It returns 0 when the list is null or empty.
     */
    private int getSelectedDeviceId() {
        List<Device> devices = mActivity.getMainService().getBindedDevices();
        int device_id = 0;
        if (devices != null && devices.size() > 0) {
            boolean selectedDevice = false;
            int selectedDevieId = AppUtils.getSelectedDeviceId(mActivity);
            for (Device d : devices) {
                if (d.getId() == selectedDevieId) {
                    selectedDevice = true;
                    break;
                }
            }
            if (selectedDevice) {
                device_id = selectedDevieId;
            } else {
                device_id = devices.get(0).getId();
            }
        }
        return device_id;
    }
    
    private String getSelectedDeviceSSID() {
        List<Device> devices = mActivity.getMainService().getBindedDevices();
        String ssid = null;
        if (devices != null && devices.size() > 0) {
          // The id comes from the bound-device list, so a non-empty list yields that device's
          // name. A null or empty list gives null.
          int selectedDevieId = getSelectedDeviceId();
          for (Device d : devices) {
              if (d.getId() == selectedDevieId) {
                  ssid = d.getName();
                  break;
              }
          }
        }
        return ssid;
    }

    private void bindDeviceAndReset() {
        Log.d("pellam","bindDeviceAndReset");
        // The binding id is the one kept from the binding flow. Zero or below means nothing can be
        // rebound, so the unbind UI is shown instead.
        final int deviceId = ApplicationUtil.getInstance().getBindingDeviceId(getActivity());
        if (deviceId > 0) {
            AppUtils.showLoadingView(mActivity);
            Log.d("pellam", "binding to device id = " + deviceId);
            Account account = AppUtils.getAccountInfo(mActivity);
            // Login type 1 signs in again with phone and password, and any other type uses open-id
            // login with that type. In both cases bindDevice runs whatever the login code was, and
            // its callback hides the loading view shown here.
            if (account.getLoginType() == 1) {
                mActivity.getMainService().login(account.getPhone(), account.getPassword(), false,
                        new MainService.ServiceCallback() {

                            @Override
                            public void onResult(int code, Object data) {
                                bindDevice(deviceId);
                            }
                        });

            } else {
                mActivity.getMainService().openLogin(account.getOpenId(), account.getLoginType(),
                        false, new MainService.ServiceCallback() {

                            @Override
                            public void onResult(int code, Object data) {
                                bindDevice(deviceId);
                            }
                        });

            }
        } else {
            showUnBindUI();
        }
    }

    private void showUnBindUI() {
        // Setting the flag and removing the queued poll stops network polling. refreshData will
        // only wait in 5-second steps until a bind succeeds.
        isDeviceUnbinded = true;
        mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
        mTerminaList.setVisibility(View.GONE);
        mAbnormalText.setText(getString(R.string.unbind_device_tips));
        mAbnormalAction.setText(getString(R.string.bind));
        mAbnormalContainer.setVisibility(View.VISIBLE);
        mAbnormalAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the device id before opening SearchActivity with already_login set, so
                // this screen stays unbound until a new bind stores an id.
                ApplicationUtil.getInstance().setDeviceId(-1, getActivity());
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("already_login", true);
                mActivity.startActivity(intent);
            }
        });
        resetBindingInfo();
    }

    private void resetBindingInfo() {
        isDeviceUnbinded = true;
        // Clears the device id, the stored router data and the service's bound list. The reminder
        // check that follows therefore sees -1 and turns the bind reminder on.
        ApplicationUtil.getInstance().setDeviceId(-1, getActivity());
        mApplication.setRouterData(null);
        if (mActivity.getMainService() != null) {
            mActivity.getMainService().emptyBindedDevices();
        }
        mHandler.sendEmptyMessage(MSG_WHAT_CHECK_REMINDER);
    }
    
    private void hideUnBindUI() {
        // Clearing the flag lets refreshData send requests again, and the reminder check sees the
        // newly stored device id.
        isDeviceUnbinded = false;
        mTerminaList.setVisibility(View.VISIBLE);
        mAbnormalContainer.setVisibility(View.GONE);
        mHandler.sendEmptyMessage(MSG_WHAT_CHECK_REMINDER);
    }

    private void setupViews() {
        // Always reads the router data stored by refreshData. With no data, or no attached
        // activity, it falls through to the disconnected state.
        MainResponse mRouterData = mApplication.getRouterData();
        if (mRouterData != null && getActivity() != null && isAdded()) {
            List<Terminal> terminals = mRouterData.getTerminals();
            List<Terminal> filter_terminals = new ArrayList<Terminal>();
            if (terminals != null) {
                // Terminals and their apps are sorted in place on the stored response. The adapter
                // receives clones, so its list is separate from the stored data.
                Collections.sort(terminals);
                for (Terminal terminal : terminals) {
                    List<App> apps = terminal.getApps();
                    if (apps != null) {
                        Collections.sort(apps);
                    }
                    Terminal filter_terminal = terminal.clone();
                    filter_terminals.add(filter_terminal);
                }
            }
           
            int cur_speed = mRouterData.getCur_speed();
            int total_speed = mRouterData.getTotal_speed();
            // Remaining speed is total minus used, clamped at 0. For total 10240 and used 3072 it
            // is 7168, shown as "7.00" with the MB unit and "3.00" for used.
            int left_speed = total_speed - cur_speed;
            if (left_speed < 0) {
                left_speed = 0;
            }
            mCurSpeed.setText(formatSpeed(cur_speed, mCurSpeedUnit));
            mLeftSpeed.setText(formatSpeed(left_speed, mLeftSpeedUnit));

            // The gauge target comes from AppUtils.calCirclePosition and must fall within 0 to 17,
            // or indexing mPieces fails in animate.
            animate(AppUtils.calCirclePosition(cur_speed, total_speed));
            if (mRouterData.isConnected()) {
                showWifiWorkingAnimation();
            } else {
                stopWifiWorkingAnimation();
            }
            // The first render creates the adapter and attaches listeners once. Later renders only
            // swap the data and re-apply the user's collapsed groups.
            if (mTerminalListAdapter != null && mTerminaList.getAdapter() != null) {
                mTerminalListAdapter.setData(filter_terminals);
                mTerminalListAdapter.notifyDataSetChanged();
                handleRefreshTerminalCollapse();
            } else {
                mTerminalListAdapter = new TerminalExpandableListAdapter(getActivity(),
                        new TerminalExpandableListAdapter.CollapsedListener() {

                            @Override
                            public void onCollapsed(boolean collapsed, String mac) {
                                // A collapse adds the terminal's MAC and an expand removes one
                                // occurrence of it, so this list drives
                                // handleRefreshTerminalCollapse.
                                if (collapsed) {
                                    mCollapsedTerminals.add(mac);
                                } else {
                                    mCollapsedTerminals.remove(mac);
                                }
                            }

                        }, new TerminalExpandableListAdapter.PopupListener() {

                            @Override
                            public void onPopup(String mac, int mode, View achor) {
                                showSwitchModePopupWindow(mac, mode, achor);
                            }

                        });
                mTerminalListAdapter.setData(filter_terminals);
                mTerminalListAdapter.setListView(mTerminaList);
                mTerminaList.setAdapter(mTerminalListAdapter);
                setupListeners();
                handleTerminalCollapse();
            }
        } else {
            stopWifiWorkingAnimation();
            Log.e("pellam", "mRouterData is null!");
        }

    }

    @SuppressLint("InflateParams")
    private void showSwitchModePopupWindow(final String mac, final int mode, View achor) {
        // Built only when no popup exists. Because dismissing clears the field, each opening
        // rebuilds it, so the click listener's captured mac and mode always belong to the row that
        // opened it.
        if (mSwitchModePopupWindow == null) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.switch_mode_popup_window,
                    null);
            mSwitchModePopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) mActivity.getResources().getDimension(
                            R.dimen.switch_mode_popupwindow_height));

            // Focusable, outside-touchable and a transparent background together let a tap outside
            // dismiss the popup. Losing focus dismisses it as well.
            mSwitchModePopupWindow.setFocusable(true);
            mSwitchModePopupWindow.setOutsideTouchable(true);
            mSwitchModePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mSwitchModePopupWindow.getContentView().setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            mSwitchModePopupWindow.dismiss();
                        }
                    });
            View free_mode = (View) view.findViewById(R.id.free_mode);
            View study_mode = (View) view.findViewById(R.id.study_mode);
            View time_mode = (View) view.findViewById(R.id.time_mode);
            free_icon = (View) view.findViewById(R.id.free_icon);
            study_icon = (View) view.findViewById(R.id.study_icon);
            time_icon = (View) view.findViewById(R.id.time_icon);
            showSwitchModePopupWindowIcon(mode);
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                    case R.id.free_mode:
                        // An option sends a request only when it differs from the terminal's
                        // current mode (0, 1 or 2).
                        if (mode != 0) {
                            setTerminalMode(ApplicationUtil.getInstance().getDeviceId(
                                    getActivity()), mActivity.getMainService(), mac,
                                    0);
                        }
                        break;

                    case R.id.study_mode:
                        if (mode != 1) {
                            setTerminalMode(ApplicationUtil.getInstance().getDeviceId(
                                    getActivity()), mActivity.getMainService(), mac,
                                    1);
                        }
                        break;

                    case R.id.time_mode:
                        if (mode != 2) {
                            setTerminalMode(ApplicationUtil.getInstance().getDeviceId(
                                    getActivity()), mActivity.getMainService(), mac,
                                    2);
                        }
                        break;
                    default:
                        break;
                    }
                    // Icons are reset to the old mode because the new mode shows only after the
                    // refresh that setTerminalMode triggers on success.
                    showSwitchModePopupWindowIcon(mode);
                    mSwitchModePopupWindow.dismiss();
                }

            };
            mSwitchModePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Clearing the icons and the window makes showSwitchModePopupWindowIcon a
                    // no-op until the next popup is built.
                    free_icon = null;
                    study_icon = null;
                    time_icon = null;
                    mSwitchModePopupWindow = null;
                }
            });
            free_mode.setOnClickListener(listener);
            study_mode.setOnClickListener(listener);
            time_mode.setOnClickListener(listener);
        }
        // The popup opens below the anchor if more room remains than its height, else above it.
        // For a 1920 px screen, anchor top 1700 and height 100, Y is 1800 and leaves 120 px. A 150
        // px popup therefore opens at 1700 - 150 = 1550.
        int[] location = new int[2];
        achor.getLocationOnScreen(location);
        DisplayMetrics metric = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        int Y = location[1] + achor.getHeight();
        if (height - Y > mSwitchModePopupWindow.getHeight()) {
            mSwitchModePopupWindow.showAtLocation(achor, Gravity.NO_GRAVITY, location[0], Y);
        } else {
            Y = location[1] - mSwitchModePopupWindow.getHeight();
            mSwitchModePopupWindow.showAtLocation(achor, Gravity.NO_GRAVITY, location[0], Y);
        }
    }
    
    private void showSwitchModePopupWindowIcon(int mode) {
        // Mode 0, 1 or 2 makes exactly one check icon visible and hides the other two. Any other
        // value changes nothing, and null checks cover icons cleared on dismiss.
        switch (mode) {
        case 0:
            if (free_icon != null && free_icon.getVisibility() != View.VISIBLE) {
                free_icon.setVisibility(View.VISIBLE);
            }
            if (study_icon != null && study_icon.getVisibility() != View.INVISIBLE) {
                study_icon.setVisibility(View.INVISIBLE);
            }
            if (time_icon != null && time_icon.getVisibility() != View.INVISIBLE) {
                time_icon.setVisibility(View.INVISIBLE);
            }
            break;

        case 1:
            if (free_icon != null && free_icon.getVisibility() != View.INVISIBLE) {
                free_icon.setVisibility(View.INVISIBLE);
            }
            if (study_icon != null && study_icon.getVisibility() != View.VISIBLE) {
                study_icon.setVisibility(View.VISIBLE);
            }
            if (time_icon != null && time_icon.getVisibility() != View.INVISIBLE) {
                time_icon.setVisibility(View.INVISIBLE);
            }
            break;

        case 2:
            if (free_icon != null && free_icon.getVisibility() != View.INVISIBLE) {
                free_icon.setVisibility(View.INVISIBLE);
            }
            if (study_icon != null && study_icon.getVisibility() != View.INVISIBLE) {
                study_icon.setVisibility(View.INVISIBLE);
            }
            if (time_icon != null && time_icon.getVisibility() != View.VISIBLE) {
                time_icon.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * The loading view stays up until the callback. On success the poll is restarted at once so
     * the new mode appears without waiting a full cycle.
     */
    private void setTerminalMode(int device_id, MainService service, String mac, int mode) {
        AppUtils.showLoadingView(mActivity);
        IoosWorker.getInstance().setTerminalMode(device_id, service, mac, mode,
                new MainService.ServiceCallback() {

                    @Override
                    public void onResult(int code, Object data) {
                        AppUtils.hideLoadingView();
                        if (code == 0) {
                            mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                            mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                        }

                    }
                });

    }

    private String formatSpeed(int speed, TextView unit) {
        String result;
        // Speeds below 1024 are shown as a whole number with the KB unit, and larger ones in MB
        // with two decimals. 512 gives "512", while 1536 gives "1.50" and 2048 gives "2.00". The
        // unit view passed in is updated as a side effect.
        if (speed / 1024 == 0) {
            unit.setText(mKBS);
            result = String.valueOf(speed);
        } else {
            unit.setText(mMBS);
            result = String.format(Locale.getDefault(), "%.02f", speed / (float) 1024);
        }
        return result;
    }

    /**
     * used for refresh page. some terminals maybe already collapsed by user.
     * collapsed terminals made by user should also be collapsed after data
     * change.
     */
    private void handleRefreshTerminalCollapse() {
        // Groups without apps are always collapsed. Groups whose MAC is in mCollapsedTerminals are
        // left as they are, and all others are expanded.
        for (int i = 0; i < mTerminalListAdapter.getGroupCount(); i++) {
            Terminal terminal = mTerminalListAdapter.getGroup(i);
            if (terminal.getApps() == null || terminal.getApps().size() == 0) {
                mTerminaList.collapseGroup(i);
                continue;
            }
            String targetMac = terminal.getMac();
            boolean collapsed = false;
            for (String mac : mCollapsedTerminals) {
                if (targetMac.equals(mac)) {
                    collapsed = true;
                    break;
                }
            }
            if (!collapsed) {
                mTerminaList.expandGroup(i);
            }
        }
    }

    /**
     * Used on the first render only: every group with apps is expanded and the rest are collapsed,
     * without consulting mCollapsedTerminals.
     */
    private void handleTerminalCollapse() {
        for (int i = 0; i < mTerminalListAdapter.getGroupCount(); i++) {
            Terminal terminal = mTerminalListAdapter.getGroup(i);
            if (terminal.getApps() == null || terminal.getApps().size() == 0) {
                mTerminaList.collapseGroup(i);
            } else {
                mTerminaList.expandGroup(i);
            }
        }
    }

    /**
     * long click one of terminals to lauch dialog to connect/disconnect/delete
     * device.
     * 
     * @param terminal
     */
    private void showTerminalLongClickDialog(final Terminal terminal) {
        String[] connect = {
                mActivity.getString(R.string.connect_terminal)
        };
        String[] disconnect = {
                mActivity.getString(R.string.disconnect_terminal)
        };
        String[] offline_connect = {
                mActivity.getString(R.string.connect_terminal),
                mActivity.getString(R.string.del_history)
        };
        String[] offline_disconnect = {
                mActivity.getString(R.string.disconnect_terminal),
                mActivity.getString(R.string.del_history)
        };
        final boolean isInblacklist = terminal.isInblacklist();
        boolean isConnected = terminal.isConnected();
        Log.d("pellam", "isInblacklist=" + isInblacklist);
        String[] array_id;
        // Online terminals get a single allow or block item. Offline ones also get delete-history
        // as item 1. Blacklisted terminals are offered allow, and the rest are offered block.
        if (isConnected) {
            if (isInblacklist) {
                array_id = connect;
            } else {
                array_id = disconnect;
            }
        } else {
            if (isInblacklist) {
                array_id = offline_connect;
            } else {
                array_id = offline_disconnect;
            }
        }
        final String name = AppUtils.getTerminalDisplayName(mActivity, terminal);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(name)
                .setIcon(AppUtils.getTerminalImageResource(getActivity(), terminal))
                .setItems(array_id, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 allows the terminal if blacklisted and blocks it otherwise. Item
                        // 1 exists only in the offline menus. Each success restarts the poll at
                        // once.
                        switch (which) {
                        case 0:
                            if (isInblacklist) {
                                mActivity.enableTerminal(terminal.getMac(), ApplicationUtil
                                        .getInstance().getDeviceId(getActivity()),
                                        new MainService.ServiceCallback() {

                                            @Override
                                            public void onResult(int code, Object data) {

                                                if (code == 0) {
                                                    mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                                    mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                                                }
                                            }

                                        });
                            } else {
                                mActivity.disableTerminal(terminal.getMac(), ApplicationUtil
                                        .getInstance().getDeviceId(getActivity()),
                                        new MainService.ServiceCallback() {

                                            @Override
                                            public void onResult(int code, Object data) {

                                                if (code == 0) {
                                                    mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                                    mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                                                }
                                            }

                                        });
                            }
                            break;

                        case 1:
                            AppUtils.showLoadingView(mActivity);
                            IoosWorker.getInstance().delTerminalHistory(ApplicationUtil.getInstance()
                                    .getDeviceId(getActivity()), mActivity.getMainService(),
                                    terminal.getMac(), new MainService.ServiceCallback() {

                                        @Override
                                        public void onResult(int code, Object data) {
                                            AppUtils.hideLoadingView();
                                            if (code == 0) {
                                                mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                                mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                                            }
                                        }

                                    });
                            break;

                        default:
                            break;
                        }

                    }

                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * long click one of apps to lauch dialog to connect/disconnect device.
     * 
     * @param app
     * @param terminal
     */
    private void showAppLongClickDialog(final App app, final Terminal terminal) {
        // The item list comes from array resources. Any item toggles the app's block state,
        // because the tapped index is ignored.
        final boolean isInBlacklist = app.isInblacklist();
        int array_id;
        if (isInBlacklist) {
            array_id = R.array.array_connect_app;
        } else {
            array_id = R.array.array_disconnect_app;
        }

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(app.getName())
                .setIcon(0)
                .setItems(array_id, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (isInBlacklist) {
                            mActivity.enableApp(terminal.getMac(), app.getId(),
                                    ApplicationUtil.getInstance().getDeviceId(getActivity()),
                                    new MainService.ServiceCallback() {

                                        @Override
                                        public void onResult(int code, Object data) {
                                            if (code == 0) {
                                                mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                                mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                                            }
                                        }
                                    });
                        } else {
                            mActivity.disableApp(terminal.getMac(), app.getId(), ApplicationUtil
                                    .getInstance().getDeviceId(getActivity()),
                                    new MainService.ServiceCallback() {

                                        @Override
                                        public void onResult(int code, Object data) {
                                            if (code == 0) {
                                                mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
                                                mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
                                            }
                                        }

                                    });
                        }

                    }

                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Reused list of segment animators, cleared before each new gauge animation is built.
     */
    private List<Animator> mAnimators = new ArrayList<Animator>();

    private void animate(int target) {
        // No animation runs when the target equals the current index. Moving up fades segments
        // from the current one to the target, both inclusive: 3 to 6 fades in 3, 4, 5 and 6,
        // taking 600 ms. Moving down fades out 6 to 2 as 6, 5, 4, 3, 2, one after another at 150
        // ms each.
        if (mCurIndex != target && mCurIndex >= 0) {
            mAnimatorset.end();
            mAnimatorset = new AnimatorSet();
            mAnimators.clear();
            if (target > mCurIndex) {
                for (int i = mCurIndex; i < target + 1; i++) {
                    mAnimators.add(ObjectAnimator.ofFloat(mPieces.get(i), "alpha", 0.0f, 1.0f)
                            .setDuration(150));
                }
            } else if (target < mCurIndex) {
                for (int i = mCurIndex; i > target - 1; i--) {
                    mAnimators.add(ObjectAnimator.ofFloat(mPieces.get(i), "alpha", 1.0f, 0.0f)
                            .setDuration(150));
                }
            }
            mCurIndex = target;
            mAnimatorset.playSequentially(mAnimators);
            mAnimatorset.start();
        }
    }

    /**
     * Requests the manual website list for the current device. The study URLs are stored on the
     * application, and parse failures are only logged.
     */
    private void getMannualWebsites() {
        IoosWorker.getInstance().getManualWebsite(
                ApplicationUtil.getInstance().getDeviceId(getActivity()), mActivity.getMainService(),
                mStartIndex, NUM, new MainService.ServiceCallback() {

                    @Override
                    public void onResult(int code, Object data) {
                        MannualWebsiteResponse rsp = null;
                        if (code == 0) {
                            try {
                                rsp = JSON.parseObject((String) data, MannualWebsiteResponse.class);
                            } catch (JSONException e) {
                            }

                            if (rsp != null) {
                                mApplication.setMannualStudySites(rsp.getStudy_url());
                            } else {
                                Log.e("pellam", "MannualWebsiteResponse==null");
                            }
                        }
                    }
                });
    }

    private void checkAppVersion() {
        // The request URL is the stored update URL with the app's version details appended.
        String update_url = ApplicationUtil.getInstance().getAppUpdateUrl(getActivity())
                + AppUtils.getVersionDetials(mActivity);
        HttpUtil.SendGetRequest(update_url, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                UpgradeEntity entity = null;
                try {
                    entity = JSON.parseObject(response, UpgradeEntity.class);
                } catch (JSONException e) {
                }

                // A non-null url in the response means an update exists. The dialog shows version,
                // time and description, and the update reminder is set. Otherwise the reminder is
                // cleared. "refresh_reminder" is sent in both cases, while failures change
                // nothing.
                if (entity != null && entity.getUrl() != null) {
                    String version = entity.getVer();
                    String date = entity.getTime();
                    String description = entity.getDesc();
                    final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    dialog.setContentView(R.layout.update_dialog);
                    TextView version_tv = (TextView) dialog.findViewById(R.id.version);
                    version_tv.setText(version);
                    TextView date_tv = (TextView) dialog.findViewById(R.id.date);
                    date_tv.setText(date);
                    TextView description_tv = (TextView) dialog.findViewById(R.id.description);
                    description_tv.setText(description);
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Button go = (Button) dialog.findViewById(R.id.go);
                    go.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(mActivity, UpdateActivity.class);
                            startActivity(intent);
                        }
                    });
                    ApplicationUtil.getInstance().setNeedRemindUpdate(true, getActivity());
                } else {
                    ApplicationUtil.getInstance().setNeedRemindUpdate(false, getActivity());
                }
                mLBM.sendBroadcast(new Intent("refresh_reminder"));
            }

            @Override
            public void onFailure() {
            }
        });

    }

    /**
     * Asks the service to check the router's status. While mCheckingRouterStatus holds, the check
     * repeats every 3 seconds; once the flag is cleared, any queued check is removed and the loop
     * ends.
     */
    private void checkAppStatus() {
        mActivity.getMainService().checkAppStatus(
                ApplicationUtil.getInstance().getDeviceId(getActivity()));
        if (mCheckingRouterStatus) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK_APP_STATUS, 3000);
        } else {
            mHandler.removeMessages(MSG_WHAT_CHECK_APP_STATUS);
        }
    }

    @Override
    public void onDestroyView() {
    	// Only the refresh message is removed here. Other queued messages are dropped by the
    	// handler's isAdded check. Receivers and the service listener are removed so broadcasts
    	// cannot reach this view after it is gone.
    	Log.d("pellam","----------------onDestroyView");
        AppUtils.hideLoadingView();
        mHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
        mLBM.unregisterReceiver(mBroadcastReceiver);
        mLBM.unregisterReceiver(mRefreshDataBroadcastReceiver);
        mLBM.unregisterReceiver(mStopRefreshDataBroadcastReceiver);
        mLBM.unregisterReceiver(mBindDeviceOnlyReceiver);
        mLBM.unregisterReceiver(mConnectionLostBroadcastReceiver);
        mActivity.unRegisterServiceBindedListeners(mServiceBindedListener);
        super.onDestroyView();
    }
}
