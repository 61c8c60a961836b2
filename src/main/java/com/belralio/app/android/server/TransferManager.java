/*
 * Wraps a text payload for one device id in a transfer packet and sends it through the connection.
 * The packet is a u16 length, a u16 command, the check_sum, the device id, then a length-prefixed
 * message. The class keeps no fields, and one instance comes from getInstance.
 */
package com.belralio.app.android.server;

import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;

public class TransferManager {

	private TransferManager() {
	}

	public static TransferManager getInstance() {
		return TransferManagerFactory.instance;
	}

	/**
	 * 传输数据
	 * 
	 * @param server
	 * @param check_sum
	 * @param device_id
	 * @param data
	 */
	public void sendData(ServerConnection server, int check_sum, int device_id,
			 String data) {

		if (null == server || null == data)
			return;

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// device id
		byte[] id = ByteConverter.intToBytes(device_id);

		// data
		byte[] message = data.getBytes();
		// The message length is a two-byte prefix taken from the default-charset encoding.
		byte[] message_len = ByteConverter.shortToBytes((short) message.length);

		// append...
		// u16 len
		short len = (short) (message.length + 14);
		// 14 is 4 header + 4 check_sum + 4 device id + 2 prefix, so a 100-byte message gives 114.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter.shortToBytes(Constants.COMMAND_NTF_APP_TRANSFER);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header, ByteConverter
				.concatBytes(check, ByteConverter.concatBytes(id,  ByteConverter.concatBytes(message_len, message))));

		server.send(result);
	}
	
	private static class TransferManagerFactory{
		private static TransferManager instance = new TransferManager();
	}
}
