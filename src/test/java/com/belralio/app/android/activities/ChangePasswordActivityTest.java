package com.belralio.app.android.activities;

import static com.belralio.app.android.activities.LoginActivityTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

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
     * Logs in through the service and returns the code its callback reports. The test reads 0 as
     * accepted and 5 as wrong password.
     */
    private int logIn(String password) throws Exception {
        // -2 marks "no answer yet", so the wait below ends on the first callback. The
        // AtomicInteger lets the callback's thread publish the code to the test thread.
        AtomicInteger result = new AtomicInteger(-2);
        host.service.loginWithPasswordReset(PHONE, password, true, (code, data) -> result.set(code), true);
        assertTrue(AppHost.await(() -> result.get() != -2, 15000));
        return result.get();
    }

    /** Logged in with the account saved, opens the screen (AccountFragment's popup opens it so). */
    private ChangePasswordActivity open(String old, String new1, String new2) throws Exception {
        // The account is logged in before the screen opens, so the screen finds a live session
        // when it binds.
        assertEquals(0, logIn("secret1"));
        ChangePasswordActivity screen = host.open(ChangePasswordActivity.class);
        // The account is saved only once the screen exists, because saveAccount needs a Context.
        AppHost.saveAccount(screen);
        // The fields are filled only after the screen reports bound, so confirm has the service to
        // send through.
        assertTrue(AppHost.await(() -> screen.bound, 5000));
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password_1)).setText(new1);
        ((EditText) screen.findViewById(R.id.new_password_2)).setText(new2);
        return screen;
    }

    @Test
    public void changedPasswordIsKeptByTheCloudAndTheOldOneIsRefused() throws Exception {
        ChangePasswordActivity screen = open("secret1", "secret9", "secret9");
        Button confirm = (Button) screen.findViewById(R.id.confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // Success finishes the screen. It also clears the saved account and MainService.tcpClient,
        // and starts LoginActivity, so the user has to log in again.
        assertTrue(AppHost.await(screen::isFinishing, 15000));
        assertEquals(screen.getString(R.string.change_psw_succeed), AppHost.toast());
        // The cloud stores CryptoUtils.encrypt of the new password, not the text itself.
        assertEquals(CryptoUtils.encrypt("secret9"), host.cloud.account(PHONE).passwordMd5);
        assertNull(AppUtils.getAccount(screen));
        assertNull(MainService.tcpClient);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the old password the cloud now returns 5; with the new one it returns 0.
        assertEquals(5, logIn("secret1"));
        assertEquals(0, logIn("secret9"));
    }

    @Test
    public void mismatchedNewPasswordsAndAWrongOldOneChangeNothing() throws Exception {
        ChangePasswordActivity screen = open("secret1", "secret9", "secret99");
        Button confirm = (Button) screen.findViewById(R.id.confirm);
        confirm.performClick();
        // With new passwords of different lengths (7 and 8 characters) the error shown on the
        // first field is invalid_psw_len.
        assertEquals(screen.getString(R.string.invalid_psw_len), screen.newPasswordEdit1.getError().toString());
        screen.newPasswordEdit2.setText("secret8");
        confirm.performClick();
        // With equal lengths but different text ("secret9" against "secret8") the error becomes
        // invalid_psw_text.
        assertEquals(screen.getString(R.string.invalid_psw_text), screen.newPasswordEdit1.getError().toString());

        screen.oldPasswordEdit.setText("wrong1");
        screen.newPasswordEdit2.setText("secret9");
        confirm.performClick();
        String failed = screen.getString(R.string.change_psw_failded);
        // A wrong old password passes the local checks and is refused by the cloud. Only that
        // refusal shows the failure toast, so the test waits for it.
        assertTrue(AppHost.await(() -> failed.equals(AppHost.toast()), 15000));
        assertFalse(screen.isFinishing());
        assertNotNull(AppUtils.getAccount(screen));
        // The screen stays open, the account stays saved and the cloud keeps the old hash.
        assertEquals(CryptoUtils.encrypt("secret1"), host.cloud.account(PHONE).passwordMd5);
    }
}
