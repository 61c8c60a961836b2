/*
 * Shows the signed-in VPN account and its current package, and offers logout, password change and
 * buying again. readIntentExtras, run from initListeners, takes the VpnInfoResponse, the package
 * and the cid from the launching intent under "vir", "pr" and "cid", the keys that
 * VpnSettingActivity.openMeCenter fills. It then fills the phone and package views. Logout posts a
 * VpnLogOut built from those values, and buy-again forwards them to BuyVpnActivity.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.PayPackage;
import com.belralio.app.android.entities.Response.VpnInfoResponse;
import com.belralio.app.android.entities.vpnEntities.VpnLogOut;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.CryptoUtils;

/**
 * VPN "我的"
 */
public class VpnMeCenterActivity extends BaseNetActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView phoneText;
    private TextView logoutView;
    private TextView suitView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView leftTimeView;
    private RelativeLayout changePasswordLayout;
    private TextView buyAgainView;

    /**
     * These three values are read once from the intent and stay null when the intent does not
     * carry them.
     */
    private VpnInfoResponse vpnInfo;
    private PayPackage payPackage;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_me_center);

        init();
        serviceListener = new VpnMeCenterServiceCallback(this);                    
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            {
                finish();
                break;
            }

            case R.id.vpn_changepassword:
            {
                startActivity(new Intent(this, VpnFindPassActivity.class));
                // This screen is finished after VpnFindPassActivity opens, so going back from
                // there skips it.
                finish();
                break;
            }

            case R.id.tv_vpn_buy_again:
            {
                openBuyVpn();
                break;
            }

            case R.id.vpn_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the logout request from the account passed in: the user as the phone, the stored
     * password run through CryptoUtils.encrypt, and the cid extra. VpnMeCenterResponseCallback
     * receives the reply.
     */
    private void logout() {
        VpnLogOut vpnLogOut = new VpnLogOut();
        vpnLogOut.setPhone(vpnInfo.getUser());
        vpnLogOut.setPass(CryptoUtils.encrypt(vpnInfo.getPassword()));
        vpnLogOut.setCid(cid);
        RouterProtocol.getInstance().postJson(vpnLogOut,
                new VpnMeCenterResponseCallback(VpnMeCenterActivity.this));
    }

    private void openBuyVpn() {
        // Without a package nothing happens; showPackageInfo likewise makes the buy-again view
        // visible only when a package exists.
        if ( payPackage != null ) {
            Intent i = new Intent(this, BuyVpnActivity.class);
            Bundle b = new Bundle();
            // The package is forwarded under "pp", although this screen received it under "pr".
            b.putSerializable("vir", vpnInfo);
            b.putSerializable("pp", payPackage);
            i.putExtras(b);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void initViews() {                                    
        backButton = (ImageView) findViewById(R.id.back);
        phoneText = (TextView) findViewById(R.id.tv_vpn_phone);
        logoutView = (TextView) findViewById(R.id.vpn_logout);
        suitView = (TextView) findViewById(R.id.tv_vpn_cur_suit);
        startTimeView = (TextView) findViewById(R.id.tv_vpn_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_vpn_end_time);
        leftTimeView = (TextView) findViewById(R.id.tv_vpn_left_time);
        changePasswordLayout = (RelativeLayout) 
            findViewById(R.id.vpn_changepassword);
        buyAgainView = (TextView) findViewById(R.id.tv_vpn_buy_again);
    }

    @Override
    protected void initListeners() {
        // Any exception while reading extras is caught and printed, for example getExtras()
        // returning null when no extras were sent. The screen still opens, with its fields left
        // unfilled.
        try {
            readIntentExtras();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() throws Exception {
        vpnInfo = (VpnInfoResponse) 
                getIntent().getExtras().get("vir");
        cid = getIntent().getStringExtra("cid");
        payPackage = (PayPackage)
                getIntent().getExtras().get("pr");
        // Package details appear only when account info is present too; a package without account
        // info is kept but not displayed.
        if ( vpnInfo != null ) {
            phoneText.setText(vpnInfo.getUser() + "");

            if ( payPackage != null ) {
                showPackageInfo();
            }
        }
    }

    private void showPackageInfo() {
        buyAgainView.setVisibility(View.VISIBLE);
        final PayPackage pp = payPackage;        
        suitView.setText(pp.getName());
        startTimeView.setText(pp.getShowStime());
        endTimeView.setText(pp.getShowEtime());
        // The remaining time gets the 天 suffix, so a value of 30 shows as "30天".
        leftTimeView.setText(pp.getResttime() + "天");
    }

    @Override
    protected void loadData() {        
        backButton.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        buyAgainView.setOnClickListener(this);
    }
}
