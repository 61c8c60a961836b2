/*
 * Runs the VPN account login screen. initViews binds the views and wires a password input filter,
 * a text watcher and a focus listener. loadData sends the back, login, register and
 * forgot-password clicks to onClick. A login click hides the keyboard and checks the network, then
 * submitLogin validates the password and phone and posts a LoginEntitiy with the encrypted
 * password through RouterProtocol. submitLoginWithService runs the same checks but sends the
 * credentials through RouterProtocol.setVpnInfo, using the stored device id and the bound service.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.vpnEntities.LoginEntitiy;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.views.MyEditTextView;

/**
 * VPN 登录界面
 *
 */
public class VpnLoginActivity extends BaseNetActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView retrievePasswordView;
    private TextView registerView;
    private Button loginButton;
    private MyEditTextView phoneInput;
    MyEditTextView passwordInput;
    ImageView passwordIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vpnlogin);

        init();
        serviceListener = new VpnLoginServiceCallback(this);
    }

    @Override
    protected void initViews() {
        passwordIcon = (ImageView) findViewById(R.id.ic_psw);
        registerView = (TextView) findViewById(R.id.register);
        backButton = (ImageView) findViewById(R.id.back);
        loginButton = (Button) findViewById(R.id.login);
        phoneInput = (MyEditTextView) findViewById(R.id.phone);
        passwordInput = (MyEditTextView) findViewById(R.id.password);
        retrievePasswordView = (TextView) findViewById(R.id.retieve_psw);

        // setFilters replaces the field's whole filter array, so PasswordInputFilter is the only
        // filter applied to the password field.
        InputFilter[] filters = {new PasswordInputFilter(this)};
        passwordInput.setFilters(filters);
        passwordInput.addTextChangedListener(new VpnLoginPasswordTextWatcher(this));

        passwordInput.setOnFocusChangeListener(
                new VpnLoginPasswordFocusListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // Click handlers are attached here, while initListeners stays empty; all four go to
        // onClick below.
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        retrievePasswordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.back:
                finish();
                break;

            case R.id.login:
            {
                // The keyboard is hidden before the network check, so it is gone whether the
                // request goes out or the no-network toast appears.
                AppUtils.hideKeyboard(this);

                if ( AppUtils.isNetworkAvailable(this) ) {
                    submitLogin();
                } else {
                    AppUtils.showToastMessage(this, false, 
                            getString(R.string.no_net_work));
                }
                break;
            }

            case R.id.retieve_psw:
                startActivity(new Intent(this, VpnFindPassActivity.class));
                break;
            case R.id.register:
                openRegister();
                break;
            default:

        }
    }

    /**
     * 数据校验完提交登录
     */
    private void submitLogin() {
        // An empty password shows the input_password toast and stops before the phone is looked
        // at; only after that does the phone go through AppUtils.matchesFormat.
        if (passwordInput.getText().toString() != null
                && passwordInput.getText().toString().length() > 0) {
            String phone = phoneInput.getText().toString();
            boolean phoneForm = AppUtils.matchesFormat(phone);
            if (phoneForm) {
                // The loading view is shown only after both checks pass, so a validation failure
                // never shows it.
                AppUtils.showLoadingView(this);

                LoginEntitiy loginEntitiy = new LoginEntitiy();
                loginEntitiy.setPhone(phoneInput.getText().toString());
                // Only the password goes through CryptoUtils.encrypt; the phone is sent as typed.
                loginEntitiy.setPass(CryptoUtils.encrypt(
                        passwordInput.getText().toString()));
                RouterProtocol.getInstance().postJson(loginEntitiy,
                        new VpnLoginResponseCallback(this));
            } else {
                // On a bad phone number the field takes focus, its text is selected and an
                // invalid_phone error is set, so the user can retype it straight away.
                phoneInput.requestFocus();
                phoneInput.selectAll();
                phoneInput.setError(getResources().getString(
                        R.string.invalid_phone));
            }
        } else {
            AppUtils.showToast(this, getString(R.string.input_password));
        }
    }

    /**
     * Uses the same password-then-phone checks as submitLogin. The credentials go to
     * RouterProtocol.setVpnInfo with the stored device id and the bound service, and
     * VpnLoginResultCallback receives the result. Here the password is passed as typed, without
     * CryptoUtils.
     */
    final void submitLoginWithService() {
        if (passwordInput.getText().toString() != null
                && passwordInput.getText().toString().length() > 0) {
            String phone = phoneInput.getText().toString();
            boolean phoneForm = AppUtils.matchesFormat(phone);
            if (phoneForm) {
                AppUtils.showLoadingView(this);
                int deviceId = AppPreferences.getInstance().getDeviceId(this);
                RouterProtocol.getInstance().setVpnInfo(deviceId,
                        service, new VpnLoginResultCallback(this),
                        phoneInput.getText().toString(),
                        passwordInput.getText().toString());
            } else {
                phoneInput.requestFocus();
                phoneInput.selectAll();
                phoneInput.setError(getResources().getString(
                        R.string.invalid_phone));
            }
        } else {
            AppUtils.showToast(this, getString(R.string.input_password));
        }
    }

    private void openRegister() {
        // Finishing the login screen when registration opens means that backing out of
        // registration does not return here.
        startActivity(new Intent(this, VpnRegActivity.class));
        finish();
    }

}
