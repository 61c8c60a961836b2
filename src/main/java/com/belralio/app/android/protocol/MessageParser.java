/*
 * Decodes binary frames from the server into Android Handler messages. parseMessage reads a
 * message ID as the short at offset 2, picks a case, reads fixed-offset fields from the body
 * starting at offset 4, and posts one or more Messages. Each Message carries its results in what,
 * arg1, arg2 and obj. The parser keeps no state of its own; the only shared state it touches is
 * the AppPreferences singleton, in the keep-alive and tab cases. Frames with an unknown ID post
 * nothing.
 */
package com.belralio.app.android.protocol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.Interception;
import com.belralio.app.android.entities.KeepServer;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;
import com.belralio.app.android.utils.GzipUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {

	/**
	 * Private so that getInstance is the only way to get a parser; the class has no fields, so the
	 * single instance can be shared by any caller.
	 */
	private MessageParser() {

	}

	/**
	 * The JVM initializes this holder only on the first getInstance call, so creation is lazy and
	 * guarded by class-initialization locking without explicit synchronization.
	 */
	private static class InstanceHolder {
		private static MessageParser INSTANCE = new MessageParser();
	}

	public static MessageParser getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Nothing is returned; callers see results only as Messages delivered on the handler's thread,
	 * and a frame that fails a length check is dropped without any message.
	 */
	public void parseMessage(Handler handler, byte[] data) {
		
		int msgID = ByteConverter.readShortAt(data, 2);
		
		switch (msgID) {
		case Constants.COMMAND_NTF_KEY: {
			// The notification body is a single int, forwarded as arg1 of what 1.
			int server_id = ByteConverter.readIntAt(data, 4);
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = server_id;
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_LOGIN: {
			short errorNum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			// A zero error code means success, and only then is the user id at offset 6 read. A
			// failure posts what 9 with the code instead, so receivers must branch on what, not on
			// arg1.
			if (errorNum == 0) {
				int userid = ByteConverter.readIntAt(data, 6);
				msg.what = 2;
				msg.arg1 = userid;
			} else {
				msg.what = 9;
				msg.arg1 = errorNum;
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_NTF_APP_REDIRECT: {
			int ip = ByteConverter.readIntAt(data, 4);
			String ip_str = ByteConverter.ipToString(ip, true);
			// Masking turns the signed short into an unsigned port in 0..65535; a raw value of -1
			// (0xFFFF) becomes 65535 rather than a negative port.
			int port = ByteConverter.readShortAt(data, 8) & 0xffff;
			LogUtil.d("port===", "port==" + port);
			int check = ByteConverter.readIntAt(data, 10);

			LogUtil.d("enderip", "COMMAND_NTF_APP_REDIRECT");
			LogUtil.d("enderip", "ip = " + ip);
			LogUtil.d("enderip", "ip_str = " + ip_str);
			LogUtil.d("enderip", "port = " + port);
			LogUtil.d("enderip", "check = " + check);

			// The address, port and check value travel together in one KeepServer as obj of what
			// 300.
			KeepServer server = new KeepServer(ip_str, port, check);
			Message msg = new Message();
			msg.what = 300;
			msg.obj = server;

			handler.sendMessage(msg);

		}
			break;
		case Constants.COMMAND_ACK_APP_REGIST: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_REGIST");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			// arg1 carries the error code on both outcomes, so on success it is 0.
			msg.arg1 = errnum;
			if (errnum == 0) {
				msg.what = 4;
			} else {
				msg.what = 10;
				LogUtil.d("ender", "regist error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_PASSWORD: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_PASSWORD");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			msg.arg1 = errnum;
			if (errnum == 0) {
				msg.what = 5;
			} else {
				msg.what = 11;
				LogUtil.d("ender", "retrieve error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_MOBILE_CHECK: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_MOBILE_CHECK");
			short errnum = ByteConverter.readShortAt(data, 4);
			// Fills what 12 with the raw error code in arg1 and 0 in arg2, leaving the success
			// decision to the receiver.
			handler.sendMessage(handler.obtainMessage(12, errnum, 0));
		}
			break;
		case Constants.COMMAND_ACK_APP_OPENLOGIN: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_OPENLOGIN");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			// Same layout and what codes (2 and 9) as the plain login ack, so a receiver cannot
			// tell the two login kinds apart from the message alone.
			if (errnum == 0) {
				int userid = ByteConverter.readIntAt(data, 6);
				LogUtil.d("ender", "user_id = " + userid);
				msg.what = 2;
				msg.arg1 = userid;
			} else {
				msg.what = 9;
				msg.arg1 = errnum;
				LogUtil.d("ender", "error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case 3014: { // COMMAND_ACK_APP_REGIST
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_REGIST");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			msg.arg1 = errnum;
			if (errnum == 0) {
				// Posts what 41 or 42, not the 4 and 10 used by the other registration ack.
				msg.what = 41;
			} else {
				msg.what = 42;
				LogUtil.d("ender", "regist error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case 3016: {
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			// On success arg1 is 0 and arg2 carries the int at offset 6; on failure only arg1 is
			// set.
			if (errnum == 0) {
				int serial_num = ByteConverter.readIntAt(data, 6);
				msg.what = 39;
				msg.arg1 = errnum;
				msg.arg2 = serial_num;
			} else {
				msg.what = 40;
				msg.arg1 = errnum;
				LogUtil.d("ender", "regist error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_KEEP: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_KEEP");
			short errnum = ByteConverter.readShortAt(data, 4);
			if (errnum == 0) {
				int check_sum = ByteConverter.readIntAt(data, 6);
				// Body layout: error short at 4, check int at 6, device count byte at 10, then
				// device records from offset 11. A negative count byte makes the loop run zero
				// times.
				byte device_num = data[10];
				LogUtil.d("ender", "keep check = " + check_sum);
				LogUtil.d("ender", "device_num = " + device_num);

				List<Device> deviceList = new ArrayList<Device>();
				// start is the offset of the current record, counted from 11.
				int start = 0;
				for (int i = 0; i < device_num; i++) {
					if (data.length < 11 + start + 4 + 1) {
						return;
					}
					int device_id = ByteConverter.readIntAt(data, 11 + start);
					int name_len = data[11 + start + 4];
					// Each record needs room for the id (4), the length (1), the name and the
					// status (1). Example: a first record with a 3-byte name needs 11 + 0 + 6 + 3
					// = 20 bytes, with its status at index 19. The next record then starts at
					// start = 9, offset 20. A truncated record abandons the whole list without
					// posting.
					if (name_len < 0 || data.length < 11 + start + 6 + name_len) {
						return;
					}
					byte[] name_buf = new byte[name_len];
					System.arraycopy(data, 11 + start + 4 + 1, name_buf, 0,
							name_len);
					// Name bytes are decoded with the platform default charset.
					String name_str = new String(name_buf);
					boolean online = data[11 + start + 4 + 1 + name_len] == 0x01;
					LogUtil.d("ender", "device id = " + device_id);
					LogUtil.d("ender", "device name = " + name_str);
					LogUtil.d("ender",
							"device status = "
									+ (online ? "online"
											: "offline"));

					// Any offline device sets the first-launch flag in AppPreferences to false, a
					// side effect that happens during parsing, before the message is posted.
					if (!online) {
						LogUtil.d("reonline");
						AppPreferences.getInstance().setFirstLaunch(false);
					}

					Device device = new Device(device_id, name_str, online);
					deviceList.add(device);
					// id (4) + name length (1) + name + status (1)
					start += 6 + name_len;
				}
				Message msg = new Message();
				msg.what = 7;
				msg.obj = deviceList;
				// what 7 carries the parsed list as obj and the check value as arg1.
				msg.arg1 = check_sum;
				handler.sendMessage(msg);
			} else {
				LogUtil.d("ender", "retrieve pass error = " + errnum);
				// Only error 3 is reported, as what 21 with no arguments; other error codes are
				// only logged.
				if (errnum == 3) {
					Log.e("ender", "checksum invalid, need to relogin");
					Message msg = new Message();
					msg.what = 21;
					handler.sendMessage(msg);
				}
			}

		}
			break;
		case Constants.COMMAND_NTF_APP_TRANSFER: {
			LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_TRANSFER");

			// Bytes 4 to 7 are skipped; the int at offset 8 becomes arg1.
			int sub_id = ByteConverter.readIntAt(data, 8);

			// Payload length is an unsigned short at 12 and the payload starts at 14. The check
			// keeps the copy inside the frame.
			int data_len = ByteConverter.readShortAt(data, 12) & 0xffff;
			if (data_len < 0 || data_len > data.length - (12 + 2)) {
				return;
			}

			byte[] str = new byte[data_len];
			System.arraycopy(data, 12 + 2, str, 0, data_len);

			// payload starting with the gzip magic number is compressed
			if (str.length >= 2 && ByteConverter.readShort(str) == 0x1f8b) {
				try {
					// If decompression throws, str keeps the raw compressed bytes, and those are
					// decoded and posted anyway.
					str = GzipUtils.decompress(str);
				} catch (Exception e) {
					Log.e("ender", "gzip error = " + e);
					e.printStackTrace();
				}
			}
			
			String cmd_str = new String(str);
			
			LogUtil.d("devlog:"+cmd_str);

			// what 13 carries the sub id in arg1 and the decoded payload string in obj.
			handler.sendMessage(handler.obtainMessage(13, sub_id, 0, cmd_str));
		}
			break;
		case Constants.COMMAND_NTF_APP_VERSION: {
			// Only logs; no message is posted for this ID.
			LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_VERSION");
			LogUtil.d("ender", "COMMAND_NTF_APP_VERSION");
		}
			break;
		case Constants.COMMAND_NTF_APP_OFFLINE: {
			LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_OFFLINE");
			// The action byte is sign-extended into arg1 of what 25.
			byte action = data[4];
			LogUtil.d("ender", "COMMAND_NTF_APP_OFFLINE action = " + action);
			handler.sendMessage(handler.obtainMessage(25, action, 0));
		}
			break;
		case Constants.COMMAND_NTF_APP_STATUS: {
			LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_STATUS");
			byte device_num = data[4];
			// Each entry is 5 bytes, an id int then a status byte, starting at offset 5. For
			// example, 2 devices need at least 15 bytes. A negative count passes this check and
			// the loop runs zero times.
			if (data.length < device_num * 5 + 5) {
				return;
			}
			for (int i = 0; i < device_num; i++) {
				int id = ByteConverter.readIntAt(data, i * 5 + 5);
				byte status = data[i * 5 + 9];
				LogUtil.d("ender", "device id = " + id + " status = "
						+ (status == 0x01 ? "online" : "offline"));
				// One what 22 message is posted per device, with the id in arg1 and the raw status
				// byte in arg2, rather than a single list.
				handler.sendMessage(handler.obtainMessage(22, id, status));
			}
		}
			break;
		case Constants.COMMAND_ACK_APP_BIND: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_BIND");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			if (errnum == 0) {
				int device_id = ByteConverter.readIntAt(data, 6);
				LogUtil.d("ender", "device_id = " + device_id);
				msg.what = 8;
				msg.arg1 = device_id;
			} else {
				msg.what = 16;
				msg.arg1 = errnum;
				LogUtil.d("ender", "error = " + errnum);
			}
			
			LogUtil.d("ender", "handler send bindmsg");
			
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_RELEASE: { // 解除绑定
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_RELEASE");
			short errnum = ByteConverter.readShortAt(data, 4);
			// The device id at offset 6 is read before errnum is checked, but it is forwarded only
			// on success.
			int device_id = ByteConverter.readIntAt(data, 6);
			LogUtil.d("ender", "device id = " + device_id + " is unbinded.");
			Message msg = new Message();
			if (errnum == 0) {
				msg.what = 17;
				msg.arg1 = device_id;

			} else {
				msg.what = 18;
				msg.arg1 = errnum;
				LogUtil.d("ender", "error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_NTF_APP_RELEASE: {
			LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_RELEASE");
			int device_id = ByteConverter.readIntAt(data, 4);
			Message msg = new Message();
			msg.what = 38;
			msg.arg1 = device_id;
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_NTF_APP_BIND: {
			LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_BIND");
			int device_id = ByteConverter.readIntAt(data, 4);
			int device_name_len = data[8];
			// A negative length byte or a truncated name drops the frame.
			if (device_name_len < 0 || data.length < 9 + device_name_len) {
				return;
			}

			byte[] dev_name_buf = new byte[device_name_len];
			for (int i = 0; i < dev_name_buf.length; ++i) {
				dev_name_buf[i] = data[9 + i];
			}
			// The id and name are posted as a JSON string in obj of what 37. A JSONException is
			// only printed, leaving whatever fields were already put.
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", device_id);
				obj.put("name", new String(dev_name_buf));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.obj = obj.toString();
			msg.what = 37;
			handler.sendMessage(msg);

		}
			break;
		case Constants.COMMAND_ACK_APP_FEEDBACK: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_FEEDBACK");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			// On success arg1 stays at the Message default of 0.
			if (errnum == 0) {
				msg.what = 19;
			} else {
				msg.what = 20;
				msg.arg1 = errnum;
				LogUtil.d("ender", "error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_CHANGE: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_CHANGE");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			// arg1 carries the raw error code for both what 23 and what 24.
			msg.arg1 = errnum;
			if (errnum == 0) {
				LogUtil.d("ender", "send succeed");
				msg.what = 23;
			} else {
				LogUtil.d("ender", "send failed = " + errnum);
				msg.what = 24;
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_INTERCEPT: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_INTERCEPT");
			short errnum = ByteConverter.readShortAt(data, 4);
			if (errnum == 0) {
				LogUtil.d("ender", "send succeed");
				// The type count sits at offset 10, so bytes 6 to 9 are skipped. Each entry is 5
				// bytes: a type byte then a count int. Example: 3 types need 11 + 15 = 26 bytes,
				// with entries at 11, 16 and 21.
				byte type_num = data[10];
				LogUtil.d("ender", "interception type count=" + type_num);
				if (data.length < 11 + type_num * 5) {
					return;
				}
				List<Interception> interceptionList = new ArrayList<Interception>();

				for (int i = 0; i < type_num; i++) {
					byte type = data[11 + i * 5];
					int iType = type;
					int count = ByteConverter.readIntAt(data, 12 + i * 5);

					Interception interception = new Interception(type, count);
					interceptionList.add(interception);
					LogUtil.d("ender", "interception type =" + iType);
					LogUtil.d("ender", "interception count =" + count);
				}
				handler.sendMessage(handler.obtainMessage(14, interceptionList));

			} else {
				LogUtil.d("ender", "send failed = " + errnum);
				// Failure posts what 15 without the error code.
				handler.sendMessage(handler.obtainMessage(15));
			}
		}
			break;
		case Constants.COMMAND_ACK_APP_RENAME: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_RENAME");
			short errnum = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
			if (errnum == 0) {
				int device_id = ByteConverter.readIntAt(data, 2 + 2 + 2);
				LogUtil.d("ender", "device_id = " + device_id);
				msg.what = 27;
				msg.arg1 = device_id;
			} else {
				msg.what = 28;
				msg.arg1 = errnum;
				LogUtil.d("ender", "error = " + errnum);
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_PUSH: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_PUSH");
			short errnum = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
			msg.what = 31;
			// The error code is collapsed to arg1 0 for success and -1 for any failure; what 31 is
			// posted either way.
			if (errnum == 0) {
				LogUtil.d("ender", "set push succeed");
				msg.arg1 = 0;
			} else {
				LogUtil.d("ender", "set push failed");
				msg.arg1 = -1;
			}
			handler.sendMessage(msg);
		}
			break;
		case Constants.COMMAND_ACK_APP_VOICESHAKE: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_VOICESHAKE");
			// Same 0/-1 collapse as the push ack, under what 32.
			short errnum = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
			msg.what = 32;
			if (errnum == 0) {
				LogUtil.d("ender", "set push sound/vibration succeed");
				msg.arg1 = 0;
			} else {
				LogUtil.d("ender", "set push sound/vibration failed");
				msg.arg1 = -1;
			}
			handler.sendMessage(msg);
		}
			break;
		case 3130: {
			LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_PUSHTOKEN ");
			short errorNum = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
		}
			break;
		case 3132: {
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			msg.what = 33;
			// obj carries the raw error code boxed as a Short, alongside the 0/-1 in arg1.
			msg.obj = errnum;
			if (errnum == 0) {
				msg.arg1 = 0;
			} else {
				msg.arg1 = -1;
			}
			handler.sendMessage(msg);
		}
			break;
		case 3134: {
			// A non-zero short at offset 4 becomes arg1 -1 under what 34.
			short isSet = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
			msg.what = 34;
			if (isSet == 0) {
				msg.arg1 = 0;
			} else {
				msg.arg1 = -1;
			}
			handler.sendMessage(msg);
		}
			break;
		case 3136: {
			short isSet = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
			msg.what = 35;
			JSONArray obj = new JSONArray();
			if (isSet == 0) {
				msg.arg1 = 0;
			
				// The count byte is at offset 6. Names are gathered into a JSONArray whose string
				// form is posted as obj of what 35; on failure obj stays null.
				byte msg_num = data[6];
				LogUtil.d("msgnum", msg_num+"   devlog");
				int start = 0;
				for (int i = 0; i < msg_num; i++) {
					if (data.length < start + 8) {
						return;
					}
					int device_name_len = data[start + 7];
					// Each pass reads a length byte at start + 7 and that many name bytes from
					// start + 8, then advances start by the name length plus one. A truncated
					// entry returns without posting anything.
					if (device_name_len < 0 || data.length < start + 8 + device_name_len) {
						return;
					}
					byte[] dev_name_buf = new byte[device_name_len];
					for (int j = 0; j < dev_name_buf.length; ++j) {
						dev_name_buf[j] = data[start + 8 + j];
					}
					obj.put(new String(dev_name_buf));
					start = start + device_name_len + 1;
				}
				msg.obj = obj.toString();
				
			} else {
				msg.arg1 = -1;
			}
			handler.sendMessage(msg);
		}
			break;
		case 3138: {
			short isSet = ByteConverter.readShortAt(data, 2 + 2);
			Message msg = new Message();
			msg.what = 36;
			if (isSet == 0) {
				msg.arg1 = 0;
				int tab = ByteConverter.readIntAt(data, 2 + 2 + 2);
				AppPreferences pref = AppPreferences.getInstance();
				// The tab int at offset 6 is written to AppPreferences.selectedTab before the
				// message is posted, so other readers of the preference see it even if the message
				// is never handled. On failure obj is 0.
				pref.selectedTab = tab;
				 msg.obj = tab;
			} else {
				msg.arg1 = -1;
				msg.obj = 0;
			}
			handler.sendMessage(msg);
		}
			break;
		// Same layout as the first notification case, posted under what 101.
		case 5000: {
			int server_id = ByteConverter.readIntAt(data, 4);
			Message msg = new Message();
			msg.what = 101;
			msg.arg1 = server_id;
			handler.sendMessage(msg);
		}
			break;
		// Same layout as the login ack, but posted with what 102 or 109.
		case 5101: {
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			if (errnum == 0) {
				int userid = ByteConverter.readIntAt(data, 6);
				msg.what = 102;
				msg.arg1 = userid;
			} else {
				msg.what = 109;
				msg.arg1 = errnum;
			}
			handler.sendMessage(msg);
		}
		break;
	case 5102: { // COMMAND_VSPEX_NTF_APP_REDIRECT
			int ip = ByteConverter.readIntAt(data, 4);
			String ip_str = ByteConverter.ipToString(ip, true);
			// Same unsigned-port masking as the other redirect case; the KeepServer is posted as
			// what 103.
			int port = ByteConverter.readShortAt(data, 8) & 0xffff;
			LogUtil.d("port===", "port==" + port);
			int check = ByteConverter.readIntAt(data, 10);
			LogUtil.d("enderip", "COMMAND_VSPEX_NTF_APP_REDIRECT");
			LogUtil.d("enderip", "ip = " + ip);
			LogUtil.d("enderip", "ip_str = " + ip_str);
			LogUtil.d("enderip", "port = " + port);
			LogUtil.d("enderip", "check = " + check);
			KeepServer server = new KeepServer(ip_str, port, check);
			Message msg = new Message();
			msg.what = 103;
			msg.obj = server;
			handler.sendMessage(msg);

	}
		break;
	// Shares what 102 and 109 with the 5101 case, so the two are indistinguishable to the
	// receiver.
	case 5104: { // COMMAND_VSPEX_ACK_APP_OPENLOGIN
			LogUtil.d("ender", "parseMsg COMMAND_VSPEX_ACK_APP_OPENLOGIN");
			short errnum = ByteConverter.readShortAt(data, 4);
			Message msg = new Message();
			if (errnum == 0) {
				int userid = ByteConverter.readIntAt(data, 6);
				LogUtil.d("ender", "user_id = " + userid);
				msg.what = 102;
				msg.arg1 = userid;
			} else {
				msg.what = 109;
				msg.arg1 = errnum;
				LogUtil.d("ender", "error = " + errnum);
			}
			handler.sendMessage(msg);
	}
		break;
	case 5106: { // COMMAND_VSPEX_ACK_APP_KEEP
				LogUtil.d("ender", "parseMsg COMMAND_VSPEX_ACK_APP_KEEP");
			short errnum = ByteConverter.readShortAt(data, 4);
			// The check int at offset 6 is read whatever errnum is, so on error 3 it is passed as
			// arg1 of what 104. Other errors post nothing.
			int check_sum = ByteConverter.readIntAt(data, 6);
			if (errnum == 0) {
				Message msg = new Message();
				msg.what = 107;
				msg.arg1 = check_sum;
				handler.sendMessage(msg);
			} else {
				LogUtil.d("ender", "retrieve pass error = " + errnum);
				if (errnum == 3) {
					Log.e("ender", "checksum invalid, need to relogin");
					Message msg = new Message();
					msg.arg1 = check_sum;
					msg.what = 104;
					handler.sendMessage(msg);
				}
	}
			}
	break;
	case 5107: { // COMMAND_VSPEX_NTF_APP_TRANSFER
			LogUtil.d("ender", "parseMsg COMMAND_VSPEX_NTF_APP_TRANSFER");
			int file_id = ByteConverter.readIntAt(data, 4);
			int class_id = ByteConverter.readIntAt(data, 8);
			// Inner record: a length unsigned short at 12. When it exceeds 6, a type short at 14
			// and an int at 16 come before the value at offset 20. Lengths of 6 or less post
			// nothing.
			int data_len = ByteConverter.readShortAt(data, 12) & 0xffff;

			if (data_len > 6) {
				short type_id = ByteConverter.readShortAt(data, 14);
				int data_len_real = ByteConverter.readIntAt(data, 16);
				switch (type_id) {
				case 5501: {
					// what 114 carries the long at offset 20, boxed, as obj.
					long value = ByteConverter.readLongAt(data, 20);
					handler.obtainMessage(114, value).sendToTarget();
				}
					break;
				case 5503: {
					// A one-byte length at offset 20 is followed by the bytes from 21; a negative
					// length or a short frame drops it.
					int size = data[20];
					if (size < 0 || data.length < 21 + size) {
						return;
					}
					byte[] value = new byte[size];
					System.arraycopy(data, 21, value, 0,
							size);
					// payload starting with the gzip magic number is compressed
					if (value.length >= 2 && ByteConverter.readShort(value) == 0x1f8b) {
						try {
							value = GzipUtils.decompress(value);
						} catch (Exception e) {
							Log.e("ender", "gzip error = " + e);
							e.printStackTrace();
						}
					}
					// A decompression failure leaves the raw bytes, as in the transfer case above.
					handler.obtainMessage(115, new String(value)).sendToTarget();
				}
					break;
				case 5505: {
					int value = ByteConverter.readIntAt(data, 20);
					// Both 5503 and 5505 post what 115, one with a String obj and one with an
					// Integer, so receivers must check the obj type.
					handler.obtainMessage(115, value).sendToTarget();
				}
					break;
				case 5507: {
					// what 116 has no payload; unknown type ids post nothing.
					handler.obtainMessage(116).sendToTarget();
				}
					break;
				default: {
				}
					break;
				}
			}

	}
		break;
	case 5108: {
			LogUtil.d("ender", "parseMsg COMMAND_VSPEX_NTF_APP_TRANSFER");
			int value1 = ByteConverter.readShortAt(data, 4);
			int value2 = ByteConverter.readIntAt(data, 6);
			// what 112 carries the short at offset 4 as arg1 and the int at offset 6 as arg2, with
			// no obj.
			handler.sendMessage(handler.obtainMessage(112, value1, value2, null));

	}
		break;
	default: {
	}
			break;
			}

	}
}
