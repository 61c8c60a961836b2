/*
 * Drives the phone-number registration screen and, when started with the retrieve flag, the same
 * form reworded for password recovery. onCreate reads the flag, registers an SMS broadcast
 * receiver and builds the views, whose listeners are separate helper classes holding this
 * activity. MainService is bound between onStart and onStop, and sendCommand and sendQuery reach
 * it only while bound is true. An incoming SMS from either of two recognised senders has its
 * six-character code cut out and typed into checkCodeInput, which also stops the resend countdown.
 * validateForm chains the field checks, each showing its own message, before submission.
 */
package com.belralio.app.android.newversion.activities;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

public class RegisterActivity extends ActionBarActivity {
    EditText phoneInput;
    EditText passwordInput;
    EditText checkCodeInput;
    ImageView userIcon;
    private ImageView backIcon;
    ImageButton phoneDelButton;
    ImageView passwordIcon;
    ImageView mobileIcon;
    ImageButton passwordDelButton;
    ImageButton togglePasswordButton;
    Button sendCodeButton;
    private Button registerButton;
    private TextView regetCodeText;
    private CheckBox agreementCheckBox;
    /**
     * Countdown shown on the send button; the SMS receiver cancels it and restores the button when
     * a code arrives, but only if it has been set.
     */
    RegisterActivity.ResendTimer resendTimer;
    MainService mainService;
    boolean unusedFlagL = false;
    boolean unusedFlagM = false;
    /**
     * Whether MainService is currently bound; onStop clears it after unbinding, and while it is
     * false every service request from this screen is dropped.
     */
    boolean bound = false;
    /**
     * When true, initViews relabels the form for password recovery and hides the agreement row.
     */
    boolean retrievePassword;
    EditText checkPasswordInput;
    ImageView checkPasswordIcon;
    ImageButton toggleCheckPasswordButton;
    ImageButton checkPasswordDelButton;
    /**
     * Created with the activity so the same instance can be registered in onCreate and
     * unregistered in onDestroy.
     */
    private SmsReceiver smsReceiver = new SmsReceiver();
    /**
     * Passed to both bindService and unbindService; the two calls must use this same object.
     */
    private ServiceConnection serviceConnection = new RegisterServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_new);
        // setupToolbar and initViews both look up views, so the layout must be set first.
        setupToolbar();
        // Must be read before initViews, which uses it to switch the labels; callers must pass
        // this exact extra key, and a missing extra means normal registration.
        retrievePassword = getIntent().getBooleanExtra("retieve_password", false);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // A high priority places this receiver early in the ordered SMS broadcast.
        intentFilter.setPriority(10000);
        // Only broadcasters holding the BROADCAST_SMS permission can deliver here; the receiver
        // stays registered until onDestroy.
        registerReceiver(smsReceiver, intentFilter, "android.permission.BROADCAST_SMS", null);
        initViews();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: this onResume call is matched by the onPause call
        // below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);
        checkPasswordInput = (EditText) findViewById(R.id.check_password);
        checkPasswordIcon = (ImageView) findViewById(R.id.check_ic_psw);
        toggleCheckPasswordButton = (ImageButton) findViewById(R.id.check_toggle_psw_visiblity);
        checkPasswordDelButton = (ImageButton) findViewById(R.id.check_psw_del);
        checkCodeInput = (EditText) findViewById(R.id.check_code);
        userIcon = (ImageView) findViewById(R.id.ic_user);
        backIcon = (ImageView) findViewById(R.id.back);
        phoneDelButton = (ImageButton) findViewById(R.id.phone_del);
        passwordIcon = (ImageView) findViewById(R.id.ic_psw);
        mobileIcon = (ImageView) findViewById(R.id.ic_mobile);
        passwordDelButton = (ImageButton) findViewById(R.id.psw_del);
        togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        agreementCheckBox = (CheckBox) findViewById(R.id.checked);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        registerButton = (Button) findViewById(R.id.register);
        regetCodeText = (TextView) findViewById(R.id.tv_reget_code);
        backIcon.setOnClickListener(new RegisterCloseClickListener(this));
        // Recovery mode retitles the screen, renames the submit button, hides the agreement row
        // and changes the password hint; normal registration keeps the layout's own texts.
        if (retrievePassword) {
            TextView titleText = (TextView) findViewById(R.id.title);
            titleText.setText(getResources().getString(R.string.retrieve_psw));
            registerButton.setText(getResources().getString(R.string.confirm));
            findViewById(R.id.agreement_container).setVisibility(View.GONE);
            passwordInput.setHint(getString(R.string.new_password_hint));
        }
        phoneInput.setOnFocusChangeListener(new EmailFocusListener(this));
        // underline the "get code again" link
        regetCodeText.getPaint().setFlags(8);
        regetCodeText.getPaint().setAntiAlias(true);
        regetCodeText.setOnClickListener(new GetCodeClickListener(this));
        phoneInput.addTextChangedListener(new EmailTextWatcher(this));
        phoneDelButton.setOnClickListener(new ClearEmailClickListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        checkPasswordInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher2(this));
        checkPasswordInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
        checkPasswordDelButton.setOnClickListener(new ClearConfirmPasswordClickListener(this));
        passwordDelButton.setOnClickListener(new ClearPasswordClickListener2(this));
        togglePasswordButton.setOnClickListener(new PasswordVisibilityToggleListener(this));
        toggleCheckPasswordButton.setOnClickListener(new ConfirmPasswordVisibilityToggleListener(this));
        checkCodeInput.setOnFocusChangeListener(new CheckIconFocusListener(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        ((TextView) findViewById(R.id.agreement)).setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * Restores the send button's idle colour selector and label and re-enables it; called when the
     * countdown finishes and when a code arrives by SMS.
     */
    final void resetSendButton() {
        sendCodeButton.setTextColor(getResources().getColorStateList(R.drawable.btn_font_selector));
        sendCodeButton.setText(getResources().getString(R.string.send_sms));
        sendCodeButton.setEnabled(true);
    }

    /**
     * Checks the phone field, the password pair and the code in that order; && stops at the first
     * failure, so the user sees at most one message per tap. The agreement box is consulted only
     * after all three pass, and AppUtils.validateInput then has the last word on the password. On
     * success, earlier inline errors on the phone and password fields are cleared.
     */
    final boolean validateForm() {
        if (validateEmail() && validatePassword() && validateCode()) {
            if (!agreementCheckBox.isChecked()) {
                AppUtils.hideKeyboard(this);
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.check_agreement));
                return false;
            } else if (AppUtils.validateInput(this, passwordInput)) {
                phoneInput.setError(null);
                passwordInput.setError(null);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * If the service is not bound, the request is dropped silently and resultCallback is never
     * called, so callers get no reply rather than an error.
     */
    final void sendCommand(byte commandType, String commandContent, ResultCallback resultCallback) {
        if (bound) {
            mainService.requestSmsCode(commandType, commandContent, resultCallback);
        }
    }

    /**
     * Same guard as sendCommand: nothing is sent and no callback runs while bound is false.
     */
    final void sendQuery(byte queryType, String queryContent, ResultCallback resultCallback) {
        if (bound) {
            mainService.requestSmsCode(queryType, queryContent, resultCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
        // running.
        bindService(new Intent(this, MainService.class),
                serviceConnection, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded by bound; resetting the flag makes sendCommand and sendQuery do nothing until
        // the service is bound again.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate, so the receiver lives for the whole
        // activity lifetime, not just while it is visible.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    /**
     * Accepts any text of exactly six characters; digits are not enforced. Empty input and a wrong
     * length each get their own toast.
     */
    private boolean validateCode() {
        String checkCode = checkCodeInput.getText().toString();
        if (checkCode != null && !checkCode.isEmpty()) {
            if (checkCode.length() == 6) {
                return true;
            } else {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.sms_code_not_6));
                return false;
            }
        } else {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.sms_code_null));
            return false;
        }
    }

    /**
     * Validates the text of phoneInput: an empty value, or one AppUtils.matchesPattern rejects,
     * shows a toast and selects the field's text so the user can retype it at once.
     */
    final boolean validateEmail() {
        String userName = phoneInput.getText().toString();
        if (userName == null || userName.isEmpty()) {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.input_email));
            phoneInput.requestFocus();
            phoneInput.selectAll();
            return false;
        }
        if (AppUtils.matchesPattern(userName)) {
            return true;
        } else {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.email_error));
            phoneInput.requestFocus();
            phoneInput.selectAll();
            return false;
        }
    }

    /**
     * Checks run in order: the byte-versus-character test, a minimum length of six, then equality
     * with the confirmation field. Only the character test puts an inline error on the field; the
     * other failures use toasts.
     */
    final boolean validatePassword() {
        String password = passwordInput.getText().toString();
        if (password != null && !password.isEmpty()) {
            // non-ASCII characters take more than one byte
            if (password != null && !password.isEmpty() && password.getBytes().length != password.length()) {
                passwordInput.setError(getResources().getString(R.string.chinese_in_the_password));
                return false;
            } else if (password.length() < 6) {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.password_length_invalid));
                return false;
            } else if (password.equals(checkPasswordInput.getText().toString())) {
                return true;
            } else {
                AppUtils.showToastMessage(this, false, getResources().getString(R.string.invalid_psw_text));
                return false;
            }
        } else {
            AppUtils.showToastMessage(this, false, getResources().getString(R.string.input_psw_text));
            return false;
        }
    }

    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        // API 19 and 20 use the coloured toolbar as the action bar and make the status bar
        // translucent; below 19 and from 21 up, the toolbar and its spacer view are hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.btn_blue));
                setSupportActionBar(toolbar);
                // translucent status bar
                getWindow().addFlags(67108864);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Parses incoming SMS broadcasts and, for a message from a recognised sender, fills in the
     * verification code; as an inner class it reaches the activity's fields directly.
     */
    private class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("SmsReceiver", "Intent recieved: " + intent.getAction());
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Each element of the pdus extra is the raw bytes of one message part; a
                    // missing extra ends handling.
                    Object[] pdusArray = (Object[]) bundle.get("pdus");
                    if (pdusArray == null) {
                        return;
                    }
                    SmsMessage[] msgs = new SmsMessage[pdusArray.length];
                    for (int i = 0; i < pdusArray.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdusArray[i]);
                    }
                    // Only the first part is examined, so in a multipart message the code must
                    // appear in the first segment.
                    if (msgs.length > 0 && msgs[0] != null && msgs[0].getMessageBody() != null) {
                        String content = msgs[0].getMessageBody();
                        Log.i("SmsReceiver", "Message recieved");
                        // Messages that start with neither of these two prefixes are ignored.
                        if (content.startsWith("【示例网关】") || content.startsWith("【智能路由】")) {
                            // the six-digit code follows the check_code_is label
                            int labelIndex = content.indexOf(context.getResources().getString(R.string.check_code_is));
                            // Example: a label 4 characters long found at index 10 gives codeStart
                            // 14 and codeEnd 20, so the message needs at least 20 characters; a
                            // missing label gives index -1, and the message is dropped by the
                            // check below before any substring is taken.
                            int codeStart = context.getResources().getString(R.string.check_code_is).length() + labelIndex;
                            int codeEnd = labelIndex + context.getResources().getString(R.string.check_code_is).length() + 6;
                            if (labelIndex < 0 || codeEnd > content.length()) {
                                return;
                            }
                            content = content.substring(codeStart, codeEnd);
                            Log.i("SmsReceiver", "code received");
                            if (checkCodeInput != null) {
                                // Shows a confirmation toast, fills in and selects the code and,
                                // if a countdown exists, stops it so the send button is usable
                                // again at once.
                                AppUtils.showToastMessage(context, true, context.getResources().getString(R.string.sms_received));
                                checkCodeInput.setText(content);
                                checkCodeInput.requestFocus();
                                checkCodeInput.selectAll();
                                if (resendTimer != null) {
                                    resendTimer.cancel();
                                    resetSendButton();
                                }
                                // The code is already entered, so the keyboard is hidden to expose
                                // the submit button.
                                AppUtils.hideKeyboard(RegisterActivity.this);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down on the send button; the duration and tick interval come from whoever constructs
     * it.
     */
    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
            // Seconds are truncated: 59500 ms remaining shows 59, and 900 ms would show 0.
            sendCodeButton.setText(String.format(getResources().getString(R.string.resend_sms_in_second), new Object[]{Long.valueOf(millisUntilFinished / 1000)}));
        }

        @Override
        public void onFinish() {
            // Running out returns the button to its idle state, the same as when a code arrives.
            resetSendButton();
        }
    }
}
