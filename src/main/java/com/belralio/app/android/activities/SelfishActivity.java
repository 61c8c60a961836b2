/*
 * Drives a router screen that lists connected terminals, turns the router's QoS (accelerator) on
 * or off and lets the user mark one terminal as selfish. Setup is asynchronous: onCreate binds
 * views and waits for the service, then getQosStatus asks the router for its QoS state. Only on
 * success does it fill the speed fields, build the list and install the switch and dialog click
 * handlers. The WAN downlink speed comes from a manual input dialog or a speed test activity and
 * is sent back with setQos. mQosStatus, mSpeedUp, mSpeedDown and mWanSpeedText are shared by all
 * these paths, and a per-device popup flag decides whether the setting dialog appears first.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.adatpers.SelfishTerminalListAdpater;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.ioos.IoosWorker;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class SelfishActivity extends BaseActivity {
    /**
     * Header view that runs a spreading circle animation while the QoS switch is checked.
     */
    private View mSpreadingCircle;
    private ListView mTerminalList;
    private SelfishTerminalListAdpater mAdapter;
    /**
     * Router snapshot taken from app.getMainResponse(); when it is null, refreshList empties any
     * existing list instead of filling it.
     */
    private MainResponse mRouterData;
    private ImageView mStatus;
    private ImageView mBack;
    private TextView mStatusText;
    private TextView mQosText;
    private TextView mSettingText;
    private TextView mWanSpeed;
    private ToggleButton mQosSwitch; // aka， accelerator
    /**
     * QoS enable flag as the router reports it, 1 for on and 0 for off; it decides whether the
     * list shows its per-item switches.
     */
    private int mQosStatus;
    /**
     * Up and down speeds sent with every setQos call; mSpeedDown is raised to 8192 on load when
     * the reported value is low, and becomes the entered value times 1024 after manual entry.
     */
    private int mSpeedDown;
    private int mSpeedUp;

    private static final int TEST_SPEED_REQUEST_CODE = 12;
    /**
     * Whole-number speed shown before the "M" suffix and prefilled into the manual input dialog.
     */
    private String mWanSpeedText;
    private View mWhiteCircle;
    /**
     * Position of the first selfish terminal, or -1 when none is flagged.
     */
    private int mCheckedTeminalIndex = -1;
    private RelativeLayout mWanContainer;

    /**
     * Binds the views and shows a loading view that stays until the first getQos reply; the
     * receiver registered here is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfish_page);
        AppUtils.showLoadingView(this);
        mSpreadingCircle = findViewById(R.id.spreading_circle);
        mTerminalList = (ListView) findViewById(R.id.terminal_list);
        mStatus = (ImageView) findViewById(R.id.terminal);
        mBack = (ImageView) findViewById(R.id.back);
        mStatusText = (TextView) findViewById(R.id.status_text);
        mSettingText = (TextView) findViewById(R.id.setting);
        mQosSwitch = (ToggleButton) findViewById(R.id.qos_switch);
        mQosText = (TextView) findViewById(R.id.qos_title);
        mWanSpeed = (TextView) findViewById(R.id.wan_text);
        mWhiteCircle = findViewById(R.id.white_cricle);
        mWanContainer = (RelativeLayout) findViewById(R.id.wan_container);
        // Each "refresh_router_data" local broadcast rebuilds the list from the latest router
        // data.
        localBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter(
                "refresh_router_data"));
        // getQosStatus passes service into every router call, so it can only run after the
        // service is bound.
        serviceListener = new ServiceReadyListener() {

            @Override
            public void onServiceBound(MainService service) {
                SelfishActivity.this.service = service;
                getQosStatus();
            }
        };

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires for programmatic setChecked calls as well as taps, so the animation follows the
        // switch whichever path changes it.
        mQosSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { // on
                    showCircleAnimation();
                } else {
                    stopCircleAnimation();
                }
            }
        });

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            setupSelfishList();
        }
    };

    // setting text and white circle open the manual input dialog
    private void setupDialogs() {
        mSettingText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showManualInputDialog(false);
            }
        });

        mWhiteCircle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showManualInputDialog(false);
            }
        });
    }

    /**
     * Offers manual entry or a speed test; the manual path passes true, so a confirmed speed also
     * turns QoS on. The inflated layout is set as content after show().
     */
    private void showSettingDialog() {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Passing the container with attachToRoot false lets layout params resolve without adding
        // the view to the container.
        View view = getLayoutInflater().inflate(R.layout.wan_setting_dialog, mWanContainer, false);
        Button manual_input = (Button) view.findViewById(R.id.manual_input);
        manual_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showManualInputDialog(true);
            }
        });

        Button test_speed = (Button) view.findViewById(R.id.test_speed);
        test_speed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This loading view is dismissed in onActivityResult whether the test returns OK
                // or not.
                AppUtils.showLoadingView(SelfishActivity.this);
                startActivityForResult(new Intent(SelfishActivity.this, TestSpeedActivity.class),
                        TEST_SPEED_REQUEST_CODE);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * On OK, stores the measured downlink speed and sends it with enable flag 1. If the router
     * accepts, it shows the speed, hides the terminal icon, checks the switch and refreshes the
     * list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == TEST_SPEED_REQUEST_CODE) { // test speed result
            if (resultCode == RESULT_OK) {
                // Falls back to the current mSpeedDown if the result carries no speed.
                final int speed = data.getIntExtra("wan_speed", mSpeedDown);
                Log.d("ender", "wan speed = " + speed);
                final int input_speed = speed;
                mSpeedDown = speed;
                AppUtils.showLoadingView(this);
                IoosWorker.getInstance().setQos(
                        ApplicationUtil.getInstance().getDeviceId(this),
                        1, mSpeedUp, speed, service, new ResultCallback() {

                            @Override
                            public void onResult(int code, Object data) {
                                AppUtils.dismissLoading();
                                if (code == 0) {
                                    // Dividing by 8 and multiplying by 8 gives back the input as a
                                    // float, so only the /1024 step changes it. For example, 20480
                                    // shows "20M", while 1000 is not above 1024 and shows "1M".
                                    float wan_speed = input_speed / 8.0f * 8.0f;
                                    mWanSpeedText = String.valueOf((int) (wan_speed / 1024.0f));
                                    if (wan_speed > 1024) {
                                        mWanSpeed.setText(mWanSpeedText + "M");
                                    } else {
                                        mWanSpeed.setText("1M");
                                        mWanSpeedText = "1";
                                    }
                                    mWanContainer.setVisibility(View.VISIBLE);
                                    mStatus.setVisibility(View.GONE);
                                    // Checking the switch also starts the circle animation through
                                    // its change listener.
                                    mQosSwitch.setChecked(true);
                                    mQosStatus = 1;

                                    // Refreshes the list so the switches appear now that
                                    // mQosStatus is 1.
                                    setupSelfishList();
                                }
                            }
                        });
            } else { // cancel or fail
                AppUtils.dismissLoading();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Finds the first terminal flagged selfish and records its position. If no terminal is
     * flagged, the index is -1.
     */
    private void setupSelfishList() {
        mRouterData = app.getMainResponse();
        if (mRouterData != null) {
            List<Terminal> terminals = mRouterData.getTerminals();
            // Reset before scanning so a terminal that lost its flag does not leave a stale index.
            mCheckedTeminalIndex = -1;
            if (terminals != null && terminals.size() > 0) {
                int position = 0;
                for (Terminal terminal : terminals) {
                    if (terminal.isSeflfish()) {
                        mCheckedTeminalIndex = position;
                        break;
                    }
                    position++;
                }
            }
        } else {
            Log.d("selfish", "mRouterData = null");
        }

        // Called even when router data is null, so refreshList can empty an existing list.
        refreshList();

    }

    /**
     * Builds the adapter on first use, or when the list has no adapter, and afterwards only swaps
     * the data. It then applies the selfish index and QoS state to the header and the per-item
     * switches.
     */
    private void refreshList() {
        if (mRouterData != null) {
            List<Terminal> terminals = mRouterData.getTerminals();
            if (mAdapter == null || mTerminalList.getAdapter() == null) { // adapt
                mAdapter = new SelfishTerminalListAdpater(this, terminals,
                        new SelfishTerminalListAdpater.OnItemCheckedListener() {

                            @Override
                            public void onItemChecked(final Drawable drawable, final String text,
                                    final String mac,
                                    final boolean isChecked) {
                                // Each toggle calls enableSelfish or disableSelfish for that MAC.
                                // The header icon and text change only when the router returns
                                // code 0; otherwise the loading view just closes.
                                AppUtils.showLoadingView(SelfishActivity.this);
                                if (isChecked) {
                                    IoosWorker.getInstance().enableSelfish(
                                            ApplicationUtil.getInstance().getDeviceId(
                                                    SelfishActivity.this), service, mac,
                                            new ResultCallback() {

                                                @Override
                                                public void onResult(int code, Object data) {
                                                    AppUtils.dismissLoading();
                                                    if (code == 0) {
                                                        mStatus.setImageDrawable(drawable);
                                                        mStatusText.setText(text);
                                                    }
                                                }
                                            });
                                } else {
                                    IoosWorker.getInstance().disableSelfish(
                                            ApplicationUtil.getInstance().getDeviceId(
                                                    SelfishActivity.this), service, mac,
                                            new ResultCallback() {

                                                @Override
                                                public void onResult(int code, Object data) {
                                                    AppUtils.dismissLoading();
                                                    if (code == 0) {
                                                        mStatus.setImageDrawable(getResources()
                                                                .getDrawable(
                                                                        R.drawable.average_speed));
                                                        mStatusText.setText(text);
                                                    }

                                                }
                                            });
                                }

                            }
                        });
                mTerminalList.setAdapter(mAdapter);
            } else { // update data
                mAdapter.setData(terminals);
                mAdapter.notifyDataSetChanged();
            }
            // The header shows the selfish terminal only when one is flagged and QoS is on;
            // tapping the header then scrolls the list to that terminal.
            if (mCheckedTeminalIndex != -1 && mQosStatus == 1) { // init state
                mStatus.setImageResource(AppUtils.getTerminalMainIcon(
                        this, mAdapter.getItem(mCheckedTeminalIndex)));
                mStatusText.setText(String.format(getString(R.string.accelerating),
                        AppUtils.getTerminalDisplayName(this, mAdapter
                                .getItem(mCheckedTeminalIndex))));
                mAdapter.setCheckedTerminal(mCheckedTeminalIndex);
                mStatus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mTerminalList.setSelection(mCheckedTeminalIndex);
                    }
                });
            }
            // Any status other than 0 shows the switches, so their visibility follows mQosStatus
            // after every refresh.
            if (mQosStatus == 0) {
                hideSelfishList();
            } else {
                showSelfishList();
            }

        } else if (mAdapter != null) {
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showCircleAnimation() {
        // getAnimation is null when no animation is set, so repeated checks do not restart the
        // spread; clearAnimation resets it for the next start.
        if (mSpreadingCircle.getAnimation() == null) {
            mSpreadingCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.circle_spread));
        }
    }

    private void stopCircleAnimation() {
        mSpreadingCircle.clearAnimation();
    }

    /**
     * The adapter is null until refreshList has had router data, so this call and hideSelfishList
     * do nothing before then.
     */
    private void showSelfishList() {
        if (mAdapter != null) {
            mAdapter.showSwitches();
        }
    }

    private void hideSelfishList() {
        if (mAdapter != null) {
            mAdapter.hideSwithes();
        }
    }

    /**
     * Needs the bound service. A non-zero code or unparseable JSON leaves the switch, list and
     * click handlers as they were, because they are only set up in the success branch.
     */
    private void getQosStatus() {
        AppUtils.showLoadingView(this);
        IoosWorker.getInstance().getQos(ApplicationUtil.getInstance().getDeviceId(this), service,
                new ResultCallback() {

                    @Override
                    public void onResult(int code, Object data) {
                        AppUtils.dismissLoading();
                        if (code == 0) {
                            QosResponse rsp = null;
                            try {
                                // A parse failure is swallowed and leaves rsp null, which skips
                                // all setup below.
                                rsp = JSON.parseObject((String) data, QosResponse.class);
                            } catch (JSONException e) {
                                // parse exception
                            }
                            if (rsp != null) {
                                Log.d("ender", rsp.toString());
                                // The switch is enabled only after a parsed status arrives.
                                mQosSwitch.setEnabled(true);
                                mQosStatus = rsp.getEnable();
                                boolean isQosOn;
                                if (mQosStatus == 1) {
                                    isQosOn = true;
                                } else {
                                    isQosOn = false;
                                }

                                if (isQosOn) {
                                    mQosSwitch.setChecked(true);
                                    mQosText.setTextColor(getResources().getColor(R.color.btn_blue));
                                    showSelfishList();
                                } else {
                                    mQosSwitch.setChecked(false);
                                    mQosText.setTextColor(getResources().getColor(
                                            R.color.font_gray));
                                    hideSelfishList();
                                }

                                mSpeedUp = rsp.getUp();
                                mSpeedDown = rsp.getDown();
                                // Integer division: any down value up to 8199 gives at most 1024
                                // and is replaced by 8192. For example, 4096 / 8 = 512 becomes
                                // 8192, while 16384 / 8 = 2048 is kept.
                                if (mSpeedDown / 8 <= 1024) {
                                    mSpeedDown = 8 * 1024;
                                }
                                setupSelfishList();
                                setupQosSwitch();
                                // The display uses the raw reported value, not the adjusted
                                // mSpeedDown.
                                setupWanSpeedUI(rsp.getDown());
                                // The dialog handlers are attached only here, so the setting text
                                // and white circle do nothing until the first status arrives.
                                setupDialogs();
                            }
                        }

                    }
                });
    }

    /**
     * Shows the speed when this device's popup flag is set. Otherwise it opens the setting dialog
     * once and sets the flag, so later calls take the display branch. Rounding matches
     * onActivityResult: 8192 shows "8M".
     */
    private void setupWanSpeedUI(int speed) {
        if (AppUtils.isPopupShown(this, "" + ApplicationUtil.getInstance().getDeviceId(this))) {
            float wan_speed = speed / 8.0f * 8.0f;
            mWanSpeedText = String.valueOf((int) (wan_speed / 1024.0f));
            if (wan_speed > 1024) {
                mWanSpeed.setText(mWanSpeedText + "M");
            } else {
                mWanSpeed.setText("1M");
                mWanSpeedText = "1";
            }
            mWanContainer.setVisibility(View.VISIBLE);
            mStatus.setVisibility(View.GONE);
        } else {
            showSettingDialog();
            AppUtils.setPopupShown(this, "" + ApplicationUtil.getInstance().getDeviceId(this));
        }
    }

    /**
     * Uses a click listener, so isChecked already holds the state the user just chose. Each branch
     * sends that state with the current speeds and, on code 0, updates the title colour,
     * mQosStatus and the list.
     */
    private void setupQosSwitch() {
        mQosSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils.isPopupShown(SelfishActivity.this, "" + ApplicationUtil.getInstance().getDeviceId(SelfishActivity.this))) { // if  wan speed is set
                    AppUtils.showLoadingView(SelfishActivity.this);
                    if (mQosSwitch.isChecked()) { // switch on
                        Log.d("ender","enable qos");
                        IoosWorker.getInstance().setQos(
                                ApplicationUtil.getInstance().getDeviceId(SelfishActivity.this),
                                1, mSpeedUp, mSpeedDown, service, new ResultCallback() {

                                    @Override
                                    public void onResult(int code, Object data) {
                                        AppUtils.dismissLoading();
                                        if (code == 0) {
                                            mQosText.setTextColor(getResources().getColor(
                                                    R.color.btn_blue));
                                            mQosStatus = 1;

                                            setupSelfishList();
                                        }
                                    }
                                });

                    } else { // turn it off
                        Log.d("ender","disable qos");
                        IoosWorker.getInstance().setQos(
                                ApplicationUtil.getInstance().getDeviceId(SelfishActivity.this),
                                0, mSpeedUp, mSpeedDown, service, new ResultCallback() {

                                    @Override
                                    public void onResult(int code, Object data) {
                                        AppUtils.dismissLoading();
                                        if (code == 0) {
                                            mQosText.setTextColor(getResources().getColor(
                                                    R.color.font_gray));
                                            mQosStatus = 0;

                                            setupSelfishList();
                                            // Placed after setupSelfishList so the tips text
                                            // replaces whatever the refresh wrote to the header.
                                            mStatusText.setText(getString(R.string.qos_tips));
                                        }

                                    }
                                });
                    }
                } else {
                    // Without a speed set for this device, the tap is undone and the setting
                    // dialog opens. The flag is set so the next tap goes to the router.
                    showSettingDialog();
                    mQosSwitch.setChecked(!mQosSwitch.isChecked());
                    AppUtils.setPopupShown(SelfishActivity.this, "" + ApplicationUtil.getInstance().getDeviceId(SelfishActivity.this));
                }
            }
        });
    }

    /**
     * enableQos is true only when called from the setting dialog, so confirming there also turns
     * QoS on. From the setting text or white circle, the current status is kept.
     */
    private void showManualInputDialog(final boolean enableQos) {
        View view = getLayoutInflater().inflate(R.layout.manual_input_dialog, mWanContainer, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText wan = (EditText) view.findViewById(R.id.wan);
        wan.setText(mWanSpeedText);
        wan.setSelection(wan.getText().length());
        Button confirm = (Button) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String wanStr = wan.getText().toString();
                // Empty input, and anything outside 1 to 100 below, gets the same error with the
                // text selected for retyping.
                if (wanStr == null || wanStr.isEmpty()) {
                    wan.setError(getString(R.string.wan_speed_error));
                    wan.selectAll();
                } else {
                    int wan_speed;
                    try {
                        wan_speed = Integer.valueOf(wanStr);
                    } catch (NumberFormatException e) {
                        // Non-numeric input maps to 0, so it fails the range check below.
                        wan_speed = 0;
                    }
                    if (wan_speed >= 1 && wan_speed <= 100) {
                        AppUtils.showLoadingView(SelfishActivity.this);
                        // Entered value times 1024; for example 20 becomes 20480, which
                        // setupWanSpeedUI later shows as "20M".
                        final int input_speed = Integer.valueOf(wanStr) * 1024;
                        // Old values are kept so a failed request can restore them, since
                        // mSpeedDown and mQosStatus change before the reply.
                        final int previousSpeed = mSpeedDown;
                        final int previousStatus = mQosStatus;
                        mSpeedDown = input_speed;
                        if (enableQos) {
                            mQosStatus = 1;
                        }

                        IoosWorker.getInstance().setQos(
                                ApplicationUtil.getInstance().getDeviceId(SelfishActivity.this),
                                mQosStatus, mSpeedUp, input_speed, service,
                                new ResultCallback() {

                                    @Override
                                    public void onResult(int code, Object data) {
                                        AppUtils.dismissLoading();
                                        if (code != 0) {
                                            mSpeedDown = previousSpeed;
                                            mQosStatus = previousStatus;
                                            return;
                                        }
                                        // Setting the flag first makes setupWanSpeedUI display the
                                        // speed instead of reopening the setting dialog.
                                        AppUtils.setPopupShown(SelfishActivity.this, "" + ApplicationUtil.getInstance().getDeviceId(SelfishActivity.this));
                                        setupWanSpeedUI(input_speed);
                                        if (enableQos) {
                                            mQosSwitch.setChecked(true);
                                        }
                                        if (mQosStatus == 1) { // qos is on
                                            mWanContainer.setVisibility(View.VISIBLE);
                                            mStatus.setVisibility(View.GONE);
                                        }
                                        setupSelfishList();
                                    }
                                });
                        // The dialog closes as soon as the request is sent; the loading view and
                        // callback report the outcome.
                        dialog.dismiss();
                    } else { // invalid wan speed
                        wan.setError(getString(R.string.wan_speed_error));
                        wan.selectAll();
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
