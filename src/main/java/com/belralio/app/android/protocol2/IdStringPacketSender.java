/*
 * Sends packets that carry a 4-byte id and a string with a 16-bit length prefix. Two entry points
 * pick the command code and hand off to sendPacket, which builds the bytes and writes them to the
 * ServerConnection once.
 */
package com.belralio.app.android.protocol2;

import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;

/**
 * 包含ID和String字段的请求的PacketSender
 *
 */
public class IdStringPacketSender {

    private static class SenderHolder {
        private static IdStringPacketSender instance = new IdStringPacketSender();
    }

    private IdStringPacketSender() {
    }

    public static IdStringPacketSender getInstance() {
        return SenderHolder.instance;
    }

    public void sendIdString(ServerConnection server, int seq, int id, String stringField) {
        sendPacket(server, seq, id, stringField, Constants.COMMAND_NTF_APP_TRANSFER);
    }

    public void sendIdStringAlt(ServerConnection server, int seq, int id, String stringField) {
        sendPacket(server, seq, id, stringField, (short) 5107);
    }

    /**
     * Sends nothing when the server or string is null. The order after the header is sequence, id,
     * two-byte string length, then the string.
     */
    public void sendPacket(ServerConnection server, int seq, int id, String stringField, short c_protocol) {
        if (server == null || null == stringField) {
            return;
        }
        byte[] seqBytes = ByteConverter.intToBytes(seq);
        byte[] idBytes = ByteConverter.intToBytes(id);

        byte[] stringBytes = stringField.getBytes();
        byte[] stringLenBytes;

        stringLenBytes = ByteConverter.shortToBytes((short) stringBytes.length);
        // 14 = 4 header bytes + 4 sequence + 4 id + 2 string-length bytes; a 10-byte string gives
        // 24.
        byte[] sLengthBytes = ByteConverter.shortToBytes((short) (stringBytes.length + 14));
        byte[] command = ByteConverter.shortToBytes(c_protocol);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(sLengthBytes, command),
                ByteConverter.concatBytes(
                        seqBytes, ByteConverter.concatBytes(
                                idBytes, ByteConverter.concatBytes(
                                        stringLenBytes, stringBytes))));
        server.send(data);
    }

}
