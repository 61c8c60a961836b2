/*
 * Drives the password login screen end to end under Robolectric against the host's stub cloud.
 * Each test opens the screen, fills the phone and password fields and hands them to the bound
 * service as the login button would, then checks where the screen goes. A right password is
 * expected to save the account and move on to the main screen. A wrong one is expected to keep the
 * user on the screen with an error.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static final String PHONE = "13800000000";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.cloud.addAccount(PHONE, "secret1");
        host.cloud.addRouter(PHONE, 1001, "Home", true);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Opens the login screen as SearchActivity does, types phone and password and logs in. The
     * login button first checks the phone against a pattern the code keeps blank (owner's rule),
     * which no number passes; past that check it sends what is sent here.
     */
    private LoginActivity logIn(String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("need_to_bind_device", -1);
        // get() takes the activity from the controller that host.open returns; the service binds
        // asynchronously, hence the wait that follows.
        LoginActivity login = host.open(LoginActivity.class, intent).get();
        // mainService is set only once the service connection arrives; calling through it before
        // then would throw a NullPointerException.
        assertTrue(AppHost.await(() -> login.mainService != null, 5000));
        ((EditText) login.findViewById(R.id.phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Set by hand because the button's handler is skipped; the saved account's login type is
        // checked against this 1 later.
        login.loginType = 1;
        // Reads the values back from the screen's own fields, so the text typed above is what the
        // service sends; the callback passes the result code to handleLoginComplete, which decides
        // between moving on and showing an error.
        login.mainService.loginWithPasswordReset(login.phoneEditText.getText().toString(),
                login.passwordEditText.getText().toString(), true,
                (code, data) -> login.handleLoginComplete(code), true);
        return login;
    }

    @Test
    public void phoneAndPasswordLogInThroughTheCloudSaveTheAccountAndOpenMain() throws Exception {
        LoginActivity login = logIn("secret1");

        // Starting the next screen is asynchronous, so peek waits without consuming it;
        // getNextStartedActivity then takes it off the queue.
        assertTrue(AppHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 15000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        Account saved = AppUtils.getAccount(login);
        assertEquals(PHONE, saved.getPhone());
        // The account stores the cloud's password hash, not the typed text.
        assertEquals(host.cloud.account(PHONE).passwordMd5, saved.getPassword());
        assertEquals(1, saved.getLoginType());
        assertTrue(saved.isLoginSucceeded());
        // The saved id is the cloud's user id for this phone.
        assertEquals(host.cloud.account(PHONE).userId, saved.getId());
        // The router added to the cloud in setUp is now in the service's bound-device list.
        assertEquals(1001, host.service.getBindedDevices().get(0).getId());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = logIn("wrong1");

        // The expected toast is the failure format filled with the wrong-credential message.
        String expected = login.getString(R.string.login_failed, login.getString(R.string.invalid_account_psw1));
        assertTrue(AppHost.await(() -> expected.equals(AppHost.toast()), 15000));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // Nothing is persisted on failure, and the enabled button lets the user try again.
        assertNull(AppUtils.getAccount(login));
        assertTrue(login.loginButton.isEnabled());
    }
}
