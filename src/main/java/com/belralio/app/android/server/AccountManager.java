/*
 * Builds binary request packets for account operations and hands each one to
 * ServerConnection.send. The operations are password and open-id login, SMS check, registration,
 * password retrieval, session keep-alive, feedback and password change. Every packet starts with a
 * u16 length and a u16 command code from Constants, followed by the caller's check_sum and the
 * method's fields. Each variable field is preceded by its byte length. The length field is summed
 * by hand from constants and field sizes, so it must change whenever the concatenated fields
 * change. The object keeps no fields, and one shared instance comes from getInstance.
 */
package com.belralio.app.android.server;

import android.util.Log;

import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;

import java.io.UnsupportedEncodingException;

public class AccountManager {

	private AccountManager() {
	}

	public static AccountManager getInstance() {
		// The holder class is initialized on the first call, and the JVM runs that initialization
		// once even under concurrent calls, so all callers get the same instance.
		return AccountManagerFactory.instance;
	}

	public void login(ServerConnection server, int check_sum, String account,
			String password, boolean needMd5) {

		// A null connection, account or password sends nothing and gives the caller no signal.
		if (null == server || null == account || null == password)
			return;

		// -------- packet start ----------------

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// account
		byte[] acct = account.getBytes();
		// getBytes uses the platform default charset, and the prefix holds the encoded byte count,
		// not the character count.
		byte[] acctlen = ByteConverter.byteToBytes(acct.length);

		// password
		byte bts_pwd[];
		if (needMd5) {
			// With needMd5 the password is replaced by the string CryptoUtils.encrypt returns, and
			// the prefix then describes that string's bytes.
			bts_pwd = CryptoUtils.encrypt(password).getBytes();
		} else {
			bts_pwd = password.getBytes();
		}
		byte[] passlen = ByteConverter.byteToBytes(bts_pwd.length);

		// append...
		// u16 len
		short len = (short) (check.length + 4 + 1 + acct.length + 1 + bts_pwd.length);
		// The length field counts the 4-byte header itself, the check_sum, one byte per length
		// prefix and both strings. For example, account "alice" and unhashed password "secret"
		// give 4+4+1+5+1+6 = 21. The cast to short keeps only the low 16 bits of larger totals.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_LOGIN);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		// Field order is header, check_sum, account length, account, password length, password,
		// which the count above mirrors.
		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(acctlen,
						ByteConverter.concatBytes(acct,
								ByteConverter.concatBytes(passlen, bts_pwd)))));

		Log.d("pktlog", "sending login data len = " + len);
		// Logging both the computed length field and the real array size makes a mismatch between
		// them visible in the log.
		Log.d("pktlog", "sending login data len = " + result.length);
		server.send(result);
	}

	public void openLogin(ServerConnection server, int check_sum,
			String openId, byte type, boolean needMd5) {

		if (null == server || null == openId)
			return;

		// -------- packet start ----------------

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// openId
		byte bts_openId[];
		if (needMd5) {
			bts_openId = CryptoUtils.encrypt(openId).getBytes();
		} else {
			bts_openId = openId.getBytes();
		}
		byte[] idLen = ByteConverter.byteToBytes(bts_openId.length);
		byte[] type_bytes = new byte[1];
		type_bytes[0] = type;

		// append...
		// u16 len
		short len = (short) (bts_openId.length + 9 + 1);
		// Here the count uses fixed constants: 9 covers header, check_sum and the id prefix, and 1
		// is the trailing type byte, so a 32-byte id gives 42.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_OPENLOGIN);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(idLen,
						ByteConverter.concatBytes(bts_openId, type_bytes))));

		Log.d("pktlog", "sending openLogin data len = " + result.length);
		server.send(result);
	}

	public void sendSmsToCheck(ServerConnection server, int check_sum,
			byte type, String phoneNumber) {

		if (null == server || null == phoneNumber)
			return;

		// -------- packet start ----------------

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// send sms check type
		byte[] type_bytes = new byte[1];
		type_bytes[0] = type;

		// phone number
		byte[] phone_bytes = null;
		phone_bytes = phoneNumber.getBytes();
		byte[] phone_len_bytes = ByteConverter.byteToBytes(phone_bytes.length);

		// append...
		// u16 len
		short len = (short) (check.length + 4 + 1 + 1 + phone_bytes.length);
		// The count is 4 check_sum + 4 header + 1 type + 1 prefix + phone bytes, so an 11-digit
		// number gives 21.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_NTF_MOBILE_CHECK);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(type_bytes,
						ByteConverter.concatBytes(phone_len_bytes, phone_bytes))));

		Log.d("pktlog", "sending sms check data len = " + result.length);
		// The connection's login state is set to false before sending, on every call that passes
		// the null check.
		server.setLoginState(false);
		server.send(result);

	}

	public void regist(ServerConnection server, int check_sum, String account,
			String password, String sms_checkcode) {

		if (null == server || null == account || null == sms_checkcode)
			return;

		// -------- packet start ----------------

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// account
		byte[] acct = account.getBytes();
		byte[] acctlen = ByteConverter.byteToBytes(acct.length);

		// password
		byte[] bts_pwd = CryptoUtils.encrypt(password).getBytes();
		byte[] passlen = ByteConverter.byteToBytes(bts_pwd.length);

		// sms_checkcode
		int sms_checkcode_int = Integer.valueOf(sms_checkcode);
		
		// The SMS code was parsed by Integer.valueOf, which throws NumberFormatException on
		// non-numeric text before anything is sent. It travels as a fixed 4-byte int with no
		// length prefix.
		byte[] code = ByteConverter.intToBytes(sms_checkcode_int);

		// append...
		// u16 len
		short len = (short) (acct.length + 9 + 1 + bts_pwd.length + 4);
		// 9 covers header, check_sum and the account prefix, 1 is the password prefix and 4 is the
		// code. An 11-byte account and a 32-byte encrypted password give 11+9+1+32+4 = 57.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_REGIST);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		// This layout matches retrievePassword field for field; only the command code differs.
		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(acctlen,
						ByteConverter.concatBytes(acct,
								ByteConverter.concatBytes(passlen, ByteConverter
										.concatBytes(bts_pwd, code))))));

		Log.d("pktlog", "sending regist data len = " + result.length);
		server.send(result);

	}

	public void retrievePassword(ServerConnection server, int check_sum,
			String account, String password, String sms_checkcode) {

		if (null == server || null == account || null == sms_checkcode)
			return;

		Log.d("pktlog", "sms_checkcode received");

		// -------- packet start ----------------

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// account
		byte[] acct = account.getBytes();
		byte[] acctlen = ByteConverter.byteToBytes(acct.length);

		// password
		byte[] bts_pwd = CryptoUtils.encrypt(password).getBytes();
		byte[] passlen = ByteConverter.byteToBytes(bts_pwd.length);

		// sms_checkcode
		int sms_checkcode_int = Integer.valueOf(sms_checkcode);
		byte[] code = ByteConverter.intToBytes(sms_checkcode_int);

		// append...
		// u16 len
		short len = (short) (acct.length + 9 + 1 + bts_pwd.length + 4);
		// The count is the same as in regist, since the fields are identical.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_PASSWORD);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(acctlen,
						ByteConverter.concatBytes(acct,
								ByteConverter.concatBytes(passlen, ByteConverter
										.concatBytes(bts_pwd, code))))));

		Log.d("pktlog", "sending retrieve password data len = " + result.length);
		server.send(result);

	}

	/**
	 * 保持登录状态
	 * 
	 * @param server
	 * @param user_id
	 * @param umeng_token
	 * @param check_sum
	 * @param versionName
	 */
	public void loginKeepServer(ServerConnection server, int user_id,
			String umeng_token, int check_sum, String versionName) {

		if (null == server || null == umeng_token || null == versionName)
			return;

		// user_id
		byte[] user_id_bytes = ByteConverter.intToBytes(user_id);

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// appVersion
		byte[] version = null;
		byte[] version_len = null;

		version = versionName.getBytes();
		version_len = ByteConverter.byteToBytes(version.length);
		
		// umeng token
		byte[] token = umeng_token.getBytes();
		byte[] token_len = ByteConverter.byteToBytes(token.length);

		// append...
		// u16 len
		short len = (short) (version.length + 13 + 1 + token.length);
		// 13 covers header, user id, check_sum and the version prefix, and 1 is the token prefix.
		// Version "1.0" with a 44-byte token gives 3+13+1+44 = 61.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_REQ_APP_KEEP);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		// Here the user id comes before check_sum, unlike every other packet in this class.
		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				user_id_bytes, ByteConverter.concatBytes(check,
						ByteConverter.concatBytes(version_len, ByteConverter
								.concatBytes(version, ByteConverter.concatBytes(token_len, token))))));
		Log.d("pktlog", "sending loginKeepServer data len = " + result.length);
		server.send(result);
	}

	/**
	 * 用户反馈
	 * 
	 * @param server
	 * @param type
	 * @param check_sum
	 * @param text
	 */
	public void feedback(ServerConnection server, int type, int check_sum,
			String text) {

		if (null == server || null == text)
			return;

		// check_sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// type
		byte[] type_bytes = ByteConverter.byteToBytes(type);

		// text
		byte[] text_bytes = null;
		try {
			// Only the feedback text is encoded as UTF-8; the other strings use the platform
			// default charset.
			text_bytes = text.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("pktlog", "can't encode = " + e);
			e.printStackTrace();
		}
		// The text length is a two-byte prefix, unlike the one-byte prefixes elsewhere, so 11
		// below is 4 header + 4 check_sum + 1 type + 2 prefix. Thirty bytes of text give 41.
		byte[] text_bytes_len = ByteConverter.shortToBytes((short) text_bytes.length);

		// append...
		// u16 len
		short len = (short) (text_bytes.length + 11);
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_REQ_APP_FEEDBACK);
		// packet header = (u16 + u16) len + command
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(type_bytes, ByteConverter.concatBytes(text_bytes_len, text_bytes))));

		Log.d("pktlog", "sending feedback data len = " + result.length);
		server.send(result);

	}

	/**
	 * change password
	 * 
	 * @param server
	 * @param old_psw
	 * @param new_psw
	 * @param check_sum
	 */
	public void changePassword(ServerConnection server, String old_psw,
			String new_psw, int check_sum) {
		if (null == server)
			return;

		// check sum
		byte[] check = ByteConverter.intToBytes(check_sum);

		// old password
		byte[] old_psw_bytes = CryptoUtils.encrypt(old_psw).getBytes();
		byte[] old_psw_len_bytes = ByteConverter.byteToBytes(old_psw_bytes.length);

		// new password
		byte[] new_psw_bytes = CryptoUtils.encrypt(new_psw).getBytes();
		byte[] new_psw_len_bytes = ByteConverter.byteToBytes(new_psw_bytes.length);

		// merge content
		short len = (short) (old_psw_bytes.length + 9 + 1 + new_psw_bytes.length);
		// 9 is header, check_sum and the old-password prefix, and 1 is the new-password prefix, so
		// two 32-byte encrypted passwords give 74.
		byte[] len_bytes = ByteConverter.shortToBytes(len);

		// command
		byte[] command_bytes = ByteConverter
				.shortToBytes(Constants.COMMAND_REQ_APP_CHANGE);

		// merge header
		byte[] header = ByteConverter.concatBytes(len_bytes, command_bytes);

		// merge all
		byte[] result = ByteConverter.concatBytes(header, ByteConverter.concatBytes(
				check, ByteConverter.concatBytes(old_psw_len_bytes, ByteConverter.concatBytes(old_psw_bytes, ByteConverter.concatBytes(new_psw_len_bytes, new_psw_bytes)))));

		Log.d("pktlog", "sending changePassword data len = " + result.length);
		server.send(result);

	}

	private static class AccountManagerFactory {
		private static AccountManager instance = new AccountManager();
	}

}
