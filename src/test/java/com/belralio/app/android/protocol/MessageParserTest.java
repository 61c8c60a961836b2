/*
 * Checks that MessageParser turns each account reply into one posted message. what tells success
 * from failure, and arg1 carries the user id, zero or the error code. reply builds the fixed
 * ten-byte frame, runs the parser, drains the main looper and returns the single message's what,
 * arg1 and arg2.
 */
package com.belralio.app.android.protocol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageParserTest {

    /**
     * Keeps what, arg1 and arg2 as plain ints, so no recycled Message is ever held.
     */
    private final List<int[]> posted = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            posted.add(new int[] {msg.what, msg.arg1, msg.arg2});
        }
    };

    /** Parses a reply [len][cmd][u16 err][u32 value] and returns the message it posts. */
    private int[] reply(int command, int error, int value) {
        // Ten bytes: u16 length 10 counting the whole frame, u16 command, u16 error and u32 value,
        // all big-endian as ByteBuffer writes them.
        byte[] frame = ByteBuffer.allocate(10).putShort((short) 10).putShort((short) command)
                .putShort((short) error).putInt(value).array();
        posted.clear();
        MessageParser.getInstance().parseMessage(handler, frame);
        shadowOf(Looper.getMainLooper()).idle();
        // Each account reply must post exactly one message.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static void assertPosted(int what, int arg1, int[] message) {
        assertEquals("what", what, message[0]);
        assertEquals("arg1", arg1, message[1]);
    }

    @Test
    public void accountRepliesPostTheirSuccessOrTheirErrorCode() {
        assertPosted(2, 10001, reply(3003, 0, 10001));   // login: user id
        assertPosted(9, 5, reply(3003, 5, 0));           // login refused: the error
        assertPosted(4, 0, reply(3007, 0, 0));           // register
        assertPosted(10, 4, reply(3007, 4, 0));
        assertPosted(5, 0, reply(3009, 0, 0));           // new password by SMS code
        assertPosted(11, 3, reply(3009, 3, 0));
        assertPosted(12, 0, reply(3010, 0, 0));          // SMS code sent
        assertPosted(12, 4, reply(3010, 4, 0));
        assertPosted(41, 0, reply(3014, 0, 0));          // register user
        assertPosted(42, 3, reply(3014, 3, 0));
        // On success the SMS check puts the value, here 777, in arg2, while arg1 stays 0.
        int[] checked = reply(3016, 0, 777);             // SMS code checked: serial
        assertPosted(39, 0, checked);
        assertEquals(777, checked[2]);
        assertPosted(40, 2, reply(3016, 2, 0));           // SMS code refused: the error
        assertPosted(23, 0, reply(3116, 0, 0));          // password changed
        assertPosted(24, 1, reply(3116, 1, 0));
    }
}
