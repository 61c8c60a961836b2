/*
 * Covers sharing a router between accounts against the host's stub cloud, whose Account records
 * hold each owner's shares per router, the routers an account can use and who shared them. One
 * test adds and removes a share through the share screen's list and dialogs and checks both sides
 * in the cloud. Another checks that the account settings' share entry opens the share screen for
 * the router's owner but only shows a refusal to an account the router was shared with. The last
 * checks the text sent when Wi-Fi details are shared by SMS.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.newversion.activities.AccountSetActivity;
import com.belralio.stubs.CloudServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.belralio.app.android.R;

/**
 * The owner of a router shares it with another account, sees the list, and takes it back; the
 * account settings share the router's Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAccountActivityTest {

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

    /**
     * Builds a fresh row view from the adapter instead of reading on-screen children, and returns
     * its name text.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void theOwnerAddsASharedAccountThenDeletesIt() throws Exception {
        CloudServer.Account friend = host.cloud.addAccount("13900000000", "friend1");
        // A built but never created activity, used only as the context passed to signIn; the
        // screen under test is opened afterwards.
        ShareAccountActivity share = Robolectric.buildActivity(ShareAccountActivity.class).get();
        host.signIn(share, 1001);
        share = host.open(ShareAccountActivity.class);
        ListView list = (ListView) share.findViewById(R.id.lv_share_account);
        // The adapter is set once the list has loaded, and its count of 0 means no share yet.
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 5000));
        assertEquals(0, list.getAdapter().getCount());

        share.findViewById(R.id.iv_add_share_account).performClick();
        // The add dialog is the latest one shown.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.name)).setText("13900000000");
        add.findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(() -> list.getAdapter().getCount() == 1, 5000));
        assertEquals("13900000000", row(list, 0));
        // The cloud records the share on the owner's side under router 1001 and gives the friend
        // the router under its name.
        assertEquals(Collections.singletonList("13900000000"), host.cloud.account("13800000000").shares.get(1001));
        assertEquals("Home", friend.routers.get(1001));

        // The delete icon belongs to a row built fresh from the adapter; its click opens a confirm
        // dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(() -> list.getAdapter().getCount() == 0, 5000));
        assertTrue(host.cloud.account("13800000000").shares.get(1001).isEmpty());
        // Both sides of the share are undone.
        assertTrue(friend.routers.isEmpty());
    }

    /** Opens the account settings as the given account and taps its share entry. */
    private AccountSetActivity tapShareAs(String name, String password) throws InterruptedException {
        // Gives the stub router a firmware status before the settings screen opens.
        host.router.put("system/firmstatus", "{\"localfirm_version\":\"1.24.1\"}");
        int[] result = {-99};
        // loginWithPassword, not the reset variant used elsewhere; -99 holds until the callback
        // reports a code.
        host.service.loginWithPassword(name, password, true, (code, data) -> result[0] = code);
        assertTrue(AppHost.await(() -> result[0] == 0, 15000));
        AccountSetActivity settings = host.open(AccountSetActivity.class);
        // A bare 500 ms pause: the condition is never true, so await just waits out its timeout
        // and its result is ignored, giving the screen time to load.
        AppHost.await(() -> false, 500);
        settings.findViewById(R.id.share_accout).performClick();
        return settings;
    }

    @Test
    public void onlyTheRoutersMainUserMayShareIt() throws Exception {
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        CloudServer.Account friend = host.cloud.addAccount("13900000000", "friend1");
        // Sets up the share by hand on both sides: the owner's share list, the friend's router and
        // sharedBy pointing at the owner's user id.
        host.cloud.account("13800000000").shares.put(1001, new java.util.concurrent.CopyOnWriteArrayList<>(
                Collections.singletonList("13900000000")));
        friend.routers.put(1001, "Home");
        friend.sharedBy.put(1001, host.cloud.account("13800000000").userId);

        AccountSetActivity asFriend = tapShareAs("13900000000", "friend1");
        assertTrue(AppHost.await(() -> asFriend.getString(R.string.can_not_share).equals(AppHost.toast()), 5000));
        assertNull(shadowOf(asFriend).getNextStartedActivity());
        // The friend's tap leaves selectedTab holding the owner's user id.
        assertEquals(host.cloud.account("13800000000").userId, AppPreferences.getInstance().selectedTab);

        // AppPreferences is a singleton, so the value is cleared before the owner's run to keep
        // the two taps apart.
        AppPreferences.getInstance().selectedTab = 0;
        AccountSetActivity asOwner = tapShareAs("13800000000", "secret1");
        assertTrue(AppHost.await(() -> shadowOf(asOwner).peekNextStartedActivity() != null, 5000));
        assertEquals(ShareAccountActivity.class.getName(),
                shadowOf(asOwner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSharedWifiTextBeginsWithItsHeading() throws Exception {
        host.signIn(RuntimeEnvironment.getApplication(), 1001);
        AccountSetActivity settings = host.open(AccountSetActivity.class);
        View shareWifi = settings.findViewById(R.id.share_wifi);
        // The wait checks the shadow for a listener, so the click below does not land on a view
        // that has none yet.
        assertTrue(AppHost.await(() -> shadowOf(shareWifi).getOnClickListener() != null, 5000));
        shareWifi.performClick();
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sms) != null, 5000));
        // The sms option starts an activity whose sms_body extra carries the text.
        ShadowDialog.getLatestDialog().findViewById(R.id.sms).performClick();
        String text = shadowOf(settings).getNextStartedActivity().getStringExtra("sms_body");
        // Passing text as the message shows the actual body if the check fails; only the first
        // three lines are fixed, heading, network name and password, each ending in a newline.
        assertTrue(text, text.startsWith(settings.getString(R.string.wifi_share_title) + "\n"
                + settings.getString(R.string.wifi_share_account) + "BelraLio-A1\n"
                + settings.getString(R.string.wifi_share_password) + "homewifi1\n"));
    }
}
