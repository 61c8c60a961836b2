/*
 * Logs in with router 1001 away from its LAN and sends fifteen router commands through
 * RouterProtocol, one at a time, each with its own callback. reaches sends a command, waits up to
 * 5000 ms for that callback's data, parses it as JSON and requires the opt and function the
 * command asked for. Each call waits before the next is sent, so a reply that lands in the wrong
 * callback shows up as a timeout or a mismatch naming the command.
 */
package com.belralio.app.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Off the router's LAN each router command goes through the cloud (3103), and MainService hands
 * the reply to the callback registered for that command by the reply's fname/opt/function.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterCommandDispatchTest {

    /**
     * Terminal MAC passed to every per-terminal command.
     */
    static final String MAC = "a4:5e:60:11:22:33";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        // Setup goes on only if login returns something other than -99.
        assertNotEquals(-99, host.login(1001));
        // the phone is away from home
        AppPreferences.getInstance().setAdShown(false);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** Sends one command and checks that its own callback gets the router's reply to it. */
    private void reaches(String opt, String function, Consumer<ResultCallback> send) throws Exception {
        // Array slot the lambda can write the reply into; null means no reply yet.
        final Object[] reply = {null};
        send.accept((code, data) -> reply[0] = data);
        assertTrue(opt + " " + function, AppHost.await(() -> reply[0] != null, 5000));
        // The data is JSON text from the router; its opt and function show which command it
        // answers.
        assertEquals(opt, JSON.parseObject((String) reply[0]).getString("opt"));
        assertEquals(function, JSON.parseObject((String) reply[0]).getString("function"));
    }

    @Test
    public void terminalAppQosAndSpeedTestRepliesReachTheirOwnCallback() throws Exception {
        RouterProtocol rp = RouterProtocol.getInstance();
        MainService s = host.service;
        reaches("host_nick", "set", cb -> rp.setTerminalName(1001, s, MAC, "Kid", cb, false));
        reaches("host_black", "set", cb -> rp.setHostBlack(1001, s, MAC, false, cb));
        // setHostPush, setHostPic, setAppQueue and getSysAppInfo are called without 1001, yet
        // their replies must still reach the right callback.
        reaches("host_push", "set", cb -> rp.setHostPush(s, cb, false, MAC));
        reaches("host_pic", "set", cb -> rp.setHostPic(MAC, "2", s, cb));
        reaches("vap_host", "set", cb -> rp.setVapHost(1001, s, true, MAC, cb));
        reaches("host_lt", "set", cb -> rp.setTerminalTime(1001, s, MAC, 1, null, null, null, null, null, cb));
        reaches("host_app", "get", cb -> rp.getHostApp(1001, s, MAC, "11", cb));
        reaches("app_black", "set", cb -> rp.setAppBlack(1001, s, MAC, "11", false, cb));
        reaches("app_white", "set", cb -> rp.setAppWhite(1001, s, MAC, "11", true, cb));
        reaches("app_lt", "set", cb -> rp.setAppTime(1001, s, MAC, "11", false, null, null, null, null, cb));
        reaches("app_queue", "set", cb -> rp.setAppQueue(s, 0, MAC, null, cb));
        reaches("qos", "get", cb -> rp.getQos(1001, s, cb));
        // testspeed is checked twice, set and then get, so only the reply's function tells these
        // two callbacks apart.
        reaches("testspeed", "set", cb -> rp.setTestSpeed(1001, s, cb));
        reaches("testspeed", "get", cb -> rp.getTestSpeed(1001, s, cb));
        reaches("sys_app_info", "get", cb -> rp.getSysAppInfo(s, cb));
    }
}
