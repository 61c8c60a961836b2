/*
 * Decodes binary frames from the server into Android Handler messages. The caller passes each
 * received frame to parseMsg on the single shared instance. The command is read as a short at byte
 * offset 2, and a switch chooses the payload layout for that command. Most replies carry a short
 * error code at offset 4: zero selects a success message and any other value a failure message.
 * Apart from logging, results leave only through the given Handler, as Message objects whose what
 * field names the outcome and whose arg1, arg2 or obj carry the decoded values. The parser keeps
 * no state between calls.
 */
package com.belralio.app.android.parser;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.Interception;
import com.belralio.app.android.entities.KeepServer;
import com.belralio.app.android.utils.GzipUtils;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class TCPMsgParser {
	
	/**
	 * Private so that the holder class below supplies the only instance.
	 */
	private TCPMsgParser() {
		
	}
	
	/**
	 * The instance is created when TCPMsgParserFactory is first loaded, which happens on the first
	 * call here.
	 */
	public static TCPMsgParser getInstance() {
		
		return TCPMsgParserFactory.instance;
	}
	
	private static class TCPMsgParserFactory {
		
		private static TCPMsgParser instance = new TCPMsgParser();
	}
	
	/**
	 * Decodes one frame. The frame must at least hold the command at offsets 2–3. Depending on the
	 * command, the handler receives zero, one or several messages.
	 */
	public void parseMsg(Handler handler, byte[] data) {

		short command = ByteConverter.readShortAt(data, 2);
		switch (command) {
		case Constants.COMMAND_ACK_APP_LOGIN:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_LOGIN");
			
			// login result
			short error = ByteConverter.readShortAt(data, 4);
			Message loginMsg = new Message();
			
			// On success, what 2 carries in arg1 the user id read as an int right after the error
			// code (offset 6). On failure, what 9 carries the error code.
			if (error == 0) {
				int user_id = ByteConverter.readIntAt(data, 6);
				Log.d("ender", "user_id = " + user_id);
				
				loginMsg.what = 2;
				loginMsg.arg1 = user_id;
			} else {
				loginMsg.what = 9;
				loginMsg.arg1 = error;
				Log.d("ender", "error = " + error);
			}
			handler.sendMessage(loginMsg);
			break;
		// Handled the same way as the plain login reply above, producing what 2 or what 9.
		case Constants.COMMAND_ACK_APP_OPENLOGIN:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_OPENLOGIN");
			
			// login result
			error = ByteConverter.readShortAt(data, 4);
			loginMsg = new Message();
			
			if (error == 0) {
				int user_id = ByteConverter.readIntAt(data, 6);
				Log.d("ender", "user_id = " + user_id);
				
				loginMsg.what = 2;
				loginMsg.arg1 = user_id;
			} else {
				loginMsg.what = 9;
				loginMsg.arg1 = error;
				Log.d("ender", "error = " + error);
			}
			handler.sendMessage(loginMsg);
			break;

		case Constants.COMMAND_ACK_APP_KEEP:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_KEEP");
			
			// keep result
			short keep_error = ByteConverter.readShortAt(data, 4);
			
			// The device list is decoded only on success. The header holds a check value at 6 and
			// a one-byte device count at 10. The count is a signed byte, so a value of 128 or more
			// reads as negative and the loop runs zero times.
			if (keep_error == 0) {
				
				int check = ByteConverter.readIntAt(data, 6);
				int device_num = data[10];
				Log.d("ender", "keep check = " + check);
				Log.d("ender", "device_num = " + device_num);
				
				List<Device> devices = new ArrayList<>();
				
				// Each entry advances offset by 6 plus the name length: 4-byte id, 1-byte length,
				// the name bytes, then a 1-byte status. Example: with two devices and a 3-byte
				// first name, entry 0 has its id at 11, length at 15, name at 16–18 and status at
				// 19. Offset then becomes 9, so entry 1's id is at 20.
				int offset = 0;
				for (int i = 0; i < device_num; i++) {
					// Bytes up to the length field (index 15 + offset) must exist before the id
					// and length are read. A short frame stops the loop, but the devices decoded
					// so far are still sent.
					if (16 + offset > data.length) {
						Log.e("ender", "device entry out of range, index = " + i);
						break;
					}
					
					// device id
					int device_id = ByteConverter.readIntAt(data, 11 + offset);
					
					// device_len
					int device_len = data[15 + offset];
					// Decoding stops here if the length is negative (a byte of 128 or more) or if
					// the name plus the status byte would run past the end of the frame.
					if (device_len < 0 || 17 + offset + device_len > data.length) {
						Log.e("ender", "invalid device name length = " + device_len);
						break;
					}
					
					// device_name, parse byte to string need to convert to byte array first
					byte[] nameByte = new byte[device_len];
					System.arraycopy(data, 16 + offset, nameByte, 0, device_len);
					// No charset is passed, so the platform default charset decodes the name.
					String deviceName = new String(nameByte);
					
					// device_status, 1 means online
					boolean deviceStatus = false;
					// Only the exact value 1 counts as online; any other status byte means
					// offline.
					if (data[16 + device_len + offset] == 1) {
						deviceStatus = true;
					}
					Log.d("ender", "device id = " + device_id);	
					Log.d("ender", "device name = " + deviceName);
					Log.d("ender", "device status = " + (deviceStatus ? "online" : "offline"));
					
					Device device = new Device(device_id, deviceName, deviceStatus);
					devices.add(device);
					offset += (6 + device_len);
				}
				
				// what 7 carries the device list in obj and the check value in arg1. It is sent
				// even when the list is empty or was cut short.
				Message keepMsg = new Message();
				keepMsg.what = 7;
				keepMsg.obj = devices;
				keepMsg.arg1 = check;
				handler.sendMessage(keepMsg);
			} else {
				// Only error 3 produces a message (what 21). Any other keep error is only logged,
				// and the handler receives nothing.
				Log.d("ender", "retrieve pass error = " + keep_error);
				
				// error 3: checksum invalid
				if (keep_error == 3) {
					Log.e("ender", "checksum invalid, need to relogin");
					
					Message msg = new Message();
					msg.what = 21;
					handler.sendMessage(msg);
				}
			}
			break;
		case Constants.COMMAND_NTF_APP_REDIRECT:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_REDIRECT");
			
			// This payload has no error field: an IPv4 int at 4, a port short at 8 and a check int
			// at 10. They are bundled into a KeepServer and sent as what 3.
			int ip = ByteConverter.readIntAt(data, 4);
			String ip_str = ByteConverter.ipToString(ip, true);
			short port = ByteConverter.readShortAt(data, 8);
			int check = ByteConverter.readIntAt(data, 10);
			
			Log.d("ender", "COMMAND_NTF_APP_REDIRECT");
			Log.d("ender", "ip = " + ip);
			Log.d("ender", "ip_str = " + ip_str);
			Log.d("ender", "port = " + port);
			Log.d("ender", "check = " + check);
			
			KeepServer keepServer = new KeepServer(ip_str, port, check);
			
			Message msgRedirect = new Message();
			msgRedirect.what = 3;
			msgRedirect.obj = keepServer;
			handler.sendMessage(msgRedirect);
			break;
		case Constants.COMMAND_NTF_APP_TRANSFER:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_TRANSFER");
			
			// parser user id
			int userId = ByteConverter.readIntAt(data, 8);
			
			// parser gzip
			// step 1, get message
			int msgLen = ByteConverter.readShortAt(data, 12) & 0xffff;
			// The user id was read from offset 8. msgLen is the unsigned 16-bit value at 12, so it
			// is at most 65535. The body starts at 14, and a length that runs past the frame end
			// drops the whole notification without sending a message.
			if (msgLen < 0 || 14 + msgLen > data.length) {
				Log.e("ender", "invalid transfer message length = " + msgLen);
				break;
			}
			byte[] msgBytes = new byte[msgLen];
			System.arraycopy(data, 14, msgBytes, 0, msgLen);
			// step 2, if gzip data then do gzip
			if (msgBytes.length >= 2 && ByteConverter.readShort(msgBytes) == 8075) {
				// make decompressing operation in byte level
				try {
					// The first two bytes are compared with a fixed marker to detect gzip. If
					// decompression throws, msgBytes keeps the raw bytes, which are still decoded
					// as text.
					msgBytes = GzipUtils.decompress(msgBytes);
				} catch (Exception e) {
					Log.e("ender", "gzip error = " + e);
					e.printStackTrace();
				}
			}
			// step 3, byte to string
			String result = new String(msgBytes);
			LogUtil.d("wendjia:" + result);
			
			// what 13 carries the user id in arg1 and the text, decompressed or not, in obj.
			Message msg = handler.obtainMessage(13, userId, 0, result);
			handler.sendMessage(msg);
			break;
		// Logged only; no message is sent.
		case Constants.COMMAND_NTF_APP_VERSION:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_VERSION");
			Log.d("ender", "COMMAND_NTF_APP_VERSION");
			
			break;
			
		case Constants.COMMAND_NTF_APP_OFFLINE:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_OFFLINE");
			
			// The action byte at offset 4 becomes arg1 of what 25. It is signed, so values above
			// 127 arrive negative.
			int offlineAction = data[4];
			Log.d("ender", "COMMAND_NTF_APP_OFFLINE action = " + offlineAction);
			
			handler.sendMessage(handler.obtainMessage(25, offlineAction, 0));
			break;
			
		case Constants.COMMAND_NTF_APP_STATUS:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_STATUS");

			// Entries are 5 bytes each (4-byte id, 1-byte status) starting at offset 5. Each
			// device gets its own what 22 message, with the id in arg1 and the status in arg2.
			// Example: entry 1 has its id at 10 and status at 14, so the frame needs at least 15
			// bytes.
			int status_device_num = data[4];
			for (int i = 0; i < status_device_num; i++) {
				if (10 + i * 5 > data.length) {
					Log.e("ender", "device status entry out of range, index = " + i);
					break;
				}
				int device_id = ByteConverter.readIntAt(data, 5 + i * 5);
				byte device_status = data[9 + i * 5];
				
				Log.d("ender", "device id = " + device_id + " status = " + ((device_status == 1) ? "online" : "offline"));
				handler.sendMessage(handler.obtainMessage(22, device_id, device_status));
			}
			break;
			
		case Constants.COMMAND_ACK_APP_RELEASE:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_RELEASE");
			
			// unbinding result
			short unbind_error = ByteConverter.readShortAt(data, 4);
			// The device id is read and logged whatever the outcome. Success sends what 17 with
			// the id; failure sends what 18 with the error code.
			int unbinding_device_id = ByteConverter.readIntAt(data, 6);
			
			Log.d("ender", "device id = " + unbinding_device_id +  " is unbinded.");
			
			Message unbindingMsg = new Message();
			if (unbind_error == 0) {
				unbindingMsg.what = 17;
				unbindingMsg.arg1 = unbinding_device_id;
			} else {
				unbindingMsg.what = 18;
				unbindingMsg.arg1 = unbind_error;
				Log.d("ender", "error = " + unbind_error);
			}
			handler.sendMessage(unbindingMsg);
			break;
			
		case Constants.COMMAND_NTF_APP_RELEASE:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_RELEASE");
			
			// Carries no payload; only an empty what 26 is sent.
			handler.sendEmptyMessage(26);
			break;
			
		case Constants.COMMAND_ACK_APP_FEEDBACK:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_FEEDBACK");
			
			// feedback result
			short feedback_error = ByteConverter.readShortAt(data, 4);
			
			Message feedbackMsg = new Message();
			if (feedback_error == 0) {
				// Success sends what 19 with no arguments; failure sends what 20 with the code in
				// arg1.
				feedbackMsg.what = 19;
			} else {
				feedbackMsg.what = 20;
				feedbackMsg.arg1 = feedback_error;
				Log.d("ender", "error = " + feedback_error);
			}
			handler.sendMessage(feedbackMsg);
			break;
			
		case Constants.COMMAND_ACK_APP_CHANGE:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_CHANGE");
			
			short changePassError = ByteConverter.readShortAt(data, 4);
			
			Message changePassMsg = new Message();
			// arg1 holds the error code in both outcomes: 0 on success (what 23) and the code on
			// failure (what 24).
			changePassMsg.arg1 = changePassError;
			if (changePassError == 0) {
				Log.d("ender", "send succeed");
				
				changePassMsg.what = 23;
			} else {
				Log.d("ender", "send failed = " + changePassError);
				
				changePassMsg.what = 24;
			}
			handler.sendMessage(changePassMsg);
			break;
			
		case Constants.COMMAND_ACK_APP_BIND:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_BIND");
			
			short bind_error = ByteConverter.readShortAt(data, 4);
			
			Message bindingMsg = new Message();
			if (bind_error == 0) {
				// The bound device id is read only on success.
				int bindedDeviceId = ByteConverter.readIntAt(data, 6);
				Log.d("ender", "device_id = " + bindedDeviceId);
				
				bindingMsg.what = 8;
				bindingMsg.arg1 = bindedDeviceId;
			} else {
				bindingMsg.what = 16;
				bindingMsg.arg1 = bind_error;
				Log.d("ender", "error = " + bind_error);
			}
			handler.sendMessage(bindingMsg);
			break;
			
		// Logged only; no message is sent.
		case Constants.COMMAND_NTF_APP_BIND:
			
			Log.d("ender", "parseMsg COMMAND_NTF_APP_BIND");
			break;
			
		case Constants.COMMAND_ACK_APP_REGIST:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_REGIST");
			
			short regist_error = ByteConverter.readShortAt(data, 4);
			
			Message registMsg = new Message();
			// arg1 always carries the error code, and what 4 or 10 tells the outcome. The password
			// reply below works the same way with what 5 or 11.
			registMsg.arg1 = regist_error;
			if (regist_error == 0) {
				registMsg.what = 4;
			} else {
				registMsg.what = 10;
				Log.d("ender", "regist error = " + regist_error);
			}
			handler.sendMessage(registMsg);
			
			break;
			
		case Constants.COMMAND_ACK_APP_PASSWORD:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_PASSWORD");
			
			short retrieve_error = ByteConverter.readShortAt(data, 4);
			Message repeatMsg = new Message();
			repeatMsg.arg1 = retrieve_error;
			if (retrieve_error == 0) {
				repeatMsg.what = 5;
			} else {
				repeatMsg.what = 11;
				Log.d("ender", "retrieve error = " + retrieve_error);
			}
			handler.sendMessage(repeatMsg);
			
			break;
			
		case Constants.COMMAND_ACK_MOBILE_CHECK:
			
			Log.d("ender", "parseMsg COMMAND_ACK_MOBILE_CHECK");
			
			short check_error = ByteConverter.readShortAt(data, 4);
			
			// The error is passed unchanged as arg1 of what 12, with no split into success and
			// failure here.
			handler.sendMessage(handler.obtainMessage(12, check_error, 0));
			break;
			
		case Constants.COMMAND_ACK_APP_INTERCEPT:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_INTERCEPT");
			
			short intercept_error = ByteConverter.readShortAt(data, 4);
			
			if (intercept_error == 0) {
				Log.d("ender", "send succeed");
				// The entry count is the byte at offset 10; bytes 6–9 are not read. Entries start
				// at 11.
				int offset = 10;
				byte num = data[offset];
				offset++;
				
				Log.d("ender", "interception type count=" + num);
				
				List<Interception> interceptions = new ArrayList<>();
				
				// each entry: 1 byte type + 4 bytes count
				int length = 5;
				
				for (int i = 0; i < num; i++) {
					// Entry i spans offset + i*5 to offset + i*5 + 4, and the check requires its
					// last byte to exist. Example: i = 1 reads the type at 16 and the count at
					// 17–20, so the frame needs at least 21 bytes.
					if (offset + (i + 1) * length > data.length) {
						Log.e("ender", "interception entry out of range, index = " + i);
						break;
					}
					byte type = data[offset + i * length];
					int count = ByteConverter.readIntAt(data, offset + 1 + i * length);
					Interception interception = new Interception(type, count);
					interceptions.add(interception);
					
					Log.d("ender", "interception type =" + type);
					Log.d("ender", "interception count =" + count);
				}
				
				// Sent even when entries were cut short. A failure sends what 15 with no details.
				handler.sendMessage(handler.obtainMessage(14, interceptions));
			} else {
				Log.d("ender", "send failed = " + intercept_error);
				
				handler.sendMessage(handler.obtainMessage(15));
			}
			break;
			
		case Constants.COMMAND_ACK_APP_RENAME:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_RENAME");
			
			// rename result
			short rename_error = ByteConverter.readShortAt(data, 4);
			
			Message renameMsg = new Message();
			// Mirrors the bind reply: what 27 with the device id from offset 6, or what 28 with
			// the error code.
			if (rename_error == 0) {
				int renamedDeviceId = ByteConverter.readIntAt(data, 6);
				Log.d("ender", "device_id = " + renamedDeviceId);
				
				renameMsg.what = 27;
				renameMsg.arg1 = renamedDeviceId;
			} else {
				renameMsg.what = 28;
				renameMsg.arg1 = rename_error;
				Log.d("ender", "error = " + rename_error);
			}
			handler.sendMessage(renameMsg);
			break;
			
		case Constants.COMMAND_ACK_APP_PUSH:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_PUSH");
			
			short pushError = ByteConverter.readShortAt(data, 4);
			
			Message msgPush = new Message();
			msgPush.what = 31;
			// Any non-zero code becomes arg1 = -1, so the actual error value is not passed on. The
			// sound/vibration reply below (what 32) follows the same pattern.
			if (pushError == 0) {
				Log.d("ender", "set push succeed");
				msgPush.arg1 = 0;
			} else {
				Log.d("ender", "set push failed");
				msgPush.arg1 = -1;
			}
			handler.sendMessage(msgPush);
			break;
			
		case Constants.COMMAND_ACK_APP_VOICESHAKE:
			
			Log.d("ender", "parseMsg COMMAND_ACK_APP_VOICESHAKE");
			
			short voiceShakeError = ByteConverter.readShortAt(data, 4);
			
			Message voiceShakeMsg = new Message();
			voiceShakeMsg.what = 32;
			if (voiceShakeError == 0) {
				Log.d("ender", "set push sound/vibration succeed");
				voiceShakeMsg.arg1 = 0;
			} else {
				Log.d("ender", "set push sound/vibration failed");
				voiceShakeMsg.arg1 = -1;
			}
			handler.sendMessage(voiceShakeMsg);
			break;
			
		case Constants.COMMAND_NTF_KEY:
			
			Log.d("ender", "parseMsg COMMAND_NTF_KEY");
			
			// This notification has no error field; the int at offset 4 goes out as arg1 of what
			// 1.
			int check_key = ByteConverter.readIntAt(data, 4);
			
			Message keyMsg = new Message();
			keyMsg.what = 1;
			keyMsg.arg1 = check_key;
			handler.sendMessage(keyMsg);
			break;
			
		default:
			// Commands not listed here are dropped without logging or any message.
			break;
		}
	}
}
