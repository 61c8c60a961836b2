package com.belralio.app.android.server;

import android.util.Log;

import com.belralio.app.android.entities.Device;
import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;

public class DeviceManager {

	private DeviceManager(){}
	public static DeviceManager getInstance(){
		return DeviceManagerFactory.instance;
	}
	
	public void bindDevice(ServerConnection server, Device device, int check_sum) {
		if(null==device)
			return;
		
		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// device id
		byte[] id = ByteConverter.intToBytes(device.getId());
		
		// device name
		String name = device.getName();
		if(null==name)
			name = "";
		byte[] name_bytes = name.getBytes();
		byte[] name_len_bytes = ByteConverter.byteToBytes(name_bytes.length);

		// append...
		// u16 len
		short len = (short) (name_bytes.length + 13);
		Log.d("pktlog", "total len = " + len);
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		
		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_REQ_APP_BIND);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header,
				ByteConverter.concatBytes(check, ByteConverter.concatBytes(id, ByteConverter.concatBytes(name_len_bytes, name_bytes))));

		Log.d("pktlog", "sending bindDevice data len = " + result.length);
		if(null !=server)
			server.send(result);
	}

	/**
	 * unbind
	 * 
	 * @param server
	 * @param deviceId
	 *            device bind id
	 * @param check_sum
	 */
	public void unbindDevice(ServerConnection server, int deviceId,
			int check_sum) {
		if(null == server)
			return;
		
		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// device id
		byte[] id = ByteConverter.intToBytes(deviceId);

		// append...
		// u16 len
		short len = 12;
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_REQ_APP_RELEASE);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header,
				ByteConverter.concatBytes(check, id));

		Log.d("pktlog", "sending unbindDevice data len = " + result.length);
		server.send(result);
	}
	
	/**
	 * 获取设备所上传的拦截数据
	 * 
	 * @param server
	 * @param device_id
	 * @param check_sum
	 */
	public void getInterception(ServerConnection server, int device_id, int check_sum){
		if(null==server)
			return;
		
		// check sum
		byte[] check = ByteConverter.intToBytes(check_sum);
		
		// device id
		byte[] id = ByteConverter.intToBytes(device_id);
		
		// add...
		short len = 12;
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		
		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_REQ_APP_INTERCEPT);
		
		// packet header = (u16 + u16) len + command
		byte[] hearder = ByteConverter.concatBytes(len_bytes, command_bytes);
		
		byte[] result = ByteConverter.concatBytes(hearder, ByteConverter.concatBytes(check, id));
		
		Log.d("pktlog", "sending getInterception data len = " + result.length);
		server.send(result);

	}
	
	/**
	 * 重命名设备/绑定成功时：设置设备别名(contact---联系人)  
	 * @param server
	 * @param device_id
	 * @param name
	 * @param check_sum
	 */
	public void reName(ServerConnection server, int device_id, String name, int check_sum){
		if(null == server)
			return ;
		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// device id
		byte[] id = ByteConverter.intToBytes(device_id);
		
		// device name
		if(null==name)
			name = "";
		byte[] name_bytes = name.getBytes();
		byte[] name_len_bytes = ByteConverter.byteToBytes(name_bytes.length);
		
		// append...
		// u16 len
		short len = (short) (name_bytes.length + 13);
		Log.d("pktlog", "total len = " + len);
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		
		// command
		byte[] command_bytes = ByteConverter
								.shortToBytes(Constants.COMMAND_REQ_APP_RENAME);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);
		
		byte[] result = ByteConverter.concatBytes(header, 
				ByteConverter.concatBytes(check, 
						ByteConverter.concatBytes(id, 
								ByteConverter.concatBytes(name_len_bytes, name_bytes))));
		
		Log.d("pktlog", "sending reName data len = " + result.length);
		server.send(result);
	}
	
	/**
	 * 检查设备是否已经安装应用
	 * @param server
	 * @param device_id
	 * @param check_sum
	 */
	public void checkAppStatus(ServerConnection server, int device_id, int check_sum){
		if(null == server)
			return ;
		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// device id
		byte[] id = ByteConverter.intToBytes(device_id);
		
		// append...
		// u16 len
		short len = 12;
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		
		// command
		byte[] command_bytes = ByteConverter
								.shortToBytes(Constants.COMMAND_REQ_APP_STATUS);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);
		
		byte[] result = ByteConverter.concatBytes(header, 
				ByteConverter.concatBytes(check, id));
		
		Log.d("pktlog", "sending checkAppStatus data len = " + result.length);
		server.send(result);
		
	}
	
	/**
	 * 推送消息总开关设置
	 * @param server
	 * @param status
	 * @param check_sum
	 */
	public void setMsgPushStatus(ServerConnection server, byte status, int check_sum){
		if(null == server){
			Log.d("pktlog", "server == null ");
			return ;
		}
		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// status
		byte[] status_byte = new byte[1];
		status_byte[0] = status;
		
		// append...
		// u16 len
		short len = 9;
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		
		// command
		byte[] command_bytes = ByteConverter
								.shortToBytes(Constants.COMMAND_REQ_APP_PUSH);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);
		
		byte[] result = ByteConverter.concatBytes(header, 
				ByteConverter.concatBytes(check, status_byte));
		
		Log.d("pktlog", "sending setMsgPushStatus data len = " + result.length);
		server.send(result);
	}
	
	/**
	 * 声音/震动提示开关设置
	 * @param server
	 * @param sound_status
	 * @param vibration_status
	 * @param check_sum
	 */
	public void setMsgSoundVibrationStatus(ServerConnection server, byte sound_status, byte vibration_status, int check_sum){
		if(null == server)
			return ;
		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// sound / vibration status
		byte[] sound_status_byte = new byte[1];
		sound_status_byte[0] = sound_status;
		byte[] vibration_status_byte = new byte[1];
		vibration_status_byte[0] = vibration_status;
		
		// append...
		// u16 len
		short len = 10;
		byte[] len_bytes = ByteConverter.shortToBytes(len);
		
		// command
		byte[] command_bytes = ByteConverter
								.shortToBytes(Constants.COMMAND_REQ_APP_VOICESHAKE);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);
		
		byte[] result = ByteConverter.concatBytes(header, 
				ByteConverter.concatBytes(check,
						ByteConverter.concatBytes(sound_status_byte, vibration_status_byte)));
		
		Log.d("pktlog", "sending setMsgSoundVibrationStatus data len = " + result.length);
		server.send(result);
	}
	
	private static class DeviceManagerFactory{
		private static DeviceManager instance = new DeviceManager();
	}
}
