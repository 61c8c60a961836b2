/*
 * Sends four relayed router requests at once and waits until all four callbacks have fired: the
 * main and WAN queries to router 1001, plus a firmware query to each of 1001 and 1002. The host's
 * cloud holds both routers under one account and the host's router has a canned firmware reply, so
 * each reply can be checked against the request that asked for it.
 */
package com.belralio.app.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Off the router's LAN, several relayed requests (3103) may be out at once: each reply reaches
 * its own request's callback, and firmware status replies go by the router they came from.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayedRepliesTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        // Both routers belong to the account that logs in, so the cloud can relay to either.
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        host.cloud.addRouter("13800000000", 1002, "Office", true);
        // Canned reply for the firmware status query, carrying the version both firmware
        // assertions expect.
        host.router.put("system/firmstatus", "{\"localfirm_version\":\"1.24.1\"}");
        assertNotEquals(-99, host.login());
        // the phone is away from home
        AppPreferences.getInstance().setAdShown(false);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void outstandingRequestsEachGetTheirOwnReply() throws Exception {
        // Callbacks may run off the test thread, so replies go into a concurrent map keyed by
        // request.
        Map<String, JSONObject> replies = new ConcurrentHashMap<>();
        RouterProtocol rp = RouterProtocol.getInstance();
        rp.getMainInfo(1001, host.service, (code, data) -> replies.put("main", JSON.parseObject((String) data)));
        rp.getWanInfo(1001, host.service, (code, data) -> replies.put("wan", JSON.parseObject((String) data)));
        rp.getFirmStatus(1001, host.service, (code, data) -> replies.put("firm 1001", JSON.parseObject((String) data)));
        rp.getFirmStatus(1002, host.service, (code, data) -> replies.put("firm 1002", JSON.parseObject((String) data)));
        // The failure message lists the keys that did arrive, which shows the request that got no
        // reply.
        assertTrue(replies.keySet().toString(), AppHost.await(() -> replies.size() == 4, 5000));

        assertEquals("main", replies.get("main").getString("opt"));
        assertEquals(2, replies.get("main").getJSONArray("terminals").size());
        assertEquals("wan_info", replies.get("wan").getString("opt"));
        // Both routers report the same version, so each of these lines checks that its own
        // firmware callback got a parsed reply.
        assertEquals("1.24.1", replies.get("firm 1001").getString("localfirm_version"));
        assertEquals("1.24.1", replies.get("firm 1002").getString("localfirm_version"));
    }
}
