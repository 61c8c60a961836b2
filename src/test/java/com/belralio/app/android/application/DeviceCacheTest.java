/*
 * Checks that the account's router list outlives the service that fetched it. After a login
 * through the bound service, whose result code 0 means success, the list is read once through that
 * service, which the inline note says keeps it. A second MainService is then built and created,
 * with no login of its own, and it must return both routers in the order they were added, with
 * names and online states.
 */
package com.belralio.app.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.MainService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routers of the account are kept on the phone for a service that has not logged in yet. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCacheTest {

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
    public void aRestartedServiceListsTheRoutersOfTheLastSession() throws Exception {
        // The account gets two routers, only the first of them online.
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        host.cloud.addRouter("13800000000", 1002, "Office", false);
        assertEquals(0, host.login());
        host.service.getBindedDevices(); // as the main tab reads it, which keeps the list

        // create() runs onCreate alone; nothing binds this service or logs it in.
        MainService restarted = Robolectric.buildService(MainService.class).create().get();
        List<Device> devices = restarted.getBindedDevices();
        assertEquals(2, devices.size());
        // The order matches the order in which the routers were added.
        assertEquals(1001, devices.get(0).getId());
        assertEquals("Home", devices.get(0).getName());
        assertTrue(devices.get(0).isOnline());
        assertEquals("Office", devices.get(1).getName());
        assertFalse(devices.get(1).isOnline());
    }
}
