/*
 * Runs the sign-in screen, covering phone or email plus password login through the bound
 * MainService and third-party OAuth login through UMShareAPI. The service is bound in onStart and
 * released in onStop, and mainService is assigned only in onServiceConnected; attemptLogin,
 * autoLogin and handleLoginComplete all call into it. On a successful result, handleLoginComplete
 * builds an Account, saves it and the phone text through AppUtils, sends a local broadcast, opens
 * MainActivity and finishes. The register and password-retrieval screens return credentials
 * through onActivityResult, which fills the form and posts message 200 so that attemptLogin runs
 * two seconds later.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.R;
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
 * 描述： 登陆
 */
@SuppressLint("NewApi")
public class LoginActivity extends ActionBarActivity implements OnEditorActionListener {
    /**
     * Message code that handleMessage turns into a login attempt; onActivityResult posts it with a
     * 2000 ms delay after filling the form.
     */
    private final int loginRequestCode = 200;
    private ImageView backButton;
    private TextView registerText, retrievePasswordText;
    private TextView titleText;
    EditText phoneEditText, passwordEditText;
    ImageButton phoneClearButton, passwordClearButton;
    ImageView userIcon, passwordIcon;
    private LinearLayout qqContainer, weixinContainer, weiboContainer;
    Context context;

    private Account account;
    /**
     * Set only while the ServiceConnection is connected, so onStop calls unbindService only after
     * a connection was made, and then clears the flag.
     */
    boolean serviceBound = false;
    /**
     * Set by doOauthLogin when OAuth verification starts and cleared by fetchPlatformInfo when the
     * platform profile is requested.
     */
    boolean oauthInProgress = false;
    /**
     * handleLoginComplete uses this value to decide between storing the phone and password or
     * storing the open id, and fetchPlatformInfo maps 2, 3 and 4 to QQ, WEIXIN and SINA.
     */
    byte loginType = 0;  //登录账户类型：1为手机，2为QQ，3为微信，4为微博
    /**
     * Third-party profile values; handleLoginComplete stores them in the Account and passes
     * nickName to the service when loginType is not 1.
     */
    String nickName, imageUrl, openId;
    Button loginButton;
    MainService mainService;
    LocalBroadcastManager localBroadcastManager;
    /**
     * It is -1 when the launching intent has no extra, and only positive values are saved as a
     * temporary bind id after login.
     */
    int needBindDevice;  //需要绑定的设备ID
    private UMShareAPI shareApi = null;

    /**
     * Only what == 200 starts attemptLogin; any other code, including the 100 posted after a
     * successful login, passes through without action.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 200) {
                attemptLogin();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        TextView loginText = ((TextView) findViewById(R.id.login_chuyun));

        shareApi = UMShareAPI.get(this);

        // Channel 1000 keeps the login text from the layout. Every other channel reads a string
        // resource id from the "login_txt" key of the channel config and shows that string, and a
        // JSONException leaves the layout text unchanged.
        int channelId = ChannelConfig.getChannelId(this);
        switch (channelId) {
            case 1000:
                break;
            default:
                JSONObject json = ChannelConfig.buildChannelConfig(this);
                try {
                    loginText.setText(getString(json.getInt("login_txt")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        // Below API 19 and from API 21 on, both the toolbar and the spacer are hidden. Only API 19
        // and 20 use a blue toolbar as the action bar over a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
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
        // The default of -1 means the caller asked for no device binding.
        needBindDevice = getIntent().getIntExtra("need_to_bind_device", -1);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any loading view left by a login still in progress when the screen leaves the
        // foreground.
        AppUtils.dismissLoading();
        MobclickAgent.onPause(this);
    }

    /**
     * Initialize views.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.text1);
        phoneEditText = (EditText) findViewById(R.id.phone);
        // Partner EN channels sign in with an email address, so the field hint is switched here
        // and set again in the branch below.
        if (AppUtils.isPartnerEnChannel(this))
            phoneEditText.setHint(getString(R.string.email_hint));
        passwordEditText = (EditText) findViewById(R.id.password);
        userIcon = (ImageView) findViewById(R.id.ic_user);
        backButton = (ImageView) findViewById(R.id.back);
        phoneClearButton = (ImageButton) findViewById(R.id.phone_del);
        passwordIcon = (ImageView) findViewById(R.id.ic_psw);
        passwordClearButton = (ImageButton) findViewById(R.id.psw_del);
        loginButton = (Button) findViewById(R.id.login);
        registerText = (TextView) findViewById(R.id.register);
        retrievePasswordText = (TextView) findViewById(R.id.retieve_psw);
        qqContainer = (LinearLayout) findViewById(R.id.login_qq_container);
        weixinContainer = (LinearLayout) findViewById(R.id.login_weixin_container);
        weiboContainer = (LinearLayout) findViewById(R.id.login_weibo_container);

        // For partner EN channels the field also gets an email input type, and the
        // password-retrieval link and the login_container layout are hidden.
        if (AppUtils.isPartnerEnChannel(this)) {
            LinearLayout loginLayout = (LinearLayout) findViewById(R.id.login_container);
            phoneEditText.setHint(getString(R.string.email_hint));
            retrievePasswordText.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            phoneEditText.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        } else {
            // setMaxEms limits the field's width in ems; it does not limit how many characters can
            // be typed.
            phoneEditText.setMaxEms(11);
        }

        if (getIntent().getBooleanExtra("online", false)) {
        }
        qqContainer.setOnClickListener(new QqLoginClickListener(this));

        weixinContainer.setOnClickListener(new WeChatLoginClickListener(this));
        weiboContainer.setOnClickListener(new WeiboLoginClickListener(this));
        phoneEditText.setOnFocusChangeListener(new UserNameFocusListener(this));
        phoneEditText.addTextChangedListener(new UserNameTextWatcher(this));
        phoneClearButton.setOnClickListener(new ClearUserNameClickListener(this));
        passwordEditText.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordEditText.addTextChangedListener(new PasswordTextWatcher4(this));
        passwordEditText.setOnEditorActionListener(this);
        passwordClearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                passwordEditText.setText("");
            }
        });
        loginButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled here and enabled again only in handleLoginComplete, so
                // repeated taps do not start overlapping service logins.
                v.setEnabled(false);
                attemptLogin();
            }
        });
        registerText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 1 tells onActivityResult that the result comes from registration;
                // code 2 below marks password retrieval.
                startActivityForResult(intent, 1);
                v.setEnabled(true);
            }
        });
        retrievePasswordText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // The same RegisterActivity is opened in retrieval mode through this extra.
                intent.putExtra("retieve_password", true);
                startActivityForResult(intent, 2);
                v.setEnabled(true);
            }
        });
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Prefills the phone from the saved account, or else from the last saved phone. In either
        // case focus moves to the password field.
        Account account = AppUtils.getAccount(this);
        if (account != null) {
            phoneEditText.setText(account.getPhone());
            passwordEditText.requestFocus();
        } else {
            String phoneNumber = AppUtils.getPhone(this);
            if (phoneNumber != null) {
                phoneEditText.setText(phoneNumber);
                passwordEditText.requestFocus();
            }
        }
    }

    /**
     * Attempts to sign in or register the account specified by the login form. If there are form
     * errors (invalid email, missing fields, etc.), the errors are presented and no actual login
     * attempt is made.
     */
    final void attemptLogin() {
        // Partner EN channels check the text with matchesPattern and report invalid_email, while
        // all other channels use matchesFormat and report invalid_phone. Each valid path shows a
        // loading view, sets loginType to 1 and calls loginWithPasswordReset with the raw field
        // text, and the result code is routed to handleLoginComplete.
        if (AppUtils.isPartnerEnChannel(this))
        {
            if (AppUtils.matchesPattern(phoneEditText.getText().toString())) {
                AppUtils.showLoadingView(this);
                loginType = 1;
                mainService.loginWithPasswordReset(phoneEditText.getText().toString(), passwordEditText.getText().toString(), true, new MainService.LoginCallback() {

                    @Override
                    public void handleLoginResult(int result) {
                        handleLoginComplete(result);
                    }
                }, true);
            } else {
                phoneEditText.requestFocus();
                phoneEditText.selectAll();
                phoneEditText.setError(getResources().getString(R.string.invalid_email));
            }
        } else if (AppUtils.matchesFormat(phoneEditText.getText().toString())) {
            AppUtils.showLoadingView(this);
            loginType = 1;
            mainService.loginWithPasswordReset(phoneEditText.getText().toString(), passwordEditText.getText().toString(), true, new MainService.LoginCallback() {

                @Override
                public void handleLoginResult(int result) {
                    handleLoginComplete(result);
                }
            }, true);
        } else {
            //手机格式错误
            phoneEditText.requestFocus();
            phoneEditText.selectAll();
            phoneEditText.setError(getResources().getString(R.string.invalid_phone));
        }
    }

    /**
     * As a side effect, this reloads the saved account into the account field. autoLogin reads
     * that field, so this method must run before autoLogin.
     */
    final boolean hasValidAccount() {
        account = AppUtils.getAccount(this);
        if (account != null && account.isLoginSucceeded()) {
            return true;
        }
        return false;
    }

    /**
     * Account type 1 logs in again with the stored phone and the stored password value passed
     * unchanged; this is the value handleLoginComplete saved after CryptoUtils.encrypt. Other
     * types log in by open id with the stored type. Both callbacks call goToMain whatever result
     * code comes back.
     */
    final void autoLogin() {
        LogUtil.d("ender", "----------auto login");
        AppUtils.showLoadingView(this);
        if (account.getLoginType() == 1) {
            String userId = account.getPhone();
            String p = account.getPassword();
            mainService.loginWithPasswordReset(userId, p, false, new MainService.LoginCallback() {

                @Override
                public void handleLoginResult(int result) {
                    if (result == 4 || result == 5) {
                        goToMain();
                    } else {
                        goToMain();
                    }
                }
            }, true);
        } else {
            mainService.loginWithOpenId(account.getOpenId(), account.getLoginType(), false, new MainService.LoginWithPlatformCallback() {

                @Override
                public void handleLoginWithPlatformResult(int result, Account account) {
                    goToMain();
                }
            });
        }
    }

    /**
     * 进入主界面
     */
    final void goToMain() {
        AppUtils.dismissLoading();
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((BelraLioApplication) getApplication()).setShareUrl("wendjia");
        startActivity(intent);
        // Only a positive id is stored, so the -1 default set in onCreate skips this step.
        if (needBindDevice > 0) {
            AppPreferences.getInstance().setTempBindId(needBindDevice, this);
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
     * Result 0 means success. Result 3 shows a checksum message, 4 and 5 show an account or
     * password message and refocus the password field, and -1 shows a network message. Any other
     * nonzero code only dismisses the loading view. The success path ends with the same navigation
     * steps as goToMain, after the account has been saved.
     */
    final void handleLoginComplete(int result) {
        LogUtil.d("ender", "handleLoginComplete result = " + result);
        loginButton.setEnabled(true);
        if (result == 0) {
            Account account = new Account();
            account.setLoginSucceeded(true);
            account.setLoginType(loginType);
            if (loginType == 1) {
                account.setPhone(phoneEditText.getText().toString());
                // The password is saved in the form CryptoUtils.encrypt returns, and autoLogin
                // later sends that stored value back to the service.
                account.setPassword(CryptoUtils.encrypt(passwordEditText.getText().toString()));
                account.setId(mainService.getUserId());
                int deviceId = AppPreferences.getInstance().getDeviceId(this);
                // For phone logins, the main user of the saved device id is also queried, with the
                // answer handled by DeviceQueryCallback.
                mainService.getMainUser(deviceId, new DeviceQueryCallback(this));
                mainService.setAccountName(phoneEditText.getText().toString());
            } else {
                account.setOpenId(CryptoUtils.encrypt(openId));
                account.setImageUrl(imageUrl);
                account.setName(nickName);
                mainService.setAccountName(nickName);
            }
            // This runs for OAuth logins too, saving whatever text the phone field holds.
            AppUtils.savePhone(this, phoneEditText.getText().toString());
            AppUtils.saveAccount(this, account);
            // Sends the finish_search_activity action to any receivers registered with this
            // process's LocalBroadcastManager.
            localBroadcastManager.sendBroadcast(new Intent("finish_search_activity"));
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((BelraLioApplication) getApplication()).setShareUrl("wendjia");
            startActivity(intent);
            if (needBindDevice > 0) {
                AppPreferences.getInstance().setTempBindId(needBindDevice, this);
            }
            handler.sendEmptyMessageDelayed(100, 2000);
            finish();
        } else {
            AppUtils.dismissLoading();
            if (result == 3) {
                AppUtils.showToastMessage(this, false,
                        String.format(getResources().getString(R.string.login_failed),
                                getResources().getString(R.string.invalid_check_sum)));
            } else if (result == 4 || result == 5) {
                AppUtils.showToastMessage(this, false,
                        String.format(getResources().getString(R.string.login_failed),
                                getResources().getString(R.string.invalid_account_psw1)));
                passwordEditText.requestFocus();
                passwordEditText.selectAll();
            } else if (result == -1) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.net_work_failed));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is first forwarded to shareApi so that OAuth returns from QQ, Weixin or Weibo
        // are delivered. Any exception here, such as one from a null data intent, is caught and
        // dropped.
        try {
            shareApi.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    AppUtils.showToastMessage(this, false, getResources().getString(R.string.logging));
                    phoneEditText.setText(data.getStringExtra("account"));
                    passwordEditText.setText(data.getStringExtra("password"));
                    // After 2000 ms, the handler runs attemptLogin with the returned account and
                    // password already in the form.
                    handler.sendEmptyMessageDelayed(loginRequestCode, 2000);
                }
            } else if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    // Unlike the registration path, password retrieval shows the loading view
                    // before the delayed login is scheduled.
                    AppUtils.showLoadingView(context);
                    AppUtils.showToastMessage(this, false, getResources().getString(R.string.logging));
                    phoneEditText.setText(data.getStringExtra("account"));
                    passwordEditText.setText(data.getStringExtra("password"));
                    handler.sendEmptyMessageDelayed(loginRequestCode, 2000);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding in onStart pairs with unbinding in onStop, so the service is held only while the
        // screen is visible.
        Intent intent = new Intent(this, MainService.class);
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceBound) {
            this.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The LocalBinder hands back the in-process MainService instance directly.
            mainService = ((MainService.LocalBinder) binder).getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mainService = null;
            serviceBound = false;
        }
    };

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        switch (id) {
            case EditorInfo.IME_ACTION_DONE:
                attemptLogin();
                break;
            case EditorInfo.IME_ACTION_NEXT:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Shows the loading view, marks OAuth as in progress and starts verification on the given
     * platform, with callbacks going to authListener.
     */
    final void doOauthLogin(SHARE_MEDIA platform) {
        AppUtils.showLoadingView(context);
        oauthInProgress = true;
        shareApi.doOauthVerify(this, platform, authListener);
    }

    public boolean isWeixinInstalled() {
        return shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
    }

    public boolean isQqInstalled() {
        return shareApi.isInstall(this, SHARE_MEDIA.QQ);
    }

    public boolean isSinaInstalled() {
        return shareApi.isInstall(this, SHARE_MEDIA.SINA);
    }

    /**
     * Both the verification started by doOauthLogin and the profile request made by
     * fetchPlatformInfo report to this LoginActivityHolder.
     */
    private UMAuthListener authListener = new LoginActivityHolder(this);

    private UMAuthListener verifyListener = new OauthVerifyListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests the user profile for the platform chosen by loginType, with 4 for SINA, 3 for
     * WEIXIN and 2 for QQ, and the answer goes to authListener. loginType must already hold one of
     * these values.
     */
    final void fetchPlatformInfo() {
        oauthInProgress = false;
        SHARE_MEDIA platform = null;
        if (loginType == 4) {
            platform = SHARE_MEDIA.SINA;
        } else if (loginType == 3) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (loginType == 2) {
            platform = SHARE_MEDIA.QQ;
        }
        shareApi.getPlatformInfo(this, platform, authListener);
    }
}
