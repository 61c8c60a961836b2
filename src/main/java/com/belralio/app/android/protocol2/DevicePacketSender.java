/*
 * Builds binary request packets for device operations (binding, unbinding, renaming, interception
 * and status queries, push and sound settings, push token upload and shared-user management) and
 * writes each to a ServerConnection. Each packet opens with a 16-bit total length and a 16-bit
 * command code. In most packets the caller's 4-byte sequence number comes next, but the share-user
 * add and delete packets put the device id first. A null server makes each method return or log
 * and skip the send instead of throwing. The one instance comes from a lazily initialized holder
 * and carries no state.
 */
package com.belralio.app.android.protocol2;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;

/**
 * 设备相关请求的PacketSender
 *
 */
public class DevicePacketSender {

    private DevicePacketSender() {}
    /**
     * The JVM initializes this holder on the first getInstance call, giving one shared instance.
     */
    private static class DeviceSenderHolder {
        private static DevicePacketSender instance = new DevicePacketSender();
    }
    public static DevicePacketSender getInstance() {
        return DevicePacketSender.DeviceSenderHolder.instance;
    }
    /**
     * 绑定设备信息到服务器
     *
     * @param mDevice 设备
     */
    public void sendBindDevice(ServerConnection server, Device mDevice,int seqNo) {

        // Only the device is checked up front; a null server is detected after the packet is built
        // and is only logged.
        if (mDevice == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);

        int mId = mDevice.getId();
        byte[] mIdBytes = ByteConverter.intToBytes(mId);

        String _mDeviceName = mDevice.getName();
        // A null name is sent as an empty string, giving a zero length prefix and a 13-byte
        // packet.
        if (_mDeviceName == null){
            _mDeviceName = "";
        }

        byte[] mDeviceNameBytes = _mDeviceName.getBytes();
        byte[] mDeviceNameLen = ByteConverter.byteToBytes(mDeviceNameBytes.length);
        // 13 = 4 header bytes + 4 sequence + 4 device id + 1 name-length prefix; a 6-byte name
        // gives 19.
        short totalLen = (short)(mDeviceNameBytes.length + 13);
        LogUtil.d("ender", "total len = " + totalLen);
        byte[] lenBytes = ByteConverter.shortToBytes(totalLen);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_BIND);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(seqNoBytes,
                        ByteConverter.concatBytes(mIdBytes, ByteConverter.concatBytes(mDeviceNameLen,mDeviceNameBytes))));
        LogUtil.d("ender", "sending bindDevice data len = " + data.length);
        if (server != null){
            server.send(data);
        }else {
            LogUtil.d("tobin server == null");
        }
    }

    /**
     * 解除绑定设备
     *
     * @param id 设备ID
     */
    public void sendUnbindDevice(ServerConnection server, int id,int seqNo) {

        if (server == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] mIdBytes = ByteConverter.intToBytes(id);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_RELEASE);
        // Only the sequence number and the device id follow the header, so the length is the fixed
        // 12 = 2 + 2 + 4 + 4.
        byte[] mLength = ByteConverter.shortToBytes((short) 12);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(mLength, command), ByteConverter.concatBytes(seqNoBytes,mIdBytes));
        LogUtil.d("ender", "sending unbindDevice data len = " + data.length);
        server.send(data);
    }

    /**
     * 发送拦截
     *
     * @param id 设备ID
     */
    public void sendGetInterception(ServerConnection server, int id,int seqNo) {

        if (server == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] mIdBytes = ByteConverter.intToBytes(id);
        // Uses the same fixed 12-byte sequence-plus-id layout as sendUnbindDevice, with the
        // intercept command.
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_INTERCEPT);
        byte[] mLength = ByteConverter.shortToBytes((short) 12);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(mLength, command), ByteConverter.concatBytes(seqNoBytes,mIdBytes));
        LogUtil.d("ender", "sending getInterception data len = " + data.length);
        server.send(data);
    }

    /**
     * 发送更名
     *
     * @param id 设备ID
     */
    public void sendRename(ServerConnection server, int id ,String name,int seqNo) {

        if (server == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] mIdBytes = ByteConverter.intToBytes(id);
          // A null name becomes empty, as in sendBindDevice, whose layout and 13-byte base this
          // packet shares.
          if (name ==null){
            name = "";
        }

        byte[] mDeviceNameBytes = name.getBytes();
        byte[] mDeviceNameLen = ByteConverter.byteToBytes(mDeviceNameBytes.length);
        short totalLen = (short)(mDeviceNameBytes.length + 13);
        LogUtil.d("ender", "total len = " + totalLen);
        byte[] lenBytes = ByteConverter.shortToBytes(totalLen);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_RENAME);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(seqNoBytes,
                        ByteConverter.concatBytes(mIdBytes, ByteConverter.concatBytes(mDeviceNameLen,mDeviceNameBytes))));
        LogUtil.d("ender", "sending reName data len = " + data.length);
        server.send(data);
    }

    /**
     * 检查App状态
     *
     * @param id 设备ID
     */
    public void sendCheckAppStatus(ServerConnection server, int id,int seqNo) {

        if (server == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] mIdBytes = ByteConverter.intToBytes(id);
        // Another fixed 12-byte sequence-plus-id packet.
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_STATUS);
        byte[] mLength = ByteConverter.shortToBytes((short) 12);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(mLength, command), ByteConverter.concatBytes(seqNoBytes,mIdBytes));
        LogUtil.d("ender", "sending checkAppStatus data len = " + data.length);
        server.send(data);
    }

    /**
     * Sends any string under command 3122 after a one-byte length prefix; null data is sent as an
     * empty string.
     */
    public void sendStringCommand(ServerConnection server, String data,int seqNo) {
        if (server == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        if (data == null){
            data = "";
        }

        byte[] dataBytes = data.getBytes();
        byte[] dataLen = ByteConverter.byteToBytes(dataBytes.length);
        byte[] command = ByteConverter.shortToBytes((short) 3122);
        byte[] body = ByteConverter.concatBytes(seqNoBytes, ByteConverter.concatBytes(dataLen, dataBytes));
        // 9 = 4 header + 4 sequence + 1 prefix, and a 20-byte string gives 29. The body is built
        // first and the header is put in front of it.
        byte[] length = ByteConverter.shortToBytes((short)(dataBytes.length + 9));
        byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), body);
        server.send(packet);
    }

    /**
     * Sends one flag byte after the sequence number, with the fixed length 9 = 4 header + 4
     * sequence + 1 flag.
     */
    public void sendSetMsgPushStatus(ServerConnection server,byte flag,int seqNo) {
        if (server != null) {
            byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
            byte[] pushStatus = {flag};
            byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_PUSH);
            byte[] body = ByteConverter.concatBytes(seqNoBytes, pushStatus);
            byte[] length = ByteConverter.shortToBytes((short) 9);
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), body);
            LogUtil.d("ender", "sending setMsgPushStatus data len = " + packet.length);
            server.send(packet);
        }else {
            LogUtil.d("ender", "server == null ");
        }
    }

    /**
     * Sends the sound flag, then the vibration flag, after the sequence number, with a fixed
     * length of 10; a null server is ignored without a log line.
     */
    public void sendSetMsgSoundVibrationStatus(ServerConnection server, byte soundflag, byte vibrationflag, int seqNo) {
        if (server != null) {
            byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
            byte[] soundStatus = {soundflag};
            byte[] vibrationStatus = {vibrationflag};
            byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_VOICESHAKE);
            byte[] body = ByteConverter.concatBytes(seqNoBytes, ByteConverter.concatBytes(soundStatus, vibrationStatus));
            byte[] length = ByteConverter.shortToBytes((short) 10);
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), body);
            LogUtil.d("ender", "sending setMsgSoundVibrationStatus data len = " + packet.length);
            server.send(packet);
        }
    }

    /**
     * Sends the push token after a one-byte length prefix, followed by one more byte that is 0
     * when clear is true and 1 when it is false.
     */
    public void sendAppPushToken(ServerConnection server, int dev_Id, String token,int seqNo,boolean clear) {
        if (server != null) {
            byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
            // A plain byte cast keeps only the low 8 bits of the length; a 100-byte token gives
            // prefix 100.
            byte[] tokenLenBytes = {(byte)token.getBytes().length};
            byte[] tokenBytes = token.getBytes();
            byte[] command = ByteConverter.shortToBytes((short) 3129);
            byte[] body = ByteConverter.concatBytes(
                            seqNoBytes, ByteConverter.concatBytes(
                            tokenLenBytes,tokenBytes));
            // 9 covers the header, sequence and prefix, and the 1 is the clear byte appended
            // afterwards, so the length field already counts it; a 64-byte token gives 74.
            byte[] length = ByteConverter.shortToBytes((short)(tokenBytes.length + 9 + 1));
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), body);
            byte[] clear_cookie = new byte[1];
            if (clear){
                clear_cookie[0]=0;
            }
            else {
                clear_cookie[0]=1;
            }
            byte[] packet1 = ByteConverter.concatBytes(packet,clear_cookie);
            LogUtil.d("ender", "sending app push token len = " + packet1.length);
            server.send(packet1);
        }else {
            LogUtil.d("ender", "server == null ");
        }
    }

    /**
     * The order is length, command, device id, sequence, action type byte, then the account bytes
     * with no length prefix, so the account's size follows only from the total length.
     */
    public void sendAddShareUser(ServerConnection server, int deviceid,int seq,byte actiontype, String account) {
        if (server != null) {
            byte[] deviceidbyte = ByteConverter.intToBytes(deviceid);
            byte[] seqbyte = ByteConverter.intToBytes(seq);
            byte[] actiontypebyte = new byte[1];
            actiontypebyte[0] =actiontype;
            byte[] accountbyte = account.getBytes();
            byte[] command = ByteConverter.shortToBytes((short) 3131);
            byte[] body = ByteConverter.concatBytes(ByteConverter.concatBytes(seqbyte, actiontypebyte), accountbyte);
            // 13 = 4 header + 4 device id + 4 sequence + 1 action byte; a 10-byte account gives
            // 23.
            byte[] length = ByteConverter.shortToBytes((short)(accountbyte.length + 13));
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), ByteConverter.concatBytes(deviceidbyte, body));
            server.send(packet);
        }else {
            LogUtil.d("ender", "server == null  add shareuser ");
        }
    }
    /**
     * Same layout and length rule as sendAddShareUser, under command 3133.
     */
    public void sendDelShareUser(ServerConnection server, int deviceid,int seq,byte actiontype, String account) {
        if (server != null) {
            byte[] deviceidbyte = ByteConverter.intToBytes(deviceid);
            byte[] seqbyte = ByteConverter.intToBytes(seq);
            byte[] actiontypebyte = new byte[1];
            actiontypebyte[0] =actiontype;
            byte[] accountbyte = account.getBytes();
            byte[] command = ByteConverter.shortToBytes((short) 3133);
            byte[] body = ByteConverter.concatBytes(ByteConverter.concatBytes(seqbyte, actiontypebyte), accountbyte);
            byte[] length = ByteConverter.shortToBytes((short)(accountbyte.length + 13));
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), ByteConverter.concatBytes(deviceidbyte, body));
            server.send(packet);
        }else {
            LogUtil.d("ender", "server == null  del shareuser ");
        }
    }
    /**
     * Sends the sequence number, then the device id, with a fixed length of 12 under command 3135.
     */
    public void sendGetShareUser(ServerConnection server, int seq,int devid) {
        if (server != null) {
            byte[] seqbyte = ByteConverter.intToBytes(seq);
            byte[] devidbyte = ByteConverter.intToBytes(devid);
            byte[] command = ByteConverter.shortToBytes((short) 3135);
            byte[] body = ByteConverter.concatBytes(seqbyte, devidbyte);
            byte[] length = ByteConverter.shortToBytes((short) 12);
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), body);
            server.send(packet);
        }else {
            LogUtil.d("ender", "server == null  get shareuser ");
        }
    }
    /**
     * Same 12-byte layout as sendGetShareUser, under command 3137.
     */
    public void sendGetMainUser(ServerConnection server, int seq,int devid) {
        if (server != null) {
            byte[] seqbyte = ByteConverter.intToBytes(seq);
            byte[] devidbyte = ByteConverter.intToBytes(devid);
            byte[] command = ByteConverter.shortToBytes((short) 3137);
            byte[] body = ByteConverter.concatBytes(seqbyte, devidbyte);
            byte[] length = ByteConverter.shortToBytes((short) 12);
            byte[] packet = ByteConverter.concatBytes(ByteConverter.concatBytes(length, command), body);
            server.send(packet);
        }else {
            LogUtil.d("ender", "server == null  get mainuser ");
        }
    }
}
