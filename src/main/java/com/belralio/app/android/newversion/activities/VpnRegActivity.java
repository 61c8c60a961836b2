/*
 * Runs the VPN registration screen. initViews binds the form, then calls one setup method per
 * field to attach focus listeners, text watchers and clear buttons, and loadData sends the other
 * buttons to onClick. Sending the SMS code validates the phone and posts a RegSmsCode. Registering
 * needs the agreement checkbox plus a valid phone, password and check code, then posts a Register
 * with the encrypted password. Each validator reports its own problem through a toast or a field
 * error and returns false, so its caller only decides whether to continue.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.WebViewWithBackActivity;
import com.belralio.app.android.entities.vpnEntities.RegSmsCode;
import com.belralio.app.android.entities.vpnEntities.Register;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.views.MyEditTextView;

/**
 * VPN 注册界面
 *
 */
public class VpnRegActivity extends BaseNetActivity implements View.OnClickListener {

    private ImageView backButton;
    MyEditTextView phoneInput;
    MyEditTextView passwordInput;
    private MyEditTextView idcardInput;
    private MyEditTextView checkCodeInput;
    private Button registerButton;
    private ImageView idcardIcon;
    ImageView checkCodeIcon;
    ImageView userIcon;
    private ImageButton idcardDelButton;
    private TextView sendCodeView;
    ImageButton togglePasswordButton;
    private ImageButton passwordDelButton;
    ImageView phoneIcon;
    ImageButton phoneDelButton;
    private TextView agreementView;
    MyEditTextView usernameInput;
    ImageButton usernameDelButton;
    ImageView passwordIcon;
    private CheckBox agreeCheck;

    boolean agreeChecked = false;
    boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vpnreg);

        init();
        serviceListener = new VpnRegServiceCallback(this);
    }

    @Override
    protected void initViews() {
        agreeCheck = (CheckBox) findViewById(R.id.checked);
        userIcon = (ImageView) findViewById(R.id.ic_user);
        usernameInput = (MyEditTextView) findViewById(R.id.username);
        usernameDelButton = (ImageButton) findViewById(R.id.username_del);
        idcardIcon = (ImageView) findViewById(R.id.ic_idcard);
        idcardInput = (MyEditTextView) findViewById(R.id.idcard);
        idcardDelButton = (ImageButton) findViewById(R.id.idcard_del);
        checkCodeIcon = (ImageView) findViewById(R.id.ic_checkcode);
        checkCodeInput = (MyEditTextView) findViewById(R.id.check_code);
        registerButton = (Button) findViewById(R.id.register);
        passwordIcon = (ImageView) findViewById(R.id.ic_psw);
        passwordInput = (MyEditTextView) findViewById(R.id.password);
        passwordDelButton = (ImageButton) findViewById(R.id.psw_del);
        togglePasswordButton = (ImageButton)
                findViewById(R.id.toggle_psw_visiblity);
        phoneIcon = (ImageView) findViewById(R.id.ic_phone);
        phoneDelButton = (ImageButton) findViewById(R.id.phone_del);
        backButton = (ImageView) findViewById(R.id.back);
        sendCodeView = (TextView) findViewById(R.id.send_code);
        sendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneInput = (MyEditTextView) findViewById(R.id.phone);
        agreementView = (TextView) findViewById(R.id.agreement);

        // setFilters replaces the array, so PasswordInputFilter is the only filter on the password
        // field.
        InputFilter[] filters = {new PasswordInputFilter(this)};
        passwordInput.setFilters(filters);

        // Each setup call uses views bound above, so these calls must stay after the findViewById
        // lines.
        setupPhoneInput();
        setupUsernameInput();
        setupIdcardInput();
        setupPasswordInput();
        setupCheckCodeInput();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {                            

        // The clear buttons for password, username and ID card are not attached here; the setup
        // methods register them with onClick.
        backButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        phoneDelButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        togglePasswordButton.setOnClickListener(
                new VpnRegPasswordToggleClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.back:
                finish();
                break;

            case R.id.send_code:
                sendSmsCode();
                break;

            case R.id.phone_del:
                // Each delete case sets its field to empty text; watchers added in the setup
                // methods see that change like any other edit.
                phoneInput.setText("");
                break;

            case R.id.psw_del:
                passwordInput.setText("");
                break;

            case R.id.register:
                submitRegister();
                break;

            case R.id.agreement:
                openAgreement();
                break;

            case R.id.username_del:
                usernameInput.setText("");
                break;

            case R.id.idcard_del:
                idcardInput.setText("");
                break;
            default:

        }
    }

    /**
     * The agreement is a fixed page shown in WebViewWithBackActivity, passed under the "url"
     * extra.
     */
    private void openAgreement() {
        Intent intent = new Intent(this, WebViewWithBackActivity.class);
        intent.putExtra("url", "http://vpn.provider.example:8090/vpn/d/la");
        startActivity(intent);
    }

    /**
     * 数据校验完提交注册
     */
    private void submitRegister() {
        // The checkbox is read at submit time. When it is unchecked a toast appears and no field
        // is validated.
        if ( agreeCheck.isChecked() ) {
            // The && chain stops at the first invalid field, so only that field's message shows.
            // For example, a bad phone skips the password and code checks.
            if (isPhoneValid()
                && isPasswordValid()
                && isCheckCodeValid()) {
                    Register register = new Register();
                    // The message field carries the SMS check code. Phone, name and identify are
                    // all filled from the phone input, and only the password is encrypted.
                    register.setMessage(checkCodeInput.getText().toString());
                    register.setPass(CryptoUtils.encrypt(passwordInput.
                             getText().toString()));
                    register.setPhone(phoneInput.getText().toString());
                    register.setName(phoneInput.getText().toString());
                    register.setIdentify(phoneInput.getText().toString());

                    // The loading view appears only once every check has passed.
                    AppUtils.showLoadingView(this);
                    RouterProtocol.getInstance().postJson(register,
                            new VpnRegResponseCallback(this));
                }
        } else {
            AppUtils.showToast(this, "您尚未勾选用户协议"); 
        }
    }

    /**
     * Any non-empty text counts as a valid code; no length or digit rule is applied.
     */
    private boolean isCheckCodeValid() {
        boolean valid = false;
        if (checkCodeInput.getText().toString() != null
                && checkCodeInput.getText().toString().length() > 0) {
            valid = true;
        } else {
            AppUtils.showToast(this, getString(R.string.please_input_checkcode));
        }
        return valid;
    }

    /**
     * Non-empty is the only rule; an empty name shows the input_real_name toast.
     */
    private boolean isNameValid() {
        boolean valid = false;
        if (usernameInput.getText().toString() != null
                && usernameInput.getText().toString().length() > 0) {
            valid = true;
        } else {
            AppUtils.showToast(this, getString(R.string.input_real_name));
        }
        return valid;
    }

    /**
     * 验证身份证是否合法
     */
    private boolean isIdCardValid() {
        // Empty input and a failed AppUtils.isIdCardValid check each toast with a different
        // message, focus the field and select its text. Only non-empty text that passes the check
        // returns true.
        String idCard = idcardInput.getText().toString();
        boolean valid;
        if ( idCard != null && idCard.length() > 0 ) {
            valid = AppUtils.isIdCardValid(idCard);
            if ( !valid ) {
                AppUtils.showToastMessage(this, false, 
                        getResources().getString(R.string.input_id_number_error));
                idcardInput.requestFocus();
                idcardInput.selectAll();
            }
        } else {
            AppUtils.showToastMessage(this, false, 
                    getResources().getString(R.string.input_id_number));
            idcardInput.requestFocus();
            idcardInput.selectAll();
            valid = false;
        }
        return valid;
    }

    /**
     * 验证密码是否合法
     */
    private boolean isPasswordValid() {
        // Comparing the byte count of getBytes() with the char count catches characters that take
        // more than one byte in the default charset, UTF-8 on Android. For example, "abc中" has 4
        // chars but 6 bytes, so the field gets the chinese_in_the_password error. Otherwise fewer
        // than 6 chars, such as "abc12", gives password_length_invalid, and empty input gives
        // input_psw_text.
        boolean valid = false;
        String password = passwordInput.getText().toString();
        if (password != null && !password.isEmpty()) {
            if (password != null && !password.isEmpty()
                    && (password.getBytes().length
                    != password.length())) {
                passwordInput.setError(passwordInput.getResources().
                        getString(R.string.chinese_in_the_password));
            } else if (password.length() < 6) {
                AppUtils.showToastMessage(this, false,
                        getResources().getString(R.string.password_length_invalid));
            } else {
                valid = true;
            }
        } else {
            AppUtils.showToastMessage(this, false,
                    getResources().getString(R.string.input_psw_text));

        }
        return valid;
    }

    /**
     * Only the phone is validated before the code request. The loading view appears just before
     * the post, and VpnRegSmsCallback receives the reply.
     */
    private void sendSmsCode() {
        if (isPhoneValid()) {
            RegSmsCode regSmsCode = new RegSmsCode();
            regSmsCode.setPhone(phoneInput.getText().toString());

            AppUtils.showLoadingView(this);
            RouterProtocol.getInstance().postJson(regSmsCode,
                    new VpnRegSmsCallback(this));
        }
    }

    /**
     * 验证手机号是否合法
     */
    private boolean isPhoneValid() {
        // A number must be non-empty, pass AppUtils.matchesFormat and be exactly 11 characters
        // long. A 10-digit number that matches the format still fails the length test. Each
        // failure toasts, focuses the phone field and selects its text.
        String phoneNumber = phoneInput.getText().toString();
        boolean valid = false;
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            if (!AppUtils.matchesFormat(phoneNumber)) {
                AppUtils.showToastMessage(this, false,
                        getResources().getString(R.string.phone_number_error));
                phoneInput.requestFocus();
                phoneInput.selectAll();
            } else if (phoneNumber.length() != 11) {
                AppUtils.showToastMessage(this, false,
                        getResources().getString(R.string.phone_number_error));
                phoneInput.requestFocus();
                phoneInput.selectAll();
            } else {
                valid = true;
            }
        } else {
            AppUtils.showToastMessage(this, false,
                    getResources().getString(R.string.input_phone_number));
            phoneInput.requestFocus();
            phoneInput.selectAll();
        }
        return valid;
    }

    /**
     * 设置电话号码输入框焦点、输入框变更监听器
     */
    private void setupPhoneInput() {
        phoneInput.setOnFocusChangeListener(new VpnRegMobileFocusListener(this));
        phoneInput.addTextChangedListener(new VpnRegMobileTextWatcher(this));
    }

    /**
     * 用户名输入框监听器
     */
    private void setupUsernameInput() {
        usernameInput.setOnFocusChangeListener(
                new VpnRegUserFocusListener(this));
        usernameInput.addTextChangedListener(
                new VpnRegUserTextWatcher(this));
        // The username clear button shares onClick, where the username_del case empties the field.
        usernameDelButton.setOnClickListener(this);
    }

    /**
     * 设置身份证号码输入框监听器
     */
    private void setupIdcardInput() {
        // The ID card field uses the shared setupFieldFocus helper with its selected and default
        // icons.
        setupFieldFocus(idcardInput, idcardIcon, idcardDelButton,
                R.drawable.icon_idcard_sel, R.drawable.icon_idcard);
    }

    /**
     * 设置密码输入框监听器
     */
    private void setupPasswordInput() {
        // psw_del reaches onClick only because it is registered here.
        passwordDelButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(
                new VpnRegPasswordTextWatcher(this));
        passwordInput.setOnFocusChangeListener(
                new VpnRegPasswordFocusListener(this));
    }

    private void setupCheckCodeInput() {
        // The check-code field gets only a focus listener, with no text watcher or clear button.
        checkCodeInput.setOnFocusChangeListener(new VpnRegCheckFocusListener(this));
    }

    /**
     * Wires one field in a generic way. The focus listener gets the icon, both icon resources, the
     * field and its clear button; the text watcher gets the clear button; and the clear button's
     * click goes to onClick, which needs a matching case to empty the field.
     */
    private void setupFieldFocus(final MyEditTextView editText, final ImageView iv,
            final ImageButton ib, 
            final int focusedIconResId, final int defaultIconResId) {
        editText.setOnFocusChangeListener(
                new VpnRegClearFocusListener(this, iv, focusedIconResId, editText, 
                ib, defaultIconResId));

        editText.addTextChangedListener(new VpnRegClearTextWatcher(this, ib));

        ib.setOnClickListener(this);
    }
}
