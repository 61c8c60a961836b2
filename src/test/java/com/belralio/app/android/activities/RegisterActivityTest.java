/*
 * Tests sign-up and password recovery by SMS code on one screen, which switches mode by an intent
 * extra. The helpers take the place of the screen's two button handlers: sendCode asks the service
 * for a code and submit sends phone, password and code. Each picks the sign-up or recovery call
 * from the screen's retrievePassword flag and wraps the real click listener in the screen's reply
 * callback. The stub cloud records issued codes in smsCodes, which the tests read and type in;
 * they then check the toast, the activity result and the account the cloud stored.
 */
package com.belralio.app.android.activities;

import static com.belralio.app.android.activities.LoginActivityTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Register and reset the password by SMS code. The send-code and submit buttons first check the
 * phone against a pattern the code keeps blank (owner's rule), which no number passes; past that
 * check they send what these tests send, with the screen's own reply callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A phone the cloud does not know until the sign-up test registers it, unlike PHONE, which
     * setUp adds.
     */
    private static final String NEW_PHONE = "13900000000";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.cloud.addAccount(PHONE, "secret1");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** Opens the screen as LoginActivity's register (or retrieve) link does. */
    private RegisterActivity open(boolean retrieve, String phone, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        if (retrieve) {
            // The key is spelled as the screen reads it; with it set the screen opens in recovery
            // mode.
            intent.putExtra("retieve_password", true);
        }
        RegisterActivity screen = host.open(RegisterActivity.class, intent).get();
        // bound signals the service connection; the helpers call mainService and sendToService
        // right after.
        assertTrue(AppHost.await(() -> screen.bound, 5000));
        screen.phoneInput.setText(phone);
        screen.passwordInput.setText(password);
        return screen;
    }

    private void sendCode(RegisterActivity screen, String phone) {
        // The real click listener is built to be handed to the callback, so replies reach the same
        // code the button would use.
        RegisterSendCodeClickListener send = new RegisterSendCodeClickListener(screen);
        // Follows the screen's own mode flag, so the code type and reply callback always match how
        // the screen was opened.
        if (screen.retrievePassword) {
            screen.sendToService((byte) 2, phone, new RegisterRetrieveCodeCallback(send));
        } else {
            screen.sendToService((byte) 1, phone, new RegisterSignupCodeCallback(send));
        }
    }

    private void submit(RegisterActivity screen) {
        RegisterSubmitClickListener submit = new RegisterSubmitClickListener(screen);
        if (screen.retrievePassword) {
            // Reads all three fields back from the screen, so the test sets the code field before
            // calling.
            screen.mainService.retrievePassword(screen.phoneInput.getText().toString(),
                    screen.passwordInput.getText().toString(), screen.checkCodeInput.getText().toString(),
                    new RegisterRetrieveSubmitCallback(submit));
        } else {
            screen.mainService.registerUser(screen.phoneInput.getText().toString(),
                    screen.passwordInput.getText().toString(), screen.checkCodeInput.getText().toString(),
                    new RegisterSignupSubmitCallback(submit));
        }
    }

    @Test
    public void registerWithPhoneSmsCodeAndPasswordCreatesTheAccount() throws Exception {
        RegisterActivity screen = open(false, NEW_PHONE, "secret2");
        sendCode(screen, NEW_PHONE);
        // The code has been issued once the sms_sent toast shows; reading smsCodes before then
        // could find nothing.
        String sent = screen.getString(R.string.sms_sent);
        assertTrue(AppHost.await(() -> sent.equals(AppHost.toast()), 15000));

        // The code the stub cloud issued, typed in as the user would.
        screen.checkCodeInput.setText(host.cloud.smsCodes.get(NEW_PHONE));
        submit(screen);

        assertTrue(AppHost.await(screen::isFinishing, 15000));
        assertEquals(screen.getString(R.string.regist_succeed), AppHost.toast());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the phone and the plain password, not its hash.
        assertEquals(NEW_PHONE, shadow.getResultIntent().getStringExtra("account"));
        assertEquals("secret2", shadow.getResultIntent().getStringExtra("password"));
        // The cloud stores CryptoUtils.encrypt of the password, not the text itself.
        assertEquals(CryptoUtils.encrypt("secret2"), host.cloud.account(NEW_PHONE).passwordMd5);
    }

    @Test
    public void registeringAKnownPhoneOrWithAWrongCodeIsRefused() throws Exception {
        RegisterActivity screen = open(false, PHONE, "secret2");
        sendCode(screen, PHONE);
        String exists = screen.getString(R.string.account_already_exsit);
        assertTrue(AppHost.await(() -> exists.equals(AppHost.toast()), 15000));
        // A refused phone gets no code at all.
        assertNull(host.cloud.smsCodes.get(PHONE));

        screen.phoneInput.setText(NEW_PHONE);
        sendCode(screen, NEW_PHONE);
        // containsKey waits for the code itself, since no toast is checked for this second
        // request.
        assertTrue(AppHost.await(() -> host.cloud.smsCodes.containsKey(NEW_PHONE), 15000));
        String code = host.cloud.smsCodes.get(NEW_PHONE);
        // Picks a code sure to differ: if the cloud issued 123456 the test types 654321, otherwise
        // 123456.
        screen.checkCodeInput.setText(code.equals("123456") ? "654321" : "123456");
        submit(screen);
        String badCode = screen.getString(R.string.invalid_check_sum);
        assertTrue(AppHost.await(() -> badCode.equals(AppHost.toast()), 15000));
        assertFalse(screen.isFinishing());
        // A wrong code creates no account and keeps the screen open for another try.
        assertNull(host.cloud.account(NEW_PHONE));
    }

    @Test
    public void retrieveSetsANewPasswordThatLogsIn() throws Exception {
        RegisterActivity screen = open(true, PHONE, "newpass1");
        // Recovery mode retitles the screen and relabels the submit button.
        assertEquals(screen.getString(R.string.retrieve_psw), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(screen.getString(R.string.confirm), ((Button) screen.findViewById(R.id.register)).getText().toString());
        sendCode(screen, PHONE);
        String sent = screen.getString(R.string.sms_sent);
        assertTrue(AppHost.await(() -> sent.equals(AppHost.toast()), 15000));

        screen.checkCodeInput.setText(host.cloud.smsCodes.get(PHONE));
        submit(screen);

        assertTrue(AppHost.await(screen::isFinishing, 15000));
        assertEquals(screen.getString(R.string.retrieve_psw_succeed), AppHost.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("newpass1", shadowOf(screen).getResultIntent().getStringExtra("password"));

        // -2 is a start value no success reply equals; 0 after the wait shows the new password
        // works for login in the cloud.
        AtomicInteger result = new AtomicInteger(-2);
        host.service.loginWithPasswordReset(PHONE, "newpass1", true, (code, data) -> result.set(code), true);
        assertTrue(AppHost.await(() -> result.get() == 0, 15000));
    }
}
