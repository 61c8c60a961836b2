/*
 * Covers the routers bound to the test account: binding one found on the LAN, renaming it and
 * unbinding it, all from the main tab. setUp adds the account and tearDown stops the host, so each
 * test starts with no routers bound. openMainTabOnHome binds router 1001 as "Home", logs in and
 * waits for two terminals, then hands back the MainFragment. The tests check each change in three
 * places: the cloud's record for the account, the service's bound-device list and the tab's views.
 */
package com.belralio.app.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.entities.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The routers bound to the account: bind one found on the LAN, rename it, unbind it. */
@RunWith(RobolectricTestRunner.class)
public class RouterListTest {

    private AppHost host;
    /**
     * Used to look up the connectivity and Wi-Fi system services whose shadows set the phone's
     * network.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The cloud account is added after the service is bound; login() with no router id later
        // signs in with it.
        host.bindService();
        host.cloud.addAccount("13800000000", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aRouterFoundOnTheLanIsBoundFromTheMainTab() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is what lets the tab show its bind prompt instead of an empty
        // state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Android reports an SSID wrapped in double quotes. The bound name checked below,
        // BelraLio-A1, has no quotes, so the app has to strip them.
        shadowOf(wifi).setSSID("\"BelraLio-A1\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals(0, host.login());
        MainActivity main = host.open(MainActivity.class);
        TextView bind = (TextView) main.findViewById(R.id.abnormal_action);
        // The prompt shows only once the tab has decided no router is bound, so the test polls for
        // up to 5 s.
        assertTrue(AppHost.await(() -> main.findViewById(R.id.abnormal_container).getVisibility() == View.VISIBLE, 5000));
        assertEquals(main.getString(R.string.bind), bind.getText().toString());

        bind.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Opens the search screen with the exact intent the tab started, so any extras the tab
        // added carry through.
        SearchActivity search = host.open(SearchActivity.class, next).get();
        search.findViewById(R.id.link_router).performClick();
        // The search screen finishing is the signal that linking went through before the cloud is
        // checked.
        assertTrue(AppHost.await(search::isFinishing, 5000));

        // back on the main tab (which the search rebuilt), the router is bound under its Wi-Fi name
        assertTrue(AppHost.await(() -> "BelraLio-A1".equals(host.cloud.account("13800000000").routers.get(1001)), 8000));
        // After the bind, the tab lives in a new MainActivity, so the instance is fetched again
        // instead of reusing main.
        MainActivity rebuilt = MainActivity.getInstance();
        TextView connected = (TextView) rebuilt.findViewById(R.id.device_num);
        assertTrue(AppHost.await(() -> "2".equals(connected.getText().toString()), 8000));
        assertEquals("BelraLio-A1", ((TextView) rebuilt.findViewById(R.id.show_ssid)).getText().toString());
        // Once a router is bound, the bind prompt must be gone.
        assertEquals(View.GONE, rebuilt.findViewById(R.id.abnormal_container).getVisibility());
        // the bind-success dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        // The service's first bound device must be the router id the cloud recorded.
        assertEquals(1001, host.service.getBindedDevices().get(0).getId());
    }

    private MainFragment openMainTabOnHome() throws InterruptedException {
        // The final true is the router's online flag, so the tab can reach it and count its two
        // terminals.
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        assertEquals(0, host.login());
        MainActivity main = host.open(MainActivity.class);
        TextView connected = (TextView) main.findViewById(R.id.device_num);
        assertTrue(AppHost.await(() -> "2".equals(connected.getText().toString()), 8000));
        // The main tab is found by type among the activity's fragments, since its position in that
        // list is not fixed.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                return (MainFragment) fragment;
            }
        }
        throw new AssertionError("no main tab");
    }

    @Test
    public void aBindReplyLandingAfterTheMainTabLeftItsScreenIsDropped() throws Exception {
        MainFragment tab = openMainTabOnHome();
        // commitNow removes the fragment synchronously, so it is already detached when the
        // callbacks below run against it.
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        // A successful bind reply for 1001 arriving late must not add a second entry; the one
        // bound by openMainTabOnHome stays the only one.
        new BindDeviceCallback(tab, new Device(1001, "Home", true), "Home", 1001).onResult(0, 1001);
        assertEquals(1, host.service.getBindedDevices().size());
        // so is the Wi-Fi reply of a dual-band router
        new ServiceEventCallback(tab).onResult(0, "{\"error\":0,\"wifi5g\":1}");
    }

    @Test
    public void theRouterIsRenamedFromTheMainTab() throws Exception {
        MainFragment tab = openMainTabOnHome();
        // Clicking rename opens the fragment's rename popup, whose content view holds the edit box
        // and the OK button.
        tab.getView().findViewById(R.id.iv_rename).performClick();
        View popup = tab.renamePopup.getContentView();
        ((EditText) popup.findViewById(R.id.edit_rename)).setText("Study");
        popup.findViewById(R.id.tv_ok).performClick();

        // The rename is confirmed on the cloud first, then on the tab's title, then in the
        // service's list, each polled or read in that order.
        assertTrue(AppHost.await(() -> "Study".equals(host.cloud.account("13800000000").routers.get(1001)), 5000));
        assertTrue(AppHost.await(() -> "Study".equals(tab.showSsidText.getText().toString()), 5000));
        assertEquals("Study", host.service.getBindedDevices().get(0).getName());
    }

    @Test
    public void unbindingTheLastRouterLeavesTheMainTabAskingForOne() throws Exception {
        MainFragment tab = openMainTabOnHome();
        // Tapping the router's name opens the device popup, whose list holds one row per bound
        // router.
        tab.showSsidText.performClick();
        ListView list = (ListView) tab.devicePopup.getContentView().findViewById(R.id.main_frag_lv_device);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Home", ((TextView) row.findViewById(R.id.tv_device)).getText().toString());
        // The unbind button asks for confirmation, so the dialog's positive button is pressed
        // next.
        row.findViewById(R.id.btn_main_unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppHost.await(() -> host.cloud.account("13800000000").routers.isEmpty(), 5000));
        // the unbind reply empties the list and the count together; a later refresh of the tab may count again
        assertTrue(AppHost.await(() -> host.service.getBindedDevices().isEmpty(), 5000));
        // Read at once after the service list empties, because the reply that empties the list
        // sets the count in the same step.
        assertEquals("0", tab.deviceNumText.getText().toString());
        View bindPrompt = tab.getView().findViewById(R.id.abnormal_container);
        // The bind prompt may show only after a later refresh, so it gets the longer 8 s wait.
        assertTrue(AppHost.await(() -> bindPrompt.getVisibility() == View.VISIBLE, 8000));
    }
}
