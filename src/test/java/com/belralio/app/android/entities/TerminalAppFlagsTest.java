/*
 * Checks how Terminal and App read the router's flag strings, where each character position is one
 * boolean and 'T' means set. Objects are built by parsing JSON with fastjson, so the getters are
 * read exactly as the app would after a reply. The tests also cover writing one terminal flag back
 * and the order Terminal's natural sort gives.
 */
package com.belralio.app.android.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The flag strings the router sends for terminals and apps, read by position ('T' set). */
public class TerminalAppFlagsTest {

    private static Terminal terminal(String name, String flag, long uptime) {
        // Builds the JSON by string concatenation, so the name and flag must not contain quotes.
        return JSON.parseObject("{\"name\":\"" + name + "\",\"flag\":\"" + flag + "\",\"uptime\":" + uptime + "}",
                Terminal.class);
    }

    @Test
    public void terminalFlagsReadTheirOwnPositionAndPushChangesOnlyItsOwn() {
        // 0 self, 1 connected, 2 blacklisted, 3 selfish, 4 speed, 5 time, 6 remark, 7 push, 8 guest, 9 wireless, 10 5G, 11 guest auth
        Terminal t = terminal("a", "TTFTFTFFTFTT", 0);
        assertTrue(t.isSelf());
        assertTrue(t.isConnected());
        assertFalse(t.isInblacklist());
        assertTrue(t.isSeflfish());
        assertFalse(t.isRestrict_speed());
        assertTrue(t.isRestrict_time());
        assertFalse(t.isRemakNameUsed());
        assertFalse(t.isConectPush());
        assertTrue(t.isInGuest());
        assertFalse(t.isWireLess());
        assertTrue(t.isIn5g());
        assertTrue(t.isGuestAuth());

        t.setConnectPush(true);
        // Setting push turns only position 7 from F to T; all other characters stay unchanged, and
        // clearing it gives back the original string.
        assertEquals("TTFTFTFTTFTT", t.getFlag());
        assertTrue(t.isConectPush());
        t.setConnectPush(false);
        assertEquals("TTFTFTFFTFTT", t.getFlag());
        // a short (old firmware) flag has no guest positions
        assertFalse(terminal("b", "FTFFFFFFF", 0).isInGuest());
    }

    @Test
    public void terminalListPutsConnectedThenAllowedThenNewestFirst() {
        List<Terminal> list = new ArrayList<>();
        // This one is not connected (position 1 is F), yet it has the highest uptime, 900. It
        // sorts last, so connection outranks uptime.
        list.add(terminal("offline", "FFFFFFFF", 900));
        // Connected but blacklisted (position 2): it goes after both allowed terminals despite its
        // uptime of 800.
        list.add(terminal("blocked", "FTTFFFFF", 800));
        list.add(terminal("old", "FTFFFFFF", 100));
        list.add(terminal("new", "FTFFFFFF", 500));
        // Trace: connected and allowed first, with uptime 500 before 100, then blocked, then
        // offline, which gives "new old blocked offline".
        Collections.sort(list);
        StringBuilder order = new StringBuilder();
        for (Terminal t : list) {
            order.append(t.getName()).append(' ');
        }
        assertEquals("new old blocked offline ", order.toString());
    }

    @Test
    public void appFlagsReadTheirOwnPosition() {
        // 0 connected, 1 blacklisted, 2 speed, 3 time, 4 whitelisted
        App app = JSON.parseObject("{\"flag\":\"TFTFT\"}", App.class);
        assertTrue(app.isConnected());
        assertFalse(app.isInblacklist());
        assertTrue(app.isRestrict_speed());
        assertFalse(app.isRestrict_time());
        assertTrue(app.isInWhitelist());
        // Position 2 of this string is F but is not asserted; only the other four flip.
        app = JSON.parseObject("{\"flag\":\"FTFTF\"}", App.class);
        assertFalse(app.isConnected());
        assertTrue(app.isInblacklist());
        assertTrue(app.isRestrict_time());
        assertFalse(app.isInWhitelist());
    }
}
