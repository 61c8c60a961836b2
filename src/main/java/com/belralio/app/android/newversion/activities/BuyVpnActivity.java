/*
 * Lets a VPN user pick a package and duration and pay with Alipay or WeChat. onCreate sets up two
 * horizontal lists and the payment SDK clients. initListeners reads the account ("vir") and an
 * optional recharge package ("pp") from the intent, then posts a VpnPackages request that
 * PackageLoadCallback answers. submitOrder checks the agreement box, the login and the payment
 * choice before posting an Order to OrderResponseCallback. A later activity result with code 10
 * and a known orderId posts PaymentResults for that order.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.VpnDurationAdapter;
import com.belralio.app.android.adapter.VpnPackageAdapter;
import com.belralio.app.android.activities.WebViewWithBackActivity;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.PayPackage;
import com.belralio.app.android.entities.Response.VpnInfoResponse;
import com.belralio.app.android.entities.Response.VpnResponse.VpnPackageResponse;
import com.belralio.app.android.entities.vpnEntities.Order;
import com.belralio.app.android.entities.vpnEntities.PaymentResults;
import com.belralio.app.android.entities.vpnEntities.VpnPackages;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.List;

public class BuyVpnActivity extends BaseNetActivity implements View.OnClickListener {
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WECHAT = PAY_ALIPAY << 1;
    IWXAPI wxApi;
    RecyclerView packageList;
    RecyclerView suitList;
    VpnPackageAdapter packageAdapter;
    VpnDurationAdapter suitAdapter;
    List<VpnPackageResponse.PackagesEntity> packages;
    TextView priceView;
    TextView contentView;
    String phoneText;
    private ImageView backButton;
    private RadioButton alipayRadio;
    private RadioButton wechatRadio;
    private RadioGroup payWayGroup;
    private Button buyButton;
    private CheckBox agreeCheck;
    private TextView agreementView;
    VpnInfoResponse vpnInfo;
    PayPackage payPackage;
    int selectedIndex = 0;
    private boolean fromPayPackage = false;

    private int pendingType;
    /**
     * The result code onActivityResult waits for before reporting the order; any other code is
     * ignored.
     */
    private int payResultCode = 10;

    /**
     * onActivityResult also does nothing while this is null.
     */
    String orderId = null;
    private boolean isAlipay;
    private UMShareAPI shareApi = null;
    private String wxAppId = "YOUR_WECHAT_PARTNER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buyvpn);
        setupToolbar();
        initPackageLists();
        initSdks();
        serviceListener = new ServiceBindCallback(this);
    }

    /**
     * Each list gets its own LinearLayoutManager, because one layout manager can be attached to
     * only one RecyclerView.
     */
    private void initPackageLists() {
        packageList = (RecyclerView) findViewById(R.id.rv_vpn_package);
        LinearLayoutManager llmPackages = new LinearLayoutManager(this);
        LinearLayoutManager llmSuit = new LinearLayoutManager(this);
        llmPackages.setOrientation(LinearLayoutManager.HORIZONTAL);
        llmSuit.setOrientation(LinearLayoutManager.HORIZONTAL);
        packageList.setLayoutManager(llmPackages);
        suitList = (RecyclerView) findViewById(R.id.rv_vpn_suit);
        suitList.setLayoutManager(llmSuit);
    }

    @Override
    protected void initViews() {
        priceView = (TextView) findViewById(R.id.tv_vpn_price_show);
        contentView = (TextView) findViewById(R.id.tv_vpn_package_content);
        backButton = (ImageView) findViewById(R.id.back);
        payWayGroup = (RadioGroup) findViewById(R.id.rg_buy_way);
        alipayRadio = (RadioButton) findViewById(R.id.selected);
        wechatRadio = (RadioButton) findViewById(R.id.selected1);
        buyButton = (Button) findViewById(R.id.btn_buy_vpn);
        agreeCheck = (CheckBox) findViewById(R.id.checked);
        agreementView = (TextView) findViewById(R.id.agreement);
        // The Alipay button starts checked, so submitOrder sends method "1" unless the user picks
        // WeChat.
        alipayRadio.setChecked(true);
    }

    @Override
    protected void initListeners() {
        //处理传过来的intent
        try {
            // readIntentExtras throws when the intent has no extras bundle. The catch lets the
            // package request still go out, and vpnInfo stays null, so submitOrder later stops at
            // the login check.
            readIntentExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //下载套餐
        VpnPackages vp = new VpnPackages();
        AppUtils.showLoadingView(this);

        RouterProtocol.getInstance().postJson(vp, new PackageLoadCallback(this));
    }

    private void readIntentExtras() throws Exception {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        vpnInfo = (VpnInfoResponse) bundle.get("vir");

        payPackage = (PayPackage) bundle.get("pp");
        if (payPackage != null) {
            payPackage.getId();
            // Marks that the screen was opened for a specific recharge package, whose id
            // submitOrder sends as rechageid.
            fromPayPackage = true;
        }
    }


    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        agreeCheck.setOnClickListener(this);
        agreementView.setOnClickListener(this);
    }

    private void initSdks() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        shareApi = UMShareAPI.get(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_buy_vpn:
                submitOrder();
                break;
            case R.id.agreement:
                openAgreement();
                break;
        }
    }

    private void openAgreement() {
        Intent wvIntent = new Intent(this, WebViewWithBackActivity.class);
        String url = "http://vpn.service.example:8090/vpn/d/sa";
        wvIntent.putExtra("url", url);
        startActivity(wvIntent);
    }

    /**
     * Every check returns before the loading view is shown, so a rejected order leaves none
     * behind. Method codes are "1" for the Alipay button, "3" for the WeChat button and "0" when
     * neither is checked.
     */
    private void submitOrder() {
        if (!agreeCheck.isChecked()) {
            AppUtils.showToast(context, "请同意服务条款");
            return;
        }

        if (vpnInfo == null || vpnInfo.getUser() == null || vpnInfo.getUser().length() <= 0) {
            AppUtils.showToast(this, getString(R.string.vpn_no_login));
            return;
        }

        String method = "0";
        switch (payWayGroup.getCheckedRadioButtonId()) {
            case R.id.selected:
                method = "1";
                break;
            case R.id.selected1:
                method = "3";
                break;
        }
        if (method.equals("0")) {
            AppUtils.showToast(this, getString(R.string.buyway));
            return;
        }

        suitAdapter.getSelectedId();
        Order order = new Order();
        // The password is encrypted with CryptoUtils before sending, and the phone field takes the
        // user name from vpnInfo.
        order.setPass(CryptoUtils.encrypt(vpnInfo.getPassword()));
        order.setPhone((vpnInfo.getUser()));
        order.setId(suitAdapter.getSelectedId());
        order.setMethod(method);
        if (method.equals("1")) {
            new PayTask(this).getVersion();
            isAlipay = true;
        } else {
            isAlipay = false;

            // WeChat needs a client that is installed and supports the API; failing either check
            // stops the order with a toast.
            if (!isWxInstalled()) {
                AppUtils.showToast(this, "未安装微信客户端");
                return;
            }
            if (!isWxSupportPay()) {
                AppUtils.showToast(this, "微信客户端版本过低");
                return;
            }
        }
        // Without a recharge package the field is sent as an empty string rather than left unset.
        if (payPackage != null) {
            order.setRechageid(payPackage.getId());
        } else {
            order.setRechageid("");
        }

        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().postJson(order, new OrderResponseCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; only result code 10 with orderId already set leads to a
        // PaymentResults post, answered by VpnPayCallback.
        if (resultCode != payResultCode)
            return;
        if (orderId == null)
            return;
        PaymentResults results = new PaymentResults();
        results.setOrder(orderId);
        RouterProtocol.getInstance().postJson(results, new VpnPayCallback(this));
    }

    Handler handler = new PayResultHandler(this);


    /**
     * Both WeChat checks use wxApi, which initSdks creates during onCreate, so they can't run
     * before it.
     */
    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public boolean isWxSupportPay() {
        boolean isPaySupported = wxApi.isWXAppSupportAPI();
        return isPaySupported;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application-wide ready flag is cleared before finishing, so it closes this screen
        // once and reads false on the next resume.
        if (((BelraLioApplication) getApplication()).isReady()) {
            ((BelraLioApplication) getApplication()).setReady(false);
            finish();
        }
    }
}
