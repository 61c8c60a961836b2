/*
 * Runs the screen for registering an account by phone number or, when launched with the boolean
 * extra "retieve_password" set, the same form relabelled for setting a new password. onCreate
 * reads that flag, registers an SMS receiver and wires the views to listener objects built around
 * this activity. onStart binds MainService and onStop unbinds it, so sendToService reaches the
 * service only while bound is true. An incoming SMS carrying a six-character code after a fixed
 * prefix fills the code field and stops the resend countdown. validateForm chains the phone,
 * password, code and agreement checks and stops at the first failure.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 用户账户注册
 */
public class RegisterActivity extends ActionBarActivity {
    boolean initialized = false;
    /**
     * Guards sendToService and onStop; this class only ever clears it, in onStop after unbinding.
     */
    boolean bound = false;

    EditText phoneInput, passwordInput, checkCodeInput;
    MainService mainService;
    ImageView userIcon;
    private ImageView backIcon;
    ImageButton phoneDeleteButton, passwordDeleteButton, togglePasswordButton;
    ImageView passwordIcon, mobileIcon;
    /**
     * The same connection object is passed to bindService in onStart and to unbindService in
     * onStop.
     */
    private ServiceConnection serviceConnection = new RegisterServiceConnection(this);

    Button sendCodeButton;
    private Button registerButton;

    /**
     * Shared with the SMS receiver, which cancels it and restores the button when a code arrives;
     * null until a timer is assigned.
     */
    SendCodeCountDownTimer countDownTimer;
    private CheckBox agreementCheckBox;

    /**
     * Read from the launch intent in onCreate before bindViews, which uses it to switch the title,
     * button text and hint and to hide the agreement row.
     */
    boolean retrievePassword;
    private SmsReceiver smsReceiver = new SmsReceiver();

    /**
     * Pulls the verification code out of an incoming text message and fills it in. Only the first
     * PDU's body is examined, and only when it starts with one of two fixed prefixes.
     */
    private class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("sms", "Intent recieved: " + intent.getAction());
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    // The raw PDUs sit under the "pdus" extra; if that entry is missing, handling
                    // ends.
                    Object[] smsObj = (Object[]) bundle.get("pdus");
                    if (null == smsObj) {
                        return;
                    }
                    SmsMessage[] messages = new SmsMessage[smsObj.length];
                    for (int i = 0; i < smsObj.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) smsObj[i]);
                    }

                    if (messages.length > 0 && null != messages[0]) {
                        String msg = messages[0].getMessageBody();
                        Log.i("sms", "Message recieved");
                        if (null != msg && (msg.startsWith("【触云路由】") || msg.startsWith("【智能路由】"))) {
                            String checkCodeString = context.getResources().getString(R.string.check_code_is);
                            String code;
                            int codeStartIndex = msg.indexOf(checkCodeString);
                            // The code is the six characters right after the localized
                            // check_code_is text. If that text is found at index 10 and is 4
                            // characters long, the code is msg.substring(14, 20), so the message
                            // must be at least 20 characters long or it is ignored.
                            if (codeStartIndex < 0 || codeStartIndex + checkCodeString.length() + 6 > msg.length()) {
                                return;
                            }
                            code = msg.substring(codeStartIndex + checkCodeString.length(), codeStartIndex + checkCodeString.length() + 6);
                            Log.i("sms", "code received");
                            // checkCodeInput stays null until bindViews runs. Once set, the code
                            // is filled in and selected, so typing replaces it.
                            if (null != RegisterActivity.this.checkCodeInput) {
                                AppUtils.showToastMessage(context, true, context.getResources().getString(R.string.sms_received));
                                RegisterActivity.this.checkCodeInput.setText(code);
                                RegisterActivity.this.checkCodeInput.requestFocus();
                                RegisterActivity.this.checkCodeInput.selectAll();
                                // A code has arrived, so the resend countdown is stopped early and
                                // the button is re-enabled at once.
                                if (null != countDownTimer) {
                                    countDownTimer.cancel();
                                    resetSendCodeButton();
                                }
                                AppUtils.hideKeyboard(RegisterActivity.this);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        setupToolbar();
        // Absent extra means normal registration.
        retrievePassword = getIntent().getBooleanExtra("retieve_password", false);

        // The high priority asks the system to deliver SMS broadcasts to this receiver early. The
        // receiver stays registered until onDestroy.
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(10000);
        registerReceiver(smsReceiver, intentFilter);

        // Must run after retrievePassword is read, because bindViews adapts the labels to it.
        bindViews();

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; each onResume is paired with the onPause below.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void bindViews() {
        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);
        checkCodeInput = (EditText) findViewById(R.id.check_code);
        userIcon = (ImageView) findViewById(R.id.ic_user);
        backIcon = (ImageView) findViewById(R.id.back);
        phoneDeleteButton = (ImageButton) findViewById(R.id.phone_del);
        passwordIcon = (ImageView) findViewById(R.id.ic_psw);
        mobileIcon = (ImageView) findViewById(R.id.ic_mobile);
        passwordDeleteButton = (ImageButton) findViewById(R.id.psw_del);
        togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        agreementCheckBox = (CheckBox) findViewById(R.id.checked);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        registerButton = (Button) findViewById(R.id.register);

        // Listeners are separate classes holding this activity. The package-private fields and
        // final helpers here are what they can reach from outside.
        backIcon.setOnClickListener(new RegisterCloseListener(this));

        if (retrievePassword) {
            ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.retrieve_psw));
            registerButton.setText(getResources().getString(R.string.confirm));
            findViewById(R.id.agreement_container).setVisibility(View.GONE);
            passwordInput.setHint(getString(R.string.new_password_hint));
        }

        phoneInput.setOnFocusChangeListener(new RegisterUserFocusListener(this));
        phoneInput.addTextChangedListener(new RegisterUserTextWatcher(this));
        phoneDeleteButton.setOnClickListener(new RegisterClearUserClickListener(this));
        passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        passwordInput.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        passwordDeleteButton.setOnClickListener(new RegisterClearPasswordClickListener(this));
        togglePasswordButton.setOnClickListener(new RegisterPasswordVisibilityClickListener(this));
        checkCodeInput.setOnFocusChangeListener(new RegisterMobileFocusListener(this));
        sendCodeButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        TextView agreement = (TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(new RegisterAgreementClickListener(this));
    }

    /**
     * Restores the idle state of the send button. Called when the countdown finishes and when an
     * SMS code arrives early.
     */
    final void resetSendCodeButton() {
        sendCodeButton.setTextColor(getResources().getColorStateList(R.drawable.btn_font_selector));
        sendCodeButton.setText(getResources().getString(R.string.send_sms));
        sendCodeButton.setEnabled(true);
    }

    /**
     * Drives the send button's countdown text; onFinish hands back to resetSendCodeButton.
     */
    class SendCodeCountDownTimer extends CountDownTimer {
        public SendCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
            // Integer division truncates, so 59400 ms left shows as 59 seconds.
            sendCodeButton.setText(String.format(getResources().getString(R.string.resend_sms_in_second), millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            resetSendCodeButton();
        }
    }

    /**
     * Checks run in the order phone, password, code, agreement, then AppUtils.validateInput on the
     * password. && short-circuits, so only the first failing check shows its message. Error
     * markers on both fields are cleared only on full success.
     */
    final boolean validateForm() {
        if (validatePhone() && validatePassword() && validateCheckCode()) {
            if (!agreementCheckBox.isChecked()) {
                AppUtils.hideKeyboard(this);
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.check_agreement));
                return false;
            } else {
                if (AppUtils.validateInput(this, passwordInput)) {
                    phoneInput.setError(null);
                    passwordInput.setError(null);
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * When the service is not bound, the request is dropped and this method never calls the
     * callback.
     */
    final void sendToService(byte action, String body, ResultCallback callback) {
        if (bound)
            mainService.requestSmsCode(action, body, callback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates MainService if it is not already running, so binding works on
        // the first visit.
        Intent intent = new Intent(this, MainService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting bound stops sendToService from forwarding until a new connection sets it
        // again.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, done before super.onDestroy so the receiver
        // does not outlive the activity.
        if (null != smsReceiver) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    /**
     * Empty input and a length other than 6 get distinct messages; for example, "12345" fails on
     * length. The characters themselves are not checked.
     */
    private boolean validateCheckCode() {
        String checkCode = checkCodeInput.getText().toString();
        if (null != checkCode && !checkCode.isEmpty()) {
            if (checkCode.length() != 6) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.sms_code_not_6));
                return false;
            }
            return true;
        } else {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.sms_code_null));
            return false;
        }
    }

    /**
     * The 11-character check runs after AppUtils.matchesFormat, so a 10-digit number that passes
     * the format check still fails here. Each failure focuses and selects the phone field.
     */
    final boolean validatePhone() {
        String phoneNumber = phoneInput.getText().toString();
        if (null != phoneNumber && !phoneNumber.isEmpty()) {
            if (!AppUtils.matchesFormat(phoneNumber)) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.phone_number_error));
                phoneInput.requestFocus();
                phoneInput.selectAll();
                return false;
            }
            if (phoneNumber.length() != 11) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.phone_number_error));
                phoneInput.requestFocus();
                phoneInput.selectAll();
                return false;
            }
            return true;
        } else {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.input_phone_number));
            phoneInput.requestFocus();
            phoneInput.selectAll();
            return false;
        }
    }

    /**
     * Rejects input that is empty, shorter than 6, or holds any character encoding to more than
     * one byte in the default charset, detected as byte count differing from char count. For
     * example, "abc123" passes with 6 bytes and 6 chars.
     */
    final boolean validatePassword() {
        String password = passwordInput.getText().toString();
        if (null != password && !password.isEmpty()) {
            // The multibyte case sets an inline error on the field instead of showing a toast. It
            // is tested before length, so a short password with such a character gets only the
            // inline error.
            if (null != password && !password.isEmpty() && password.getBytes().length != password.length()) {
                passwordInput.setError(getResources().getString(R.string.chinese_in_the_password));
            } else if (password.length() < 6) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.password_length_invalid));
            } else if (password.length() != password.getBytes().length) {
                AppUtils.showToastMessage(this, false, getString(R.string.chinese_in_the_password));
            } else {
                return true;
            }
            return false;
        } else {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.input_psw_text));
            return false;
        }
    }

    /**
     * Only API 19 and 20 show the toolbar, as the action bar over a translucent status bar. On 21
     * and up, and below 19, the toolbar and the spacer view are both hidden.
     */
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.btn_blue));
                setSupportActionBar(toolbar);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }
}
