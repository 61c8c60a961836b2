/*
 * Runs the VPN settings screen, which shows login, package and bad-history state and switches the
 * router VPN on or off. initListeners shows a loading view and requests VPN info with the stored
 * device id and the bound service. The connect toggle posts a SetRouterVpn built from the cached
 * account and package fields. The me-center, buy and bad-history rows open other screens with that
 * cached data as extras. onResume clears and reloads the data when the application's G3 flag is
 * set, and onDestroy drops pending handler messages.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.PayPackage;
import com.belralio.app.android.entities.Response.VpnInfoResponse;
import com.belralio.app.android.entities.Response.VpnResponse.PayPackageRespon;
import com.belralio.app.android.entities.Response.VpnResponse.VpnBadHistoryResponse;
import com.belralio.app.android.entities.vpnEntities.SetRouterVpn;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.Date;
import java.util.List;

/**
 * VPN 设置界面
 *
 */
public class VpnSettingActivity extends BaseNetActivity implements View.OnClickListener {    
    private RelativeLayout meCenterLayout;
    private RelativeLayout buyVpnLayout;        
    private ImageView backButton;
    ToggleButton connectToggle;
    TextView loginStateView;

    private TextView badHistoryView;
    TextView vpnStateView;
    TextView buySuitStateView;
    TextView badHistoryStateView;
    RelativeLayout badHistoryLayout;
    private View wenView;

    /**
     * The message what that onDestroy removes from the handler.
     */
    private final int messageWhat = 1;
    int retryCount = 0;

    Handler handler;
    VpnInfoResponse vpnInfo;
    List<PayPackage> packageList;
    String cid;
    PayPackage payPackage;
    PayPackageRespon payPackageResponse;
    VpnBadHistoryResponse badHistoryResponse;


    /**
     * Set back to 0 each time setVpnEnabled builds a new open or close request.
     */
    int toggleAttempts = 0;
    int timeoutMs = 5000;
    int maxRetries = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_setting);

        init();
        serviceListener = new VpnSettingServiceCallback(this);
        handler = new VpnSettingHandler(this);
    }

    /**
     * Fetches VPN info the same way initListeners does, but without the loading view and with
     * VpnSettingInfoCallback as the receiver.
     */
    final void refreshState() {
        int deviceId = AppPreferences.getInstance().getDeviceId(this);
        RouterProtocol.getInstance().getVpnInfo(deviceId, service,
                new VpnSettingInfoCallback(this));
    }

    @Override
    protected void initViews() {
        meCenterLayout = (RelativeLayout) findViewById(R.id.rl_me_center);
        buyVpnLayout = (RelativeLayout) findViewById(R.id.rl_buy_vpn);
        connectToggle = (ToggleButton) findViewById(R.id.toggle_connect);
        loginStateView = (TextView) findViewById(R.id.tv_login_state);
        backButton = (ImageView) findViewById(R.id.back);
        vpnStateView = (TextView) findViewById(R.id.tv_vpn_state);
        buySuitStateView = (TextView) findViewById(R.id.tv_buy_suit_state);
        badHistoryView = (TextView) findViewById(R.id.tv_vpn_badhistory);
        badHistoryStateView = (TextView) findViewById(R.id.tv_vpn_badhistory_state);
        badHistoryLayout = (RelativeLayout)
                findViewById(R.id.rl_vpn_bad_history);
        wenView = findViewById(R.id.view_wen);
    }

    @Override
    protected void initListeners() {
        
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().getVpnInfo(
                AppPreferences.getInstance().getDeviceId(this),
                service, 
                new VpnLoginCallback(this));

    }

    /**
     * Returns the screen to its logged-out look. openMeCenter treats the exact vpn_login_state
     * text in loginStateView as "not logged in".
     */
    final void resetViews() {
        loginStateView.setText(getString(R.string.vpn_login_state));
        badHistoryStateView.setText("");
        buySuitStateView.setText("");

        connectToggle.setChecked(false);
        vpnStateView.setText("欢迎使用");
    }

    @Override
    protected void loadData() {        		                
        meCenterLayout.setOnClickListener(this);
        buyVpnLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        connectToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {        
        switch (view.getId()) {          
            case R.id.back: {
                finish();
                break;
            }

            case R.id.toggle_connect: {
                // By the time onClick runs, the toggle has already flipped, so isChecked() gives
                // the state the user is asking for.
                setVpnEnabled(connectToggle.isChecked());
            }
            break;

            case R.id.rl_me_center:
            {
                openMeCenter();
                break;
            }

            case R.id.rl_buy_vpn: {
                openBuyVpn();
            }
            break;
            case R.id.rl_vpn_bad_history: {
                openBadHistory();
            }
            break;
            default:
        }        
    }

    private void openBadHistory() {
        Intent intent = new Intent(this, VpnBadHistoryActivity.class);
        if ( badHistoryResponse != null ) {
            Bundle b = new Bundle();
            b.putSerializable("vbhr", badHistoryResponse);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    private void setVpnEnabled(boolean checked) {
        // Without account info or with an empty user, toggle() undoes the user's flip and the
        // login screen opens.
        if ( vpnInfo != null && vpnInfo.getUser().length() > 0 ) {
            // Both the package response and a non-empty package list are required. Otherwise the
            // 未购买套餐 toast appears and toggle() reverts the switch.
            if ( payPackageResponse != null
                    && packageList != null
                    && packageList.size() > 0 ) {
                // This timestamp is kept in milliseconds for VpnStatusCallback, separate from the
                // request timestamp below, which is in seconds.
                final long timestamp = (new Date()).getTime();
                SetRouterVpn setRouterVpn = new SetRouterVpn();
                setRouterVpn.setPhone(vpnInfo.getUser());
                setRouterVpn.setPass(CryptoUtils.encrypt(vpnInfo.getPassword()));
                setRouterVpn.setCid(vpnInfo.getCid());
                if ( checked ) {
                    toggleAttempts = 0;
                    setRouterVpn.setOpen("1");
                } else {
                    toggleAttempts = 0;
                    setRouterVpn.setOpen("0");
                }
                // Integer division by 1000 drops the milliseconds, so 12345 ms becomes "12"; the
                // leading "" turns the number into a string.
                setRouterVpn.setTimestamp("" 
                        + (new Date()).getTime() / 1000);
                setRouterVpn.setRouterid("" 
                        + AppPreferences.getInstance().getDeviceId(this));
                // Only the first package in the list is sent.
                setRouterVpn.setId(packageList.get(0).getId());
                AppUtils.showLoadingView(this);
                RouterProtocol.getInstance().postJson(setRouterVpn,
                        new VpnStatusCallback(this, timestamp));
            } else {
                AppUtils.showToast(this, "未购买套餐");
                connectToggle.toggle();
            }
        } else {
            connectToggle.toggle();
            startActivity(new Intent(this, VpnLoginActivity.class));
        }
    }

    private void openMeCenter() {
        // Login state is read from the label text, not from vpnInfo. The extras keys "vir", "pr"
        // and "cid" match what VpnMeCenterActivity reads.
        if (loginStateView.getText().toString().equals(
                getString(R.string.vpn_login_state))) {
            startActivity(new Intent(this,
                    VpnLoginActivity.class));
        } else {
            Intent i = new Intent(this, VpnMeCenterActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("vir", vpnInfo);
            b.putSerializable("pr", payPackage);
            b.putString("cid", cid);
            i.putExtras(b);
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final BelraLioApplication app = (BelraLioApplication) getApplication();
        // When the flag is set, the cached account and package data are cleared. With a bound
        // service, initListeners reloads at once; otherwise ServiceConnectCallback replaces
        // serviceListener. Either branch clears the flag, so the reload happens once each time it
        // is set.
        if (app.isG3Enabled()) {
            payPackageResponse = null;
            vpnInfo = null;
            payPackage = null;
            packageList = null;
            if ( service != null ) {
                initListeners();
                app.setG3Enabled(false);
            } else {
                app.setG3Enabled(false);
                serviceListener = new ServiceConnectCallback(this);
            }
        }
    }

    private void openBuyVpn() {
        Intent i = new Intent(this, BuyVpnActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("vir", vpnInfo);
        // The package is optional for the buy screen, while account info is always put, even when
        // it is null.
        if ( payPackage != null ) {
            b.putSerializable("pp", payPackage);
        }
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages for messageWhat and nulling the handler keeps delayed messages
        // from reaching this activity after it is destroyed.
        if (handler != null) {
            handler.removeMessages(messageWhat);
            handler = null;
        }
    }

    final void onStateCheckDone() {
        // 空实现
    }
}
