package com.belralio.app.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the statistics upload: binding a router from the main screen reports where it stands. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        assertNotEquals(-99, host.login(1001));
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void bindingARouterReportsWhereItStands() throws Exception {
        // a new router set up on the phone (as ConfigWireLessActivity leaves it) is bound by the main tab
        AppPreferences.getInstance().setTempBindId(2002, app);
        AppPreferences.getInstance().setBindSsid("BelraLio-B2", app);
        host.open(MainActivity.class, null);
        assertTrue(AppHost.await(() -> host.cloud.account("13800000000").routers.containsKey(2002), 10000));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(121.5);
        here.setLatitude(31.25);
        // the bind's reply asks for one position: the phone goes on reporting where it stands
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(AppHost.await(() -> {
            shadowOf(locations).simulateLocation(here);
            return AppPreferences.getInstance().hasUpdateLocation(2002, app);
        }, 5000));
        assertEquals(1, host.http.stats.size());
        assertTrue(host.http.stats.get(0), host.http.stats.get(0).startsWith("/cystat/cy-router-data "));
        assertTrue(host.http.stats.get(0), host.http.stats.get(0).endsWith("=2002%2C121.5%2C31.25"));
    }
}
