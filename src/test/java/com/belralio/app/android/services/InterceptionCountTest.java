/*
 * Runs MainService.getInterception against the host's cloud with an account signed in for router
 * 1001, and checks what the callback receives. For a router whose counts the cloud holds, the
 * callback gets code 0 and a list of Interception in the cloud's order. For router 2002 it gets
 * code -1.
 */
package com.belralio.app.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.entities.Interception;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud's counts of what a router intercepted, by type (3117). */
@RunWith(RobolectricTestRunner.class)
public class InterceptionCountTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh host whose service is bound and signed in before any request;
        // tearDown stops it so nothing carries over to the next test.
        host = new AppHost();
        host.bindService();
        host.signIn(RuntimeEnvironment.getApplication(), 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void countsPerTypeForARouterOfTheAccountOnlyForIt() throws Exception {
        // LinkedHashMap keeps type 1 before type 4, the order in which the assertions index the
        // returned list.
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        counts.put(1, 3);
        // 70000 is above 65535, so it comes back intact only if the count travels in more than 16
        // bits.
        counts.put(4, 70000);
        host.cloud.interceptions.put(1001, counts);
        // The callback runs later, so code and data go into array slots the lambda can write to.
        Object[] reply = new Object[2];
        host.service.getInterception(1001, (code, data) -> {
            reply[0] = code;
            reply[1] = data;
        });
        assertTrue(AppHost.await(() -> reply[0] != null, 5000));
        assertEquals(0, reply[0]);
        @SuppressWarnings("unchecked")
        List<Interception> got = (List<Interception>) reply[1];
        assertEquals(2, got.size());
        assertEquals(1, got.get(0).getType());
        assertEquals(3, got.get(0).getNumber());
        assertEquals(4, got.get(1).getType());
        assertEquals(70000, got.get(1).getNumber());

        // Cleared so that the wait below sees only the second reply.
        reply[0] = null;
        host.service.getInterception(2002, (code, data) -> reply[0] = code);
        assertTrue(AppHost.await(() -> reply[0] != null, 5000));
        assertEquals(-1, reply[0]);
    }
}
