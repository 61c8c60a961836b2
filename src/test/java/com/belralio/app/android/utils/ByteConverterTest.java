package com.belralio.app.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteConverterTest {

    @Test
    public void numbersRoundTripBigEndian() {
        assertArrayEquals(new byte[] {0x0b, (byte) 0xba}, ByteConverter.shortToBytes((short) 3002));
        assertEquals((short) -2, ByteConverter.readShort(ByteConverter.shortToBytes((short) -2)));
        byte[] packet = ByteConverter.concatBytes(new byte[] {9, 9}, ByteConverter.intToBytes(0x8001ab02));
        assertEquals(6, packet.length);
        assertEquals(0x8001ab02, ByteConverter.readIntAt(packet, 2));
        assertEquals((short) 0xab02, ByteConverter.readShortAt(packet, 4));
        assertArrayEquals(new byte[] {(byte) 0xff}, ByteConverter.byteToBytes(511));
        byte[] wide = ByteConverter.concatBytes(ByteConverter.intToBytes(1), ByteConverter.intToBytes(-1));
        assertEquals(0x1ffffffffL, ByteConverter.readLongAt(wide, 0));
    }

    @Test
    public void addressesReadInBothByteOrders() {
        int packetOrder = ByteConverter.readIntAt(new byte[] {10, 9, 9, 1}, 0);
        assertEquals("10.9.9.1", ByteConverter.ipToString(packetOrder, true));
        // DhcpInfo keeps the first octet in the low byte
        assertEquals("192.168.1.254", ByteConverter.ipToString(0xfe01a8c0, false));
    }

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.encrypt("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtils.encrypt(""));
    }
}
