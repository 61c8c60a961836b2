/*
 * Drives the login screen: it binds MainService in onStart, offers phone-and-password login plus
 * QQ, Weixin and Weibo buttons, and saves an Account once the service reports success. Listeners
 * and callbacks in the same package read its package-private fields and call attemptLogin,
 * autoLogin, handleLoginResult and navigateToMain. loginType is set before each request and read
 * again when the result arrives, so it decides which account fields are saved. After success the
 * screen opens MainActivity, records any pending device binding, queues handler message 100 and
 * finishes.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.CryptoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnEditorActionListener so that the keyboard's Done key on the password field starts a
 * login.
 */
@SuppressLint("NewApi")
public class LoginActivity2 extends ActionBarActivity implements TextView.OnEditorActionListener {

    ImageView userIcon;
    ImageView passwordIcon;
    EditText phoneEdit;
    EditText passwordEdit;
    private TextView titleText;

    ImageButton clearPhoneButton;
    ImageButton clearPasswordButton;
    /**
     * Third-party profile values that handleLoginResult stores for any loginType other than 1;
     * only openId is encrypted.
     */
    String openId;
    String userName;
    String imageUrl;

    Button loginButton;
    private TextView registerText;
    private TextView retrievePasswordText;

    private LinearLayout qqLoginContainer;
    private LinearLayout weixinLoginContainer;
    private LinearLayout weiboLoginContainer;

    Context context;
    /**
     * Null until LoginServiceConnection receives the binder. The login methods call it directly,
     * so they expect the service to be bound first.
     */
    MainService mainService;
    private ServiceConnection serviceConnection;
    /**
     * Tells onStop whether unbindService is due. The connection sets it to true on connect and to
     * false on an unexpected disconnect.
     */
    boolean serviceBound = false;
    private ImageView backIcon;

    LocalBroadcastManager localBroadcastManager;

    /**
     * Taken from the need_to_bind_device extra, or -1 when that extra is absent. A positive value
     * enables auto login when the service connects. After login it is stored as the temporary bind
     * id, so 7 becomes setTempBindId(7).
     */
    int bindDeviceFlag;
    private Account account;

    /**
     * Stays 0 until a login starts. attemptLogin sets 1 for phone and password, and the QQ tasks
     * set 2; handleLoginResult saves the value in the Account and branches on it.
     */
    byte loginType = 0;

    /**
     * The what code of the delayed message that LoginHandler answers by running attemptLogin again
     * after register or password retrieval.
     */
    private final int loginMessageCode = 200;

    private UMShareAPI shareApi = null;
    private SHARE_MEDIA shareMedia = null;

    /**
     * Posts delayed messages. Message 100 goes out two seconds after a successful login to
     * broadcast bind_device_only, and message 200 two seconds after returning from the register
     * screen to log in.
     */
    Handler handler = new LoginHandler(this);

    /**
     * The connection and the auth listener are created here, so both exist before onStart binds
     * the service.
     */
    public LoginActivity2() {
        serviceConnection = new LoginServiceConnection(this);
        authListener = new ThirdPartyAuthListener(this);
    }

    private UMAuthListener authListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApi = UMShareAPI.get(this);
        setContentView(R.layout.login_new);
        TextView tx = (TextView) this.findViewById(R.id.login_chuyun);
        // Channel 1000 keeps the layout's text. Any other channel reads a string resource id from
        // the channel config's "login_txt" key; if that key is missing, the exception is logged
        // and the text is left unchanged.
        switch (ChannelConfig.getChannelId(this)) {
            case 1000:

                break;
            default:
                JSONObject channelObject = ChannelConfig.buildChannelConfig(this);
                try {
                    int loginTxtId = channelObject.getInt("login_txt");
                    tx.setText(this.getString(loginTxtId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        // Lollipop and later hide the toolbar and the spacer. KitKat keeps them, colours the
        // toolbar, uses it as the action bar and makes the status bar translucent. Older versions
        // hide both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.btn_blue));
                setSupportActionBar(toolbar);
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
        if (mainService != null) {
            mainService.pauseTcp();
        }
        context = this;
        // Read here in onCreate; LoginServiceConnection checks it only after onStart has bound the
        // service, so the value is ready in time.
        bindDeviceFlag = getIntent().getIntExtra("need_to_bind_device", -1);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.dismissLoading();
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up the views, then wires the focus, text and click listeners. The prefill at the end
     * runs after the text watchers are attached, so they see the restored phone number.
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.text1);
        phoneEdit = (EditText) findViewById(R.id.phone);
        passwordEdit = (EditText) findViewById(R.id.password);

        userIcon = (ImageView) findViewById(R.id.ic_user);
        backIcon = (ImageView) findViewById(R.id.back);
        clearPhoneButton = (ImageButton) findViewById(R.id.phone_del);

        passwordIcon = (ImageView) findViewById(R.id.ic_psw);
        clearPasswordButton = (ImageButton) findViewById(R.id.psw_del);

        loginButton = (Button) findViewById(R.id.login);
        registerText = (TextView) findViewById(R.id.register);
        retrievePasswordText = (TextView) findViewById(R.id.retieve_psw);
        qqLoginContainer = (LinearLayout) findViewById(R.id.login_qq_container);
        weixinLoginContainer = (LinearLayout) findViewById(R.id.login_weixin_container);
        weiboLoginContainer = (LinearLayout) findViewById(R.id.login_weibo_container);


        if (getIntent().getBooleanExtra("online", false)) {
        }

        qqLoginContainer.setOnClickListener(new QqLoginClickListener(this));
        weixinLoginContainer.setOnClickListener(new WeixinLoginClickListener(this));
        weiboLoginContainer.setOnClickListener(new WeiboLoginClickListener(this));

        phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));

        passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        passwordEdit.setOnEditorActionListener(this);

        clearPasswordButton.setOnClickListener(new ClearPasswordClickListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));
        retrievePasswordText.setOnClickListener(new RetrievePasswordClickListener(this));
        backIcon.setOnClickListener(new CloseClickListener(this));
        // prefill the phone from the saved account, else from the last used phone
        Account account = AppUtils.getAccount(this);
        if (account != null) {
            phoneEdit.setText(account.getPhone());
            passwordEdit.requestFocus();
        } else {
            String phone = AppUtils.getPhone(this);
            if (phone != null) {
                phoneEdit.setText(phone);
                passwordEdit.requestFocus();
            }
        }

    }

    /**
     * If AppUtils.matchesFormat accepts the phone text, this shows the loading view, sets
     * loginType to 1 and sends phone and password to the service with a LoginResultCallback.
     * Otherwise it focuses and selects the phone field and shows the invalid-phone error. The
     * password is not checked here.
     */
    final void attemptLogin() {
        if (AppUtils.matchesFormat(phoneEdit.getText().toString())) {

            AppUtils.showLoadingView(this);

            loginType = 1;
            mainService.loginWithPasswordReset(phoneEdit.getText().toString(), passwordEdit.getText().toString(), true, new LoginResultCallback(this), true);
        } else {
            phoneEdit.requestFocus();
            phoneEdit.selectAll();
            phoneEdit.setError(getResources().getString(R.string.invalid_phone));
        }

    }

    /**
     * Reloads the saved account into the field and reports whether it exists and last logged in
     * successfully. autoLogin reads that field, so this must be called first.
     */
    final boolean isAutoLoginAvailable() {
        account = AppUtils.getAccount(this);
        return account != null && account.isLoginSucceeded();
    }

    /**
     * Type 1 replays the saved phone and password, and any other type logs in by open id with the
     * saved type. Both callbacks call navigateToMain only on a zero code.
     */
    final void autoLogin() {
        LogUtil.d("debug", "----------auto login");
        AppUtils.showLoadingView(this);
        if (account.getLoginType() == 1) {
            String phoneNumber = account.getPhone();
            String password = account.getPassword();
            mainService.loginWithPasswordReset(phoneNumber, password, false, new PhoneAutoLoginCallback(this), true);
        } else {
            mainService.loginWithOpenId(account.getOpenId(), account.getLoginType(), false, new OpenIdAutoLoginCallback(this));
        }
    }

    /**
     * Does the same hand-over as the success branch of handleLoginResult, but saves no account and
     * sends no finish_search_activity broadcast. The handler message posted before finish still
     * fires about two seconds later.
     */
    final void navigateToMain() {
        AppUtils.dismissLoading();
        Intent intent = new Intent(LoginActivity2.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        BelraLioApplication belraLioApplication = (BelraLioApplication) getApplication();
        belraLioApplication.setShareUrl("wendjia");
        startActivity(intent);
        if (bindDeviceFlag > 0) {
            AppPreferences.getInstance().setTempBindId(bindDeviceFlag, this);
        }
        handler.sendEmptyMessageDelayed(100, 2000);

        finish();
    }

    @Override
    protected void onDestroy() {
        AppUtils.dismissLoading();
        context = null;
        super.onDestroy();
    }

    /**
     * Turns the service code into UI. Code 0 saves an Account built according to loginType,
     * broadcasts finish_search_activity and opens MainActivity. Code 3 reports a checksum error, 4
     * or 5 a wrong account or password with the password selected, and -1 a network failure. Any
     * other nonzero code only hides the loading view.
     */
    void handleLoginResult(int result) {

        LogUtil.d("debug", "handleLoginComplete result = " + result);
        loginButton.setEnabled(true);

        if (result == 0) {
            Account account = new Account();
            account.setLoginSucceeded(true);
            account.setLoginType(loginType);
            if (loginType == 1) {
                account.setPhone(phoneEdit.getText().toString());
                // Only the encrypted form of the password goes into the saved account.
                account.setPassword(CryptoUtils.encrypt(passwordEdit.getText().toString()));
                account.setId(mainService.getUserId());
                int deviceId = AppPreferences.getInstance().getDeviceId(this);
                mainService.getMainUser(deviceId, new IgnoreResultCallback(this));
                mainService.setAccountName(phoneEdit.getText().toString());
            } else {
                account.setOpenId(CryptoUtils.encrypt(openId));
                account.setImageUrl(imageUrl);
                account.setName(userName);
                mainService.setAccountName(userName);
            }
            // The phone field text is saved for every login type, so a third-party login also
            // stores whatever was typed there.
            AppUtils.savePhone(this, phoneEdit.getText().toString());
            AppUtils.saveAccount(this, account);

            localBroadcastManager.sendBroadcast(new Intent("finish_search_activity"));
            Intent intent = new Intent(LoginActivity2.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BelraLioApplication belraLioApplication = (BelraLioApplication) getApplication();
            belraLioApplication.setShareUrl("wendjia");
            startActivity(intent);
            if (bindDeviceFlag > 0) {
                AppPreferences.getInstance().setTempBindId(bindDeviceFlag, this);
            }
            // Posted to the handler rather than run directly, so the broadcast still goes out
            // about two seconds after finish below.
            handler.sendEmptyMessageDelayed(100, 2000);

            finish();
        } else {
            AppUtils.dismissLoading();
            if (result == 3) {
                AppUtils.showToastMessage(this, false, String.format(getResources().getString(R.string.login_failed), getResources().getString(R.string.invalid_check_sum)));
            } else if (result == 4 || result == 5) {
                AppUtils.showToastMessage(this, false, String.format(getResources().getString(R.string.login_failed), getResources().getString(R.string.invalid_account_psw1)));
                passwordEdit.requestFocus();
                passwordEdit.selectAll();
            } else if (result == -1) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.net_work_failed));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes back from the register screen and code 2 from password retrieval. Both fill
        // the fields from the returned account and password extras and log in two seconds later
        // through message 200; only code 2 shows the loading view first. Any other code is passed
        // to UMShareAPI for third-party auth.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.logging));
                phoneEdit.setText(data.getStringExtra("account"));
                passwordEdit.setText(data.getStringExtra("password"));
                handler.sendEmptyMessageDelayed(loginMessageCode, 2000);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                AppUtils.showLoadingView(context);
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.logging));
                phoneEdit.setText(data.getStringExtra("account"));
                passwordEdit.setText(data.getStringExtra("password"));
                handler.sendEmptyMessageDelayed(loginMessageCode, 2000);
            }
        } else {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, MainService.class);
        // Binding starts in each onStart and is undone in onStop. The service therefore connects
        // again, and may auto-login again, every time the screen returns to the foreground.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded by serviceBound, which stays false until onServiceConnected and is reset after
        // onServiceDisconnected.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done starts a login, but every action is reported as handled by returning true.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                attemptLogin();
                break;
        }
        return true;
    }

    void onThirdPartyAuthDone(SHARE_MEDIA platform) {

    }

    /**
     * Asks UMShareAPI whether the platform's app is installed; QqLoginClickListener refuses to
     * start when QQ is missing.
     */
    public boolean isWeixinInstalled() {
        return shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
    }

    public boolean isQqInstalled() {
        return shareApi.isInstall(this, SHARE_MEDIA.QQ);
    }

    public boolean isWeiboAvailable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
