package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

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

    @Test
    public void launcherShowsItsLayoutStartsTheServiceAndOpensTheGuideOnFirstRun() throws Exception {
        LauncherActivity launcher = host.open(LauncherActivity.class);
        // The version text shown is 2.5.3; CataloguesTest's update check compares a cloud release
        // against this same number.
        assertEquals("2.5.3", ((TextView) launcher.findViewById(R.id.ver_text)).getText().toString());
        // The launcher starts MainService as an ordinary started service, which the application's
        // shadow records.
        Intent service = shadowOf(launcher.getApplication()).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());

        ShadowActivity shadow = shadowOf(launcher);
        // On a first run the guide is started for a result, so only the for-result queue is read
        // here.
        assertTrue(AppHost.await(() -> shadow.peekNextStartedActivityForResult() != null, 5000));
        assertEquals(GuideActivity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void savedAccountLogsInThroughTheCloudAndOpensMain() throws Exception {
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        LauncherActivity context = Robolectric.buildActivity(LauncherActivity.class).get();
        // Saving the account and marking the instruction shown before the launcher opens makes it
        // log in rather than show the guide.
        AppHost.saveAccount(context);
        AppUtils.markInstructionShown(context);

        LauncherActivity launcher = host.open(LauncherActivity.class);
        ShadowActivity shadow = shadowOf(launcher);
        assertTrue(AppHost.await(() -> shadow.peekNextStartedActivity() != null, 15000));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // After login the service lists exactly one bound device, the router the cloud holds for
        // this account (id 1001).
        assertEquals(1, host.service.getBindedDevices().size());
        assertEquals(1001, host.service.getBindedDevices().get(0).getId());
    }

    @Test
    public void onAPhoneWithoutAMobileRadioTheServiceFollowsTheWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null TYPE_MOBILE entry leaves Wi-Fi as the only network the service can follow.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast receivers run on the main looper, so it is idled before the service's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // With Wi-Fi disconnected the service does not log in.
        assertFalse(host.service.isLoggedIn());
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The same broadcast with Wi-Fi connected leads the service to log in.
        assertTrue(host.service.isLoggedIn());
    }

    @Test
    public void mainActivityShowsItsFourTabs() {
        // The null intent returns the controller, already set up, so the screen's views exist.
        ActivityController<MainActivity> controller = host.open(MainActivity.class, null);
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        // The pager holds four pages, matching the four tab views checked next.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.tab_main));
        assertNotNull(main.findViewById(R.id.tab_discover));
        assertNotNull(main.findViewById(R.id.tab_security));
        assertNotNull(main.findViewById(R.id.tab_account));
        assertNotNull(main.getSupportFragmentManager().getFragments());
    }
}
