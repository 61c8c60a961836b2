/*
 * Checks the bytes AccountPacketSender builds for account requests, using a connection whose send
 * only stores each packet. Each request is read back with last, which verifies the total length
 * and the command in the header. The body fields are then read in order, and available() must end
 * at zero so that no bytes trail the expected ones. Passwords appear as 32-character MD5 hex
 * strings and SMS codes as four-byte integers.
 */
package com.belralio.app.android.protocol2;

import static org.junit.Assert.assertEquals;

import com.belralio.app.android.net.ConnectionCallback;
import com.belralio.app.android.net.ServerConnection;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountPacketSenderTest {

    /** MD5 hex of "pw1234" and "new567". */
    private static final String MD5_PW1234 = "da0cc0d2a8e07b7fb902836e5a415c54";
    private static final String MD5_NEW567 = "a14f4ac1803afb71449d59c300f0f84c";

    private final CapturingConnection connection = new CapturingConnection();

    /** Keeps what the sender hands to the connection instead of writing it. */
    static class CapturingConnection extends ServerConnection {
        /**
         * Packets in the order send was called; last reads the newest.
         */
        final List<byte[]> sent = new ArrayList<>();

        CapturingConnection() {
            // Empty callbacks, since no data ever comes back over this connection.
            super(new ConnectionCallback() {
                public void onData(byte[] packet) { }
                public void onConnected() { }
                public void onDisconnected() { }
            }, false);
        }

        @Override
        public void send(byte[] bs) {
            sent.add(bs);
        }

        /** Reads the last packet, checking that its length field counts the whole packet. */
        DataInputStream last(int command) throws IOException {
            byte[] packet = sent.get(sent.size() - 1);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
            // The header length must equal the packet's full size, not just the body's.
            assertEquals(packet.length, in.readUnsignedShort());
            assertEquals(command, in.readUnsignedShort());
            return in;
        }
    }

    /**
     * Reads a one-byte length and then that many UTF-8 bytes, the string layout the senders write;
     * DevicePacketSenderTest reuses it.
     */
    static String str8(DataInputStream in) throws IOException {
        byte[] text = new byte[in.readUnsignedByte()];
        in.readFully(text);
        return new String(text, "UTF-8");
    }

    @Test
    public void accountRequestsCarryMd5PasswordsAndTheSmsCodeAsANumber() throws Exception {
        AccountPacketSender sender = AccountPacketSender.getInstance();

        // SMS check body: u32 11, u8 2, then the phone number as a length-prefixed string.
        sender.sendSmsCheck(connection, 11, (byte) 2, "13900000000");
        DataInputStream in = connection.last(3005);
        assertEquals(11, in.readInt());
        assertEquals(2, in.readByte());
        assertEquals("13900000000", str8(in));
        assertEquals(0, in.available());

        // Register user: u32 12, the phone number, the MD5 of the password, the code 654321 as an
        // int, then 1000 as an int.
        sender.sendRegisterUser(connection, 12, "13900000000", "pw1234", "654321", 1000);
        in = connection.last(3013);
        assertEquals(12, in.readInt());
        assertEquals("13900000000", str8(in));
        assertEquals(MD5_PW1234, str8(in));
        assertEquals(654321, in.readInt());
        assertEquals(1000, in.readInt());
        assertEquals(0, in.available());

        // The code "012345" is sent as the int 12345, so its leading zero does not survive.
        sender.sendRetrievePassword(connection, 13, "13900000000", "pw1234", "012345");
        in = connection.last(3008);
        assertEquals(13, in.readInt());
        assertEquals("13900000000", str8(in));
        assertEquals(MD5_PW1234, str8(in));
        assertEquals(12345, in.readInt());
        assertEquals(0, in.available());

        // The passwords come before 14 in the call, yet the packet puts 14 first, then the old MD5
        // and the new one.
        sender.sendChangePassword(connection, "pw1234", "new567", 14);
        in = connection.last(3115);
        assertEquals(14, in.readInt());
        assertEquals(MD5_PW1234, str8(in));
        assertEquals(MD5_NEW567, str8(in));
        assertEquals(0, in.available());
    }

    @Test
    public void openLoginLengthCountsTheWholePacket() throws Exception {
        // Open login body: u32 15, the open id as a length-prefixed string, then u8 2; the length
        // check in last is the main point here.
        AccountPacketSender.getInstance().sendOpenLogin(connection, 15, "qq-openid", (byte) 2, false);
        DataInputStream in = connection.last(3011);
        assertEquals(15, in.readInt());
        assertEquals("qq-openid", str8(in));
        assertEquals(2, in.readByte());
    }
}
