package com.belralio.app.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.util.ServerConfig;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud's online/offline pushes (3106) reach the router list and the main tab. */
@RunWith(RobolectricTestRunner.class)
public class StatusPushTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", false);
        // away from the router's LAN: the router is reached through the cloud only
        ServerConfig.ROUTER_HOST = "127.0.0.1:1";
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Lets the app's clock run on by seconds (replies still in flight land in between) until
     * the main tab shows its offline banner, for at most 25 s of the app's time.
     */
    private static boolean offlineShown(MainActivity main) throws InterruptedException {
        View offline = main.findViewById(R.id.offline_mode);
        for (int i = 0; i < 25 && offline.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        return offline.getVisibility() == View.VISIBLE;
    }

    @Test
    public void anOfflineRouterComingOnlineShowsAtOnceOnTheMainTab() throws Exception {
        assertEquals(0, host.login());
        assertFalse(host.service.getBindedDevices().get(0).isOnline());
        MainActivity main = host.open(MainActivity.class);
        View offline = main.findViewById(R.id.offline_mode);
        // the router does not answer: after the app's 15 s wait the tab says so
        assertTrue(offlineShown(main));
        assertFalse(host.service.getBindedDevices().get(0).isOnline());

        host.cloud.pushStatus(1001, true);
        TextView connected = (TextView) main.findViewById(R.id.device_num);
        // well before the next 15 s retry
        assertTrue(AppHost.await(() -> "2".equals(connected.getText().toString()), 5000));
        assertEquals(View.GONE, offline.getVisibility());
        assertTrue(host.service.getBindedDevices().get(0).isOnline());
    }

    @Test
    public void whileTheRouterIsOfflineTheMainTabShowsItsLastTerminals() throws Exception {
        host.cloud.pushStatus(1001, true);
        assertEquals(0, host.login());
        MainActivity main = host.open(MainActivity.class);
        TextView connected = (TextView) main.findViewById(R.id.device_num);
        assertTrue(AppHost.await(() -> "2".equals(connected.getText().toString()), 8000));

        host.cloud.pushStatus(1001, false);
        assertTrue(offlineShown(main));
        // the terminals the router last reported, all offline now, show on asking for them
        assertTrue(MainTabTest.terminalNames(main).isEmpty());
        MainFragment tab = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        tab.checkMoreText.performClick();
        List<String> names = MainTabTest.terminalNames(main);
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.get(0).endsWith("Phone") && names.get(1).endsWith("Laptop"));
    }
}
