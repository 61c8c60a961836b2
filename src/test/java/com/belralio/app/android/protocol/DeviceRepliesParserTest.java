/*
 * Feeds MessageParser hand-built cloud frames for router commands and checks the Android messages
 * it posts to a handler. Each case goes through parse. It wraps a body built with Frame in the
 * four-byte header, clears the shared posted list, runs the parser and then drains the main
 * looper, so the posted messages are in the list when it returns. parse returns posted itself and
 * the next parse clears it, so read one result before calling parse again.
 */
package com.belralio.app.android.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Device;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud's replies about routers, as MessageParser hands them to MainService. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepliesParserTest {

    /**
     * Holds copies of each message the handler receives, in arrival order; parse clears it before
     * every frame.
     */
    private final List<Message> posted = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so its what, args and obj
            // are copied into a fresh one before it is kept.
            Message copy = new Message();
            copy.copyFrom(msg);
            posted.add(copy);
        }
    };

    /** A frame [len][cmd][body] as the cloud sends it. */
    private static class Frame {
        /**
         * Body bytes accumulate here; DataOutputStream writes every integer big-endian.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        Frame u8(int v) throws IOException { out.writeByte(v); return this; }
        Frame u16(int v) throws IOException { out.writeShort(v); return this; }
        Frame u32(int v) throws IOException { out.writeInt(v); return this; }
        Frame raw(byte[] v) throws IOException { out.write(v); return this; }
        /**
         * Writes a one-byte length and then the UTF-8 bytes, so the prefix counts bytes, not
         * characters: "客厅" is two characters but six bytes.
         */
        Frame str8(String v) throws IOException {
            byte[] text = v.getBytes(StandardCharsets.UTF_8);
            return u8(text.length).raw(text);
        }
    }

    private List<Message> parse(int command, Frame body) {
        byte[] data = body.bytes.toByteArray();
        // The length field counts the whole frame, header included: a 6-byte body gives 10,
        // written as 0x00 0x0A.
        byte[] frame = new byte[data.length + 4];
        frame[0] = (byte) (frame.length >> 8);
        frame[1] = (byte) frame.length;
        // The command goes big-endian into bytes 2 and 3; 3102 becomes 0x0C 0x1E.
        frame[2] = (byte) (command >> 8);
        frame[3] = (byte) command;
        System.arraycopy(data, 0, frame, 4, data.length);
        posted.clear();
        MessageParser.getInstance().parseMessage(handler, frame);
        // Runs the messages the parser posted to the main looper, which Robolectric otherwise
        // leaves queued, so the handler has filled posted by now.
        shadowOf(Looper.getMainLooper()).idle();
        return posted;
    }

    @Test
    public void theKeepAckListsTheAccountsRoutersAndPushesTellTheirStatus() throws Exception {
        // Body: u16 error 0, u32 session 4711, u8 count 2, then for each router a u32 id, a
        // length-prefixed name and a u8 online flag.
        List<Message> keep = parse(3102, new Frame().u16(0).u32(4711).u8(2)
                .u32(1001).str8("客厅").u8(1).u32(1002).str8("Home").u8(0));
        // The whole list arrives as one message: what 7, the session in arg1 and the routers in
        // obj.
        assertEquals(1, keep.size());
        assertEquals(7, keep.get(0).what);
        assertEquals(4711, keep.get(0).arg1);
        @SuppressWarnings("unchecked")
        List<Device> devices = (List<Device>) keep.get(0).obj;
        assertEquals(2, devices.size());
        assertEquals(1001, devices.get(0).getId());
        assertEquals("客厅", devices.get(0).getName());
        assertTrue(devices.get(0).isOnline());
        assertEquals(1002, devices.get(1).getId());
        assertEquals("Home", devices.get(1).getName());
        assertFalse(devices.get(1).isOnline());

        // a list cut short posts nothing; a stale session (3) asks for a new login
        assertTrue(parse(3102, new Frame().u16(0).u32(4711).u8(2).u32(1001).str8("Home").u8(1)).isEmpty());
        assertEquals(21, parse(3102, new Frame().u16(3).u32(0)).get(0).what);

        // Status pushes carry a u8 count and then id/status pairs; each pair becomes its own
        // message with what 22, the router in arg1 and the status in arg2.
        List<Message> status = parse(3106, new Frame().u8(2).u32(1001).u8(1).u32(1002).u8(0));
        assertEquals(2, status.size());
        assertEquals(22, status.get(0).what);
        assertEquals(1001, status.get(0).arg1);
        assertEquals(1, status.get(0).arg2);
        assertEquals(1002, status.get(1).arg1);
        assertEquals(0, status.get(1).arg2);
    }

    /**
     * Requires exactly one posted message and compares only what and arg1; obj and arg2 are left
     * to the caller.
     */
    private void assertPosted(int what, int arg1, List<Message> messages) {
        assertEquals(1, messages.size());
        assertEquals("what", what, messages.get(0).what);
        assertEquals("arg1", arg1, messages.get(0).arg1);
    }

    @Test
    public void routerAndShareAcksCarryTheRouterOrTheError() throws Exception {
        // Bind and unbind acks are a u16 error followed by a u32 router: on success arg1 holds the
        // router, on failure it holds the error code instead.
        assertPosted(8, 1001, parse(3108, new Frame().u16(0).u32(1001)));   // bound
        assertPosted(16, 6, parse(3108, new Frame().u16(6).u32(1001)));     // bound elsewhere
        assertPosted(17, 1001, parse(3110, new Frame().u16(0).u32(1001)));  // unbound
        assertPosted(18, 1, parse(3110, new Frame().u16(1).u32(1001)));
        assertPosted(27, 1001, parse(3121, new Frame().u16(0).u32(1001)));  // renamed
        assertPosted(28, 1, parse(3121, new Frame().u16(1).u32(1001)));
        assertPosted(33, 0, parse(3132, new Frame().u16(0)));               // share added
        // A failed share add puts its error in obj as a boxed Short, so the expected value is cast
        // to short for equals to match.
        assertEquals((short) 4, parse(3132, new Frame().u16(4)).get(0).obj);
        // A failed share delete reports arg1 -1 rather than the error code 1.
        assertPosted(34, -1, parse(3134, new Frame().u16(1)));              // share not found

        // The share list is a u8 count of length-prefixed strings, passed on in obj as JSON array
        // text.
        List<Message> users = parse(3136, new Frame().u16(0).u8(2).str8("13900000000").str8("李"));
        assertPosted(35, 0, users);
        assertEquals("[\"13900000000\",\"李\"]", users.get(0).obj);

        // Reset first so that the last assertion only passes if the 3138 reply wrote the owner id
        // 10001 into selectedTab.
        AppPreferences.getInstance().selectedTab = 0;
        List<Message> owner = parse(3138, new Frame().u16(0).u32(10001));
        assertPosted(36, 0, owner);
        assertEquals(10001, owner.get(0).obj);
        assertEquals(10001, AppPreferences.getInstance().selectedTab);
    }

    @Test
    public void relayedRouterRepliesArePassedOnAsTextEvenWhenGzipped() throws Exception {
        String reply = "{\"error\":0,\"fname\":\"system\",\"opt\":\"main\",\"function\":\"get\"}";
        byte[] plain = reply.getBytes(StandardCharsets.UTF_8);
        // Relay body: u32 0, u32 router id, u16 length of the router's reply, then the reply
        // bytes.
        List<Message> messages = parse(3103, new Frame().u32(0).u32(1001).u16(plain.length).raw(plain));
        assertEquals(13, messages.get(0).what);
        assertEquals(1001, messages.get(0).arg1);
        assertEquals(reply, messages.get(0).obj);

        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the GZIP stream writes its trailer before toByteArray runs, so gz holds a
        // complete gzip stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(plain);
        }
        byte[] gz = zipped.toByteArray();
        // The gzipped text must reach obj unchanged, although nothing else in the frame differs
        // from the plain case.
        messages = parse(3103, new Frame().u32(0).u32(1002).u16(gz.length).raw(gz));
        assertEquals(1002, messages.get(0).arg1);
        assertEquals(reply, messages.get(0).obj);
        // a length past the frame's end posts nothing
        assertTrue(parse(3103, new Frame().u32(0).u32(1002).u16(gz.length + 1).raw(gz)).isEmpty());
    }
}
