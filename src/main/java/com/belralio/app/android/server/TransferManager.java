package com.belralio.app.android.server;

import com.belralio.app.android.tcp.TCPSocketConnect;
import com.belralio.app.android.utils.NetByteUtil;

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
	public void sendData(TCPSocketConnect server, int check_sum, int device_id,
			 String data) {

		if (null == server || null == data)
			return;

		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// device id
		byte[] id = NetByteUtil.int2Byte(device_id);

		// data
		byte[] message = data.getBytes();
		byte[] message_len = NetByteUtil.short2Byte((short) message.length);

		// append...
		// u16 len
		short len = (short) (message.length + 14);
		byte[] len_bytes = NetByteUtil.short2Byte(len);

		// command
		byte[] command_bytes = NetByteUtil.short2Byte((short) 3103);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);

		byte[] result = NetByteUtil.byteMerger(header, NetByteUtil
				.byteMerger(check, NetByteUtil.byteMerger(id,  NetByteUtil.byteMerger(message_len, message))));

		server.write(result);
	}
	
	private static class TransferManagerFactory{
		private static TransferManager instance = new TransferManager();
	}
}
