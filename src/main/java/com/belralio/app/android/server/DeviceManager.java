package com.belralio.app.android.server;

import android.util.Log;

import com.belralio.app.android.entities.Device;
import com.belralio.app.android.tcp.TCPSocketConnect;
import com.belralio.app.android.utils.NetByteUtil;

public class DeviceManager {

	private DeviceManager(){}
	public static DeviceManager getInstance(){
		return DeviceManagerFactory.instance;
	}
	
	public void bindDevice(TCPSocketConnect server, Device device, int check_sum) {
		if(null==device)
			return;
		
		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// device id
		byte[] id = NetByteUtil.int2Byte(device.getId());
		
		// device name
		String name = device.getName();
		if(null==name)
			name = "";
		byte[] name_bytes = name.getBytes();
		byte[] name_len_bytes = NetByteUtil.len2Byte(name_bytes.length);

		// append...
		// u16 len
		short len = (short) (name_bytes.length + 13);
		Log.d("pktlog", "total len = " + len);
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		
		// command
		byte[] command_bytes = NetByteUtil
				.short2Byte((short) 3107);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);

		byte[] result = NetByteUtil.byteMerger(header,
				NetByteUtil.byteMerger(check, NetByteUtil.byteMerger(id, NetByteUtil.byteMerger(name_len_bytes, name_bytes))));

		Log.d("pktlog", "sending bindDevice data len = " + result.length);
		if(null !=server)
			server.write(result);
	}

	/**
	 * unbind
	 * 
	 * @param server
	 * @param deviceId
	 *            device bind id
	 * @param check_sum
	 */
	public void unbindDevice(TCPSocketConnect server, int deviceId,
			int check_sum) {
		if(null == server)
			return;
		
		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// device id
		byte[] id = NetByteUtil.int2Byte(deviceId);

		// append...
		// u16 len
		short len = 12;
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		// command
		byte[] command_bytes = NetByteUtil
				.short2Byte((short) 3109);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);

		byte[] result = NetByteUtil.byteMerger(header,
				NetByteUtil.byteMerger(check, id));

		Log.d("pktlog", "sending unbindDevice data len = " + result.length);
		server.write(result);
	}
	
	/**
	 * 获取设备所上传的拦截数据
	 * 
	 * @param server
	 * @param device_id
	 * @param check_sum
	 */
	public void getInterception(TCPSocketConnect server, int device_id, int check_sum){
		if(null==server)
			return;
		
		// check sum
		byte[] check = NetByteUtil.int2Byte(check_sum);
		
		// device id
		byte[] id = NetByteUtil.int2Byte(device_id);
		
		// add...
		short len = 12;
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		
		// command
		byte[] command_bytes = NetByteUtil
				.short2Byte((short) 3117);
		
		// packet header = (u16 + u16) len + command
		byte[] hearder = NetByteUtil.byteMerger(len_bytes, command_bytes);
		
		byte[] result = NetByteUtil.byteMerger(hearder, NetByteUtil.byteMerger(check, id));
		
		Log.d("pktlog", "sending getInterception data len = " + result.length);
		server.write(result);

	}
	
	/**
	 * 重命名设备/绑定成功时：设置设备别名(contact---联系人)  
	 * @param server
	 * @param device_id
	 * @param name
	 * @param check_sum
	 */
	public void reName(TCPSocketConnect server, int device_id, String name, int check_sum){
		if(null == server)
			return ;
		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// device id
		byte[] id = NetByteUtil.int2Byte(device_id);
		
		// device name
		if(null==name)
			name = "";
		byte[] name_bytes = name.getBytes();
		byte[] name_len_bytes = NetByteUtil.len2Byte(name_bytes.length);
		
		// append...
		// u16 len
		short len = (short) (name_bytes.length + 13);
		Log.d("pktlog", "total len = " + len);
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		
		// command
		byte[] command_bytes = NetByteUtil
								.short2Byte((short) 3120);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);
		
		byte[] result = NetByteUtil.byteMerger(header, 
				NetByteUtil.byteMerger(check, 
						NetByteUtil.byteMerger(id, 
								NetByteUtil.byteMerger(name_len_bytes, name_bytes))));
		
		Log.d("pktlog", "sending reName data len = " + result.length);
		server.write(result);
	}
	
	/**
	 * 检查设备是否已经安装应用
	 * @param server
	 * @param device_id
	 * @param check_sum
	 */
	public void checkAppStatus(TCPSocketConnect server, int device_id, int check_sum){
		if(null == server)
			return ;
		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// device id
		byte[] id = NetByteUtil.int2Byte(device_id);
		
		// append...
		// u16 len
		short len = 12;
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		
		// command
		byte[] command_bytes = NetByteUtil
								.short2Byte((short) 3124);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);
		
		byte[] result = NetByteUtil.byteMerger(header, 
				NetByteUtil.byteMerger(check, id));
		
		Log.d("pktlog", "sending checkAppStatus data len = " + result.length);
		server.write(result);
		
	}
	
	/**
	 * 推送消息总开关设置
	 * @param server
	 * @param status
	 * @param check_sum
	 */
	public void setMsgPushStatus(TCPSocketConnect server, byte status, int check_sum){
		if(null == server){
			Log.d("pktlog", "server == null ");
			return ;
		}
		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// status
		byte[] status_byte = new byte[1];
		status_byte[0] = status;
		
		// append...
		// u16 len
		short len = 9;
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		
		// command
		byte[] command_bytes = NetByteUtil
								.short2Byte((short) 3125);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);
		
		byte[] result = NetByteUtil.byteMerger(header, 
				NetByteUtil.byteMerger(check, status_byte));
		
		Log.d("pktlog", "sending setMsgPushStatus data len = " + result.length);
		server.write(result);
	}
	
	/**
	 * 声音/震动提示开关设置
	 * @param server
	 * @param sound_status
	 * @param vibration_status
	 * @param check_sum
	 */
	public void setMsgSoundVibrationStatus(TCPSocketConnect server, byte sound_status, byte vibration_status, int check_sum){
		if(null == server)
			return ;
		// check_sum
		byte[] check = NetByteUtil.int2Byte(check_sum);

		// sound / vibration status
		byte[] sound_status_byte = new byte[1];
		sound_status_byte[0] = sound_status;
		byte[] vibration_status_byte = new byte[1];
		vibration_status_byte[0] = vibration_status;
		
		// append...
		// u16 len
		short len = 10;
		byte[] len_bytes = NetByteUtil.short2Byte(len);
		
		// command
		byte[] command_bytes = NetByteUtil
								.short2Byte((short) 3127);
		// packet header = (u16 + u16) len + command
		byte[] header = NetByteUtil.byteMerger(len_bytes, command_bytes);
		
		byte[] result = NetByteUtil.byteMerger(header, 
				NetByteUtil.byteMerger(check,
						NetByteUtil.byteMerger(sound_status_byte, vibration_status_byte)));
		
		Log.d("pktlog", "sending setMsgSoundVibrationStatus data len = " + result.length);
		server.write(result);
	}
	
	private static class DeviceManagerFactory{
		private static DeviceManager instance = new DeviceManager();
	}
}
