/*
 * Drives the main tab against the host's simulated router and cloud and checks what it draws: the
 * router's name, its speeds, its connected count and its terminal rows. Each test gets a fresh
 * AppHost with its service bound in setUp, and the host is stopped in tearDown. The tests log in
 * as router 1001, open MainActivity and poll the views until the asynchronous replies land.
 * terminalNames reads the list's rows as they are drawn, and StatusPushTest reuses it.
 */
package com.belralio.app.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.LauncherActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.util.ServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/** The main tab shows the bound router, its speeds and the terminals it reports. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /**
     * A new host per test, so router data edited by one test never reaches another.
     */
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

    /** The names of the terminals the main tab's list shows, as drawn. */
    static List<String> terminalNames(MainActivity main) {
        // Builds each group row fresh through the adapter instead of reading on-screen children,
        // so rows not yet laid out are still counted.
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.terminal_list);
        List<String> names = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A list with no adapter yet yields an empty list rather than a NullPointerException,
        // which lets callers poll this until the count they want appears.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            View row = adapter.getGroupView(i, false, null, list);
            // Only the row's name view is read; the child rows are never asked for.
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private void assertShowsRouter(MainActivity main) throws InterruptedException {
        TextView connected = (TextView) main.findViewById(R.id.device_num);
        // Waits up to 10 s for the connected count to read "2". The other fields are then read at
        // once, on the assumption that they fill from the same reply as the count.
        assertTrue(AppHost.await(() -> "2".equals(connected.getText().toString()), 10000));
        assertEquals("Home", ((TextView) main.findViewById(R.id.show_ssid)).getText().toString());
        assertEquals("310", ((TextView) main.findViewById(R.id.down_speed)).getText().toString());
        assertEquals("64", ((TextView) main.findViewById(R.id.up_speed)).getText().toString());
        List<String> names = terminalNames(main);
        assertEquals(2, names.size());
        // Only the suffixes are checked, so any text drawn before each name is allowed; the list
        // text goes into the failure message.
        assertTrue(names.toString(), names.get(0).endsWith("Phone") && names.get(1).endsWith("Laptop"));
    }

    @Test
    public void onTheRoutersLanTheMainTabAsksTheRouterDirectly() throws Exception {
        // A return of 0 is what each test here expects from a successful login.
        assertEquals(0, host.login(1001));
        // With the router reachable directly, the ad flag is expected to be set; the cloud-relay
        // test below expects it unset.
        assertTrue(AppPreferences.getInstance().isAdShown());
        assertShowsRouter(host.open(MainActivity.class));
    }

    @Test
    public void awayFromTheRoutersLanTheCloudRelaysTheMainTabsQuery() throws Exception {
        // the phone's network has no router: only the cloud reaches it
        ServerConfig.ROUTER_HOST = "127.0.0.1:1";
        // Setting the host to port 1 on loopback makes the direct route fail, so the same values
        // must arrive through the cloud instead.
        assertEquals(0, host.login(1001));
        assertEquals(false, AppPreferences.getInstance().isAdShown());
        assertShowsRouter(host.open(MainActivity.class));
    }

    @Test
    public void aTerminalTheRouterReportsWithoutAppsIsListedAndRefreshed() throws Exception {
        // Strips the "apps" array from the second terminal in the router's seeded reply; both rows
        // must still appear within 10 s.
        host.router.get("system/main").getJSONArray("terminals").getJSONObject(1).remove("apps");
        assertEquals(0, host.login(1001));
        MainActivity main = host.open(MainActivity.class);
        assertTrue(AppHost.await(() -> terminalNames(main).size() == 2, 10000));
    }

    @Test
    public void aMainScreenBuiltAgainAloneAnswersARefreshOfAll() throws Exception {
        assertEquals(0, host.login(1001));
        // A null intent gives back the controller rather than the activity, which the recreate
        // below needs.
        ActivityController<MainActivity> screen = host.open(MainActivity.class, null);
        screen.recreate();
        LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(new Intent("refresh_all"));
        // Running the main looper dry delivers the local broadcast and whatever it starts before
        // the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLongPressOnThePhonesOwnTerminalOnlyWarns() throws Exception {
        // the phone's Wi-Fi MAC is the seed's Phone terminal, which the router reports in lower case
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // This MAC matches the Phone terminal, which the list sorts first, so group 0 below is the
        // phone's own row.
        shadowOf(wifi).setMacAddress("a4:5e:60:11:22:33");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals(0, host.login(1001));
        MainActivity main = host.open(MainActivity.class);
        assertTrue(AppHost.await(() -> terminalNames(main).size() == 2, 10000));
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.terminal_list);
        // Calls the long-press listener directly with group 0's packed position; the row view
        // argument is null.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, ExpandableListView.getPackedPositionForGroup(0));
        assertEquals(main.getString(R.string.can_not_operate_local), AppHost.toast());
    }
}
