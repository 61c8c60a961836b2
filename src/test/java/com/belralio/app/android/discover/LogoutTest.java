/*
 * Covers leaving an account and the Me tab, each starting from loggedIn(), which creates account
 * 13800000000 with online router 1001, logs in through the service and opens MainActivity with the
 * account saved and the instruction marked as shown. One test logs out and follows the launcher to
 * search. Another signs in the same account over raw sockets to the cloud's login and keep ports
 * and expects this phone to be put out. The last two read the WAN mode and address and place a
 * call.
 */
package com.belralio.app.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.LauncherActivity;
import com.belralio.app.android.activities.LoginActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** The main screen after the account 13800000000 logged in, as the app leaves it saved. */
    private MainActivity loggedIn() throws Exception {
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        // Starts at -2 so that only a callback reporting 0 ends the wait.
        AtomicInteger result = new AtomicInteger(-2);
        host.service.loginWithPasswordReset("13800000000", "secret1", true, (code, data) -> result.set(code), true);
        assertTrue(AppHost.await(() -> result.get() == 0, 15000));
        MainActivity main = host.open(MainActivity.class);
        // Saving the account and marking the instruction shown leave the app as a returning user
        // would.
        AppHost.saveAccount(main);
        AppUtils.markInstructionShown(main);
        // Waits for the activity to be bound to the service before the tests click.
        assertTrue(AppHost.await(() -> main.getService() != null, 5000));
        return main;
    }

    @Test
    public void logoutForgetsTheAccountAndTheNextStartGoesToSearch() throws Exception {
        MainActivity main = loggedIn();
        main.findViewById(R.id.tab_account).performClick();
        main.findViewById(R.id.tv_logout).performClick();
        // Logout finishes the main screen, clears the saved account and the static client, and
        // starts the login screen.
        assertTrue(AppHost.await(main::isFinishing, 5000));

        assertNull(AppUtils.getAccount(main));
        assertNull(MainService.tcpClient);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LauncherActivity launcher = host.open(LauncherActivity.class);
        ShadowActivity shadow = shadowOf(launcher);
        // The launcher starts its next screen asynchronously; peek leaves the intent in place for
        // getNextStartedActivity to take.
        assertTrue(AppHost.await(() -> shadow.peekNextStartedActivity() != null, 5000));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // With no saved account the launcher goes to search and flags that a login is needed.
        assertTrue(next.getBooleanExtra("need_login", false));
    }

    @Test
    public void aLoginOnAnotherPhoneSignsThisOneOutToTheLoginScreen() throws Exception {
        MainActivity main = loggedIn();
        // the other phone: key, login (3002 -> 3003 with the user id, 3004 with the keep port's
        // check), then the keep login 3101; packets are [u16 len][u16 cmd][u32 seq][body]
        try (Socket login = new Socket("127.0.0.1", host.cloud.loginPort());
             Socket keep = new Socket("127.0.0.1", host.cloud.keepPort())) {
            DataInputStream in = new DataInputStream(login.getInputStream());
            byte[] name = "13800000000".getBytes(StandardCharsets.US_ASCII);
            byte[] md5 = CryptoUtils.encrypt("secret1").getBytes(StandardCharsets.US_ASCII);
            // The 10 covers the 8-byte header and the two length bytes; with the 11-byte name the
            // packet is 21 plus the hash's length.
            int length = 10 + name.length + md5.length;
            ByteBuffer packet = ByteBuffer.allocate(length).putShort((short) length).putShort((short) 3002).putInt(0).put((byte) name.length).put(name).put((byte) md5.length).put(md5);
            // The length field counts its own two bytes, so two less remain to be read; the key is
            // read and dropped.
            in.readFully(new byte[in.readUnsignedShort() - 2]); // the key
            login.getOutputStream().write(packet.array());
            ByteBuffer loggedIn = ByteBuffer.wrap(new byte[in.readUnsignedShort() - 2]);
            in.readFully(loggedIn.array());
            ByteBuffer redirect = ByteBuffer.wrap(new byte[in.readUnsignedShort() - 2]);
            in.readFully(redirect.array());
            // A 12-byte packet: length, command 3101 and two ints taken at fixed offsets of the
            // 3003 and 3004 replies.
            keep.getOutputStream().write(ByteBuffer.allocate(12).putShort((short) 12).putShort((short) 3101)
                    .putInt(loggedIn.getInt(4)).putInt(redirect.getInt(8)).array());
            assertTrue(AppHost.await(main::isFinishing, 5000));
        }
        // Being put out shows the kick toast, clears the saved account and returns to the login
        // screen.
        assertEquals(main.getString(R.string.app_kick_offline), AppHost.toast());
        assertNull(AppUtils.getAccount(main));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMeTabShowsTheRoutersWanModeAndAddress() throws Exception {
        MainActivity main = loggedIn();
        // the home tab has found the router online, as a user sees before turning to Me
        TextView connected = (TextView) main.findViewById(R.id.device_num);
        // The home tab must first show 2 connected devices, waited for up to ten seconds, before
        // the Me tab is opened.
        assertTrue(AppHost.await(() -> "2".equals(connected.getText().toString()), 10000));
        main.findViewById(R.id.tab_account).performClick();
        TextView mode = (TextView) main.findViewById(R.id.tv_wan_mode);
        assertTrue(AppHost.await(() -> main.getString(R.string.dynamic_ip).equals(mode.getText().toString()), 5000));
        // The Me tab reports a dynamic IP WAN mode and the router's outside address.
        assertEquals("100.64.1.20", ((TextView) main.findViewById(R.id.tv_out_ip)).getText().toString());
    }

    @Test
    public void callUsCallsTheCustomerServiceNumber() throws Exception {
        MainActivity main = loggedIn();
        main.findViewById(R.id.tab_account).performClick();
        main.findViewById(R.id.connect_chuyun).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials tel: followed by the number held in the app's strings.
        assertEquals("tel:" + main.getString(R.string.tel_num), call.getDataString());
    }
}
