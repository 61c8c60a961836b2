/*
 * Checks the packets DevicePacketSender builds for router, share and push-setting commands, using
 * the capturing connection and the string reader from AccountPacketSenderTest. Each body checked
 * starts with a u32 argument, 77 to 80 here. Router commands follow it with the u32 router id and,
 * where a name is sent, a one-byte length of its UTF-8 bytes. Packets are read back in the order
 * they were sent, so a send added between others changes which packet last or the index arithmetic
 * picks.
 */
package com.belralio.app.android.protocol2;

import static com.belralio.app.android.protocol2.AccountPacketSenderTest.str8;
import static org.junit.Assert.assertEquals;

import com.belralio.app.android.entities.Device;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicePacketSenderTest {

    private final DevicePacketSender sender = DevicePacketSender.getInstance();
    private final AccountPacketSenderTest.CapturingConnection connection = new AccountPacketSenderTest.CapturingConnection();

    @Test
    public void routerCommandsCarryTheIdAndTheNameByItsByteLength() throws Exception {
        // "客厅 Wi-Fi" is six CJK bytes plus six ASCII bytes, so its length byte is 12.
        sender.sendBindDevice(connection, new Device(1001, "客厅 Wi-Fi", true), 77);
        DataInputStream in = connection.last(3107);
        assertEquals(77, in.readInt());
        assertEquals(1001, in.readInt());
        assertEquals("客厅 Wi-Fi", str8(in));
        assertEquals(0, in.available());

        // A null name is written as a zero-length string: one length byte of 0 and no text.
        sender.sendRename(connection, 1001, null, 77);
        in = connection.last(3120);
        assertEquals(77, in.readInt());
        assertEquals(1001, in.readInt());
        assertEquals("", str8(in));
        assertEquals(0, in.available());

        // Unbind, the interception query and the app-status check share one layout: header, u32
        // and router id, 12 bytes in all (2+2+4+4).
        int[] commands = {3109, 3117, 3124};
        sender.sendUnbindDevice(connection, 1002, 78);
        sender.sendGetInterception(connection, 1003, 79);
        sender.sendCheckAppStatus(connection, 1004, 80);
        for (int i = 0; i < commands.length; i++) {
            // The last three packets, oldest first, are the three just sent: i picks 3109 with
            // 78/1002, then 3117 with 79/1003, then 3124 with 80/1004.
            DataInputStream id = new DataInputStream(new ByteArrayInputStream(connection.sent.get(connection.sent.size() - 3 + i)));
            assertEquals(12, id.readUnsignedShort());
            assertEquals(commands[i], id.readUnsignedShort());
            assertEquals(78 + i, id.readInt());
            assertEquals(1002 + i, id.readInt());
        }
    }

    @Test
    public void shareAndPushSettingsGoInTheirOwnLayouts() throws Exception {
        // the share packets put their first argument before the second: MainService hands the
        // session first, so the cloud reads [session][router][n][account]
        sender.sendAddShareUser(connection, 77, 1001, (byte) 11, "13900000000");
        DataInputStream in = connection.last(3131);
        assertEquals(77, in.readInt());
        assertEquals(1001, in.readInt());
        assertEquals("13900000000", str8(in));
        assertEquals(0, in.available());
        sender.sendDelShareUser(connection, 77, 1001, (byte) 11, "13900000000");
        in = connection.last(3133);
        assertEquals(77, in.readInt());
        assertEquals(1001, in.readInt());
        assertEquals("13900000000", str8(in));

        // The share-list and owner queries carry only the two ints.
        sender.sendGetShareUser(connection, 77, 1001);
        in = connection.last(3135);
        assertEquals(77, in.readInt());
        assertEquals(1001, in.readInt());
        sender.sendGetMainUser(connection, 77, 1001);
        in = connection.last(3137);
        assertEquals(77, in.readInt());
        assertEquals(1001, in.readInt());
        assertEquals(0, in.available());

        // Push switch: the u32 77, then the single status byte.
        sender.sendSetMsgPushStatus(connection, (byte) 0, 77);
        in = connection.last(3125);
        assertEquals(77, in.readInt());
        assertEquals(0, in.readByte());
        assertEquals(0, in.available());
        // The sound and vibration flags go as two bytes in argument order, 1 then 0.
        sender.sendSetMsgSoundVibrationStatus(connection, (byte) 1, (byte) 0, 77);
        in = connection.last(3127);
        assertEquals(77, in.readInt());
        assertEquals(1, in.readByte());
        assertEquals(0, in.readByte());
        assertEquals(0, in.available());

        // The u32 77 leads, followed by the token as a length-prefixed string and one trailing
        // byte.
        sender.sendAppPushToken(connection, 0, "token-1", 77, true);
        in = connection.last(3129);
        assertEquals(77, in.readInt());
        assertEquals("token-1", str8(in));
        assertEquals(0, in.readByte()); // cleared
        assertEquals(0, in.available());
    }
}
