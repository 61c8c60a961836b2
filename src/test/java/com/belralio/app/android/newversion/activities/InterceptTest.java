/*
 * Covers the shield tab's intercepted-address and blacklist screens against the simulated router.
 * Tests either sign in or join the router LAN, then open MainActivity or the list activities
 * directly with the num and web_data extras the tab passes. What reaches the router is checked in
 * host.router.unnamed, where entries travel as numbered fields such as url_1 and mac_1. The
 * assertions look at suffix 1 and at the absence of suffix 2. The shield helper returns null until
 * the tab's fragment has a view, so callers poll it.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.discover.ShieldFragment;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Intercepted web addresses and the router's blacklist, from the shield tab. */
@RunWith(RobolectricTestRunner.class)
public class InterceptTest {

    /**
     * Per-test fixtures; unlike the other suites, each test here picks for itself whether to sign
     * in or join the LAN.
     */
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void theShieldTabCountsTheBlacklistAndAnEntryIsDeleted() throws Exception {
        host.signIn(app, 1001);
        MainActivity main = host.open(MainActivity.class);
        // Moving the shared pager to index 2 brings up the shield tab, which the helper then
        // finds.
        MainActivity.viewPager.setCurrentItem(2);
        // The result isn't asserted here; a fragment that never appeared would fail at the next
        // line.
        AppHost.await(() -> shield(main) != null, 2000);
        TextView count = (TextView) shield(main).getView().findViewById(R.id.blackuser_count);
        // The count text is filled asynchronously, so it is polled until it reads 2.
        assertTrue(AppHost.await(() -> "2".equals(count.getText().toString()), 5000));

        // a device refresh sets the row back to its version check until the list comes again
        View row = shield(main).getView().findViewById(R.id.rl_blackweb);
        // The click is repeated on each poll until one of them starts the blacklist screen for a
        // result.
        assertTrue(AppHost.await(() -> row.performClick() && shadowOf(main).peekNextStartedActivityForResult() != null, 5000));
        Intent toBlack = shadowOf(main).getNextStartedActivityForResult().intent;
        // The count reaches the blacklist screen as the num extra; 0 is only the fallback when it
        // is missing.
        assertEquals(2, toBlack.getIntExtra("num", 0));
        InterceptBlackActivity black = host.open(InterceptBlackActivity.class, toBlack).get();
        ListView list = (ListView) black.findViewById(R.id.lv_intercept_web);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));
        // badurl_count is a format string filled with the count as text, here "2".
        assertEquals(String.format(black.getString(R.string.badurl_count), "2"),
                ((TextView) black.findViewById(R.id.tv_intercept_num)).getText().toString());

        black.findViewById(R.id.tv_edit).performClick();
        // In edit mode, clicking the checkbox of row 1 marks the second entry; getView builds a
        // fresh row for it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.checkbox_bad).performClick();
        // the row scrolled off and back shows its check
        assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.checkbox_bad)).isChecked());
        black.findViewById(R.id.tv_del).performClick();
        assertTrue(AppHost.await(() -> black.getString(R.string.del_ok).equals(AppHost.toast()), 5000));
        // the delete's command is left blank in the app; its entries are sent by name
        Map<String, String> sent = host.router.unnamed.get(host.router.unnamed.size() - 1);
        // Only the checked second entry is sent, numbered from 1, with its MAC and destination
        // port; the absent url_2 shows no other entry went out.
        assertEquals("worse.example/b", sent.get("url_1"));
        assertEquals("3c:07:54:44:55:66", sent.get("mac_1"));
        assertEquals("8080", sent.get("dport_1"));
        assertTrue(!sent.containsKey("url_2"));
    }

    @Test
    public void anInterceptedAddressIsBlacklistedWithItsMacInPairs() throws Exception {
        host.signIn(app, 1001);
        // as the shield tab opens it
        String urls = "[{\"url\":\"http://phish.example/login\",\"date\":1500000000,\"mac\":\"a45e60112233\",\"ip\":\"192.168.10.21\","
                + "\"port\":50000,\"dest_ip\":\"203.0.113.9\",\"dest_port\":443,\"name\":\"钓鱼\",\"en_name\":\"phishing\",\"count\":3}]";
        // The extras carry the count and the JSON list the shield tab would pass; the one entry
        // has a bare 12-digit MAC and a date in epoch seconds.
        InterceptActivity intercept = host.open(InterceptActivity.class,
                new Intent(app, InterceptActivity.class).putExtra("num", 1).putExtra("web_data", urls)).get();
        ListView list = (ListView) intercept.findViewById(R.id.lv_intercept_web);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));

        shadowOf(list).performItemClick(0);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("203.0.113.9", ((TextView) info.findViewById(R.id.ip_value)).getText().toString());
        // The expected time is the same epoch second formatted in the device's zone, so the
        // assertion holds in any time zone.
        assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(1500000000).atZone(ZoneId.systemDefault())),
                ((TextView) info.findViewById(R.id.time_value)).getText().toString());
        info.findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(() -> !host.router.unnamed.isEmpty(), 5000));
        // Index 0 is the first request; nothing was sent before the confirm.
        Map<String, String> sent = host.router.unnamed.get(0);
        assertEquals("a4:5e:60:11:22:33", sent.get("mac_1"));
        assertEquals("phish.example/login", sent.get("url_1"));
        assertEquals("phishing", sent.get("type_en_1"));
        assertEquals("203.0.113.9", sent.get("daddr_1"));
    }

    @Test
    public void moreThanEightBlacklistEntriesAreNotDeletedAtOnce() throws Exception {
        host.joinRouterLan(app, 1001);
        // Builds nine entries with a comma before each one but the first.
        StringBuilder nine = new StringBuilder("[");
        for (int i = 0; i < 9; i++) {
            nine.append(i == 0 ? "" : ",").append("{\"url\":\"site").append(i)
                    .append(".example\",\"type\":\"诈骗\",\"type_en\":\"fraud\",\"mac\":\"a4:5e:60:11:22:33\"}");
        }
        InterceptBlackActivity black = host.open(InterceptBlackActivity.class,
                new Intent(app, InterceptBlackActivity.class).putExtra("num", 9).putExtra("web_data", nine + "]")).get();
        ListView list = (ListView) black.findViewById(R.id.lv_intercept_web);
        black.findViewById(R.id.tv_edit).performClick();
        // Delete with nothing checked is refused with the no_delete toast.
        black.findViewById(R.id.tv_del).performClick();
        assertEquals(black.getString(R.string.no_delete), AppHost.toast());
        for (int i = 0; i < 9; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.checkbox_bad).performClick();
        }
        black.findViewById(R.id.tv_del).performClick();
        // The condition never holds, so this only lets 300 ms pass for asynchronous work before
        // the toast is read.
        AppHost.await(() -> false, 300);
        // With all nine checked, the delete is refused with the over-eight message and no request
        // reaches the router.
        assertEquals(black.getString(R.string.del_isup_8), AppHost.toast());
        assertTrue(host.router.unnamed.isEmpty());
    }

    /**
     * Scans the fragment manager for a ShieldFragment that already has a view, and returns null
     * when there is none.
     */
    private static ShieldFragment shield(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShieldFragment && fragment.getView() != null) {
                return (ShieldFragment) fragment;
            }
        }
        return null;
    }
}
