/*
 * Builds binary request packets for account operations (login, open login, SMS checks,
 * registration, password retrieval and change, session keep and feedback) and writes each one to a
 * ServerConnection with a single send call. Every packet starts with a 16-bit total length and a
 * 16-bit command code, followed by the caller's 4-byte sequence number and then the command's
 * fields. Each variable string is preceded by a length prefix. ByteConverter turns numbers into
 * bytes, and nested concatBytes calls join the pieces in wire order. The class keeps no state
 * beyond its one lazily created instance, so it imposes no order on calls.
 */
package com.belralio.app.android.protocol2;

import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.Constants;
import com.belralio.app.android.utils.CryptoUtils;

import java.io.UnsupportedEncodingException;

/**
 * 用户相关请求的PacketSender
 *
 */
public class AccountPacketSender {

    /**
     * Private so that getInstance is the only way to reach an instance.
     */
    private AccountPacketSender() {}
    /**
     * The JVM initializes this holder only when getInstance first reads it, so the single instance
     * is created lazily and exactly once.
     */
    private static class AccountSenderHolder {
        private static AccountPacketSender instance = new AccountPacketSender();
    }
    public static AccountPacketSender getInstance() {
        return AccountPacketSender.AccountSenderHolder.instance;
    }
    /**
     * Sends a login request and returns without sending when the server, account or password is
     * null. After the header, the order is sequence number, one-byte name length, account,
     * one-byte password length, then the password, which is passed through CryptoUtils.encrypt
     * first when encrypt is true.
     */
    public void sendLogin(ServerConnection server, int seqNo, String account, String password, boolean encrypt) {

        if (server == null || null == account || null == password) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] nameBytes = account.getBytes();
        byte[] nameLenBytes = ByteConverter.byteToBytes(nameBytes.length);

        byte[] pwdBytes;
        if (encrypt) {
            // The length prefix is taken from these bytes, so it counts the encrypted text rather
            // than the plain password.
            pwdBytes = CryptoUtils.encrypt(password).getBytes();
        } else {
            pwdBytes = password.getBytes();
        }
        byte[] pwdLenBytes = ByteConverter.byteToBytes(pwdBytes.length);

        // The 4 added to the sequence number's 4 bytes covers the two 16-bit header fields, and
        // each 1 covers a length prefix, so the value is the size of the whole packet; account
        // "abc" with an 8-byte password gives 4+4+1+3+1+8 = 21. The short cast wraps totals above
        // 32767 to negative values.
        short len = (short) (seqNoBytes.length + 4 + 1 + nameBytes.length + 1 + pwdBytes.length);
        byte[] lenBytes = ByteConverter.shortToBytes(len);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_LOGIN);

        byte[] data;
        // The calls nest from the right, but the resulting bytes run: length, command, sequence,
        // name length, name, password length, password.
        data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                nameLenBytes,ByteConverter.concatBytes(
                                        nameBytes,ByteConverter.concatBytes(
                                                pwdLenBytes,pwdBytes)))));
        // The first line logs the declared length and the second the real array size, which should
        // be equal.
        LogUtil.d("ender", "sending login data len = " + len);
        LogUtil.d("ender", "sending login data len = " + data.length);
        server.send(data);
    }


    /**
     * Sends an open-login request made of res_id after a one-byte prefix and a trailing channel
     * byte. It returns early when the server or res_id is null and encrypts res_id first when
     * encrypt is true.
     */
    public void sendOpenLogin(ServerConnection server, int seqNo, String res_id, byte chanel, boolean encrypt){
        if (server == null || null == res_id) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] res_idBtyes;
        if (encrypt) {
             res_idBtyes = CryptoUtils.encrypt(res_id).getBytes();
        } else {
            res_idBtyes = res_id.getBytes();
        }
        byte[] res_idLenBytes = ByteConverter.byteToBytes(res_idBtyes.length);

        byte[] chanelBytes = {chanel};

        // 9 covers the 4 header bytes, the 4-byte sequence number and the res_id prefix, and the
        // final 1 is the channel byte; a 20-byte res_id gives 30.
        short len = (short) (res_idBtyes.length + 9 + 1);
        byte[] lenBytes = ByteConverter.shortToBytes(len);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_OPENLOGIN);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                res_idLenBytes,ByteConverter.concatBytes(
                                        res_idBtyes,chanelBytes))));

        LogUtil.d("ender", "sending openLogin data len = " + data.length);
        server.send(data);
    }

    /**
     * Sends a flag byte and then the captcha with a one-byte prefix under
     * COMMAND_NTF_MOBILE_CHECK; a null server or captcha sends nothing. The variables named for a
     * phone number hold the captcha text here.
     */
    public void sendSmsCheck(ServerConnection server, int seqNo,byte flag, String captcha) {
        if (server == null || null == captcha) {
            return;
        }
        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] clear_cookie = {flag};
        byte[] phoneNumBytes  = captcha.getBytes();
        byte[] phoneNumLenBytes  = ByteConverter.byteToBytes(phoneNumBytes.length);
        // 10 = 4 header bytes + 4 sequence bytes + the flag byte + the length prefix; a
        // 6-character ASCII captcha gives 16.
        short len = (short) (phoneNumBytes.length + 10);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_NTF_MOBILE_CHECK);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(clear_cookie,
                                ByteConverter.concatBytes(phoneNumLenBytes,phoneNumBytes))));

        LogUtil.d("ender", "sending sms check data len = " + data.length);
        // Marks the connection as not logged in before the packet goes out; sendSmsCheckCode does
        // the same.
        server.setLoginState(false);
        server.send(data);
    }

    /**
     * Same layout and length rule as sendSmsCheck, but it carries the phone text and uses command
     * code 3015.
     */
    public void sendSmsCheckCode(ServerConnection server, int seqNo,byte flag, String phone) {
        if (server == null || null == phone) {
            return;
        }
        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] verify_code = {flag};
        byte[] phoneNumBytes  = phone.getBytes();
        byte[] phoneNumLenBytes  = ByteConverter.byteToBytes(phoneNumBytes.length);
        short len = (short) (phoneNumBytes.length + 10);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes((short) 3015);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(verify_code,
                                ByteConverter.concatBytes(phoneNumLenBytes,phoneNumBytes))));

        LogUtil.d("ender", "sending sms check data len = " + data.length);
        server.setLoginState(false);
        server.send(data);
    }

    /**
     * Sends a registration request: sequence, account with a one-byte prefix, encrypted password
     * with a one-byte prefix, then the phone number and check code as 4-byte integers. Only
     * server, account and phoneNum are tested for null, and the password is always encrypted.
     */
    public void sendRegister(ServerConnection server, int seqNo, String account, String password, String phoneNum, int check_code) {
        if (server == null || null == account || null == phoneNum) {
            return;
        }
        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] nameBytes = account.getBytes();
        byte[] nameLenBytes = ByteConverter.byteToBytes(nameBytes.length);

        byte[] pwdBytes;
        pwdBytes = CryptoUtils.encrypt(password).getBytes();
        byte[] pwdLenBytes = ByteConverter.byteToBytes(pwdBytes.length);

        // phoneNum must be decimal text that fits in an int. Otherwise Integer.valueOf throws
        // NumberFormatException, for example on any value above 2147483647, and nothing here
        // catches it, so no packet is sent.
        byte[] phoneNumBytes = ByteConverter.intToBytes(Integer.valueOf(phoneNum));
        byte[] checkCodeBytes = ByteConverter.intToBytes(check_code);

        // 9 covers the header, sequence and account prefix, 1 the password prefix, and the two 4s
        // the phone number and check code; account "bob" with a 24-byte encrypted password gives
        // 3+9+1+24+4+4 = 45.
        short len = (short) (nameBytes.length + 9 + 1 + pwdBytes.length + 4 + 4);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_REGIST);
        // The check code is joined outside the nested chain, so it comes after the phone number at
        // the very end.
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(seqNoBytes,
                        ByteConverter.concatBytes(nameLenBytes, ByteConverter.concatBytes(nameBytes,
                                ByteConverter.concatBytes(pwdLenBytes,ByteConverter.concatBytes(pwdBytes,phoneNumBytes))))))
                ,checkCodeBytes);
        LogUtil.d("ender", "sending regist data len = " + data.length);
        server.send(data);
    }

    /**
     * Builds the same packet as sendRegister, byte for byte, except for command code 3013.
     */
    public void sendRegisterUser(ServerConnection server, int seqNo, String account, String password, String phoneNum, int check_code) {
        if (server == null || null == account || null == phoneNum) {
            return;
        }
        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] nameBytes = account.getBytes();
        byte[] nameLenBytes = ByteConverter.byteToBytes(nameBytes.length);

        byte[] pwdBytes;
        pwdBytes = CryptoUtils.encrypt(password).getBytes();
        byte[] pwdLenBytes = ByteConverter.byteToBytes(pwdBytes.length);

        byte[] phoneNumBytes = ByteConverter.intToBytes(Integer.valueOf(phoneNum));
        byte[] checkCodeBytes = ByteConverter.intToBytes(check_code);

        short len = (short) (nameBytes.length + 9 + 1 + pwdBytes.length + 4 + 4);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes((short) 3013);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(seqNoBytes,
                        ByteConverter.concatBytes(nameLenBytes, ByteConverter.concatBytes(nameBytes,
                                ByteConverter.concatBytes(pwdLenBytes,ByteConverter.concatBytes(pwdBytes,phoneNumBytes))))))
                ,checkCodeBytes);
        LogUtil.d("ender", "sending regist data len = " + data.length);
        server.send(data);
    }

    /**
     * Sends a password retrieval: sequence, account with a one-byte prefix, encrypted password
     * with a one-byte prefix, then the SMS code as a 4-byte integer. smsCheckCode must parse as an
     * int, or Integer.valueOf throws NumberFormatException before anything is sent.
     */
    public void sendRetrievePassword(ServerConnection server, int seqNo, String account, String password, String smsCheckCode) {
        if (server == null || null == account || null == smsCheckCode) {
            return;
        }
        // Logs a fixed placeholder so the code itself is not written to the log.
        LogUtil.d("ender","sms_checkcode=<hidden>");
        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] accountBytes = account.getBytes();
        byte[] nameLenBytes = ByteConverter.byteToBytes(accountBytes.length);

        byte[] pwdBytes;
        pwdBytes = CryptoUtils.encrypt(password).getBytes();

        byte[] pwdLenBytes = ByteConverter.byteToBytes(pwdBytes.length);
        byte[] confirmCodeBytes = ByteConverter.intToBytes(Integer.valueOf(smsCheckCode));


        // 9 covers the header, sequence and account prefix, 1 the password prefix and 4 the
        // integer code; a 5-byte account and 24-byte password give 43.
        short len = (short) (accountBytes.length + 9 + 1 + pwdBytes.length + 4);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_PASSWORD);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                nameLenBytes,ByteConverter.concatBytes(
                                        accountBytes,
                                        ByteConverter.concatBytes(pwdLenBytes,ByteConverter.concatBytes(pwdBytes,confirmCodeBytes))))));
        LogUtil.d("ender", "sending retrieve password data len = " + data.length);
        server.send(data);
    }



    /**
     * Sends a session keep request that includes the client version as a 4-byte integer. The first
     * length-prefixed field carries the token and the second the account, whatever the local names
     * say, so the receiver sees the token before the account.
     */
    public void sendLoginKeepServer(ServerConnection server, int seqNo, String account, int clientVersion, String token) {
        if (server == null || null == account || null == token) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] clientVersionBytes = ByteConverter.intToBytes(clientVersion);

        byte[] accountBytes = token.getBytes();
        byte[] accountLenBytes = ByteConverter.byteToBytes(accountBytes.length);

        byte[] tokenBytes;
        tokenBytes = account.getBytes();
        byte[] tokenLenBytes = ByteConverter.byteToBytes(tokenBytes.length);

        // 13 = 4 header + 4 sequence + 4 version + the first prefix, and the 1 is the second
        // prefix; a 32-byte token and a 5-byte account give 32+13+1+5 = 51.
        short len = (short) (accountBytes.length + 13 + 1 + tokenBytes.length);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_KEEP);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                clientVersionBytes,ByteConverter.concatBytes(
                                        accountLenBytes,ByteConverter.concatBytes(
                                                accountBytes,
                                                ByteConverter.concatBytes(tokenLenBytes,tokenBytes))))));
        LogUtil.d("ender", "sending loginKeepServer data len = " + data.length);
        server.send(data);
    }

    /**
     * Sends feedback: sequence, the feedback type from byteToBytes, a two-byte content length,
     * then the content encoded as UTF-8, while the other strings in this class use the platform
     * default getBytes.
     */
    public void sendFeedback(ServerConnection server, int feedbackType, int seqNo, String content) {
        if (server == null || null == content) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] feedbackTypeBytes = ByteConverter.byteToBytes(feedbackType);

        byte[] contentBytes = null;
        try {
            contentBytes = content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("ender", "can't encode = " + e);
            e.printStackTrace();
        }

        // The content length is written as a 16-bit value through shortToBytes, not as the
        // one-byte prefix used for other strings.
        byte[] contentLenBytes = ByteConverter.shortToBytes((short)contentBytes.length);

        // 11 = 4 header + 4 sequence + 1 type byte + 2 length bytes; 100 bytes of UTF-8 content
        // give 111.
        short len = (short) (contentBytes.length + 11);
        byte[] lenBytes = ByteConverter.shortToBytes(len);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_FEEDBACK);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(seqNoBytes,
                        ByteConverter.concatBytes(feedbackTypeBytes, ByteConverter.concatBytes(contentLenBytes, contentBytes))));
        LogUtil.d("ender", "sending feedback data len = " + data.length);
        server.send(data);
    }
    /**
     * Extends the feedback packet with mail and device strings, each after a one-byte length
     * prefix, placed after the content. Only server and content are checked for null.
     */
    public void sendFeedbackDetailed(ServerConnection server, int feedbackType, int seqNo, String content, String mail, String device) {
        if (server == null || null == content) {
            return;
        }
        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] feedbackTypeBytes = ByteConverter.byteToBytes(feedbackType);

        byte[] contentBytes = null;
        byte[] mailBytes = mail.getBytes();
        byte[] mailbytes = ByteConverter.byteToBytes(mailBytes.length);
        byte[] deviceBytes = device.getBytes();
        byte[] deviceLenBytes = ByteConverter.byteToBytes(deviceBytes.length);
        try {
            contentBytes = content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("ender", "can't encode = " + e);
            e.printStackTrace();
        }

        byte[] contentLenBytes = ByteConverter.shortToBytes((short)contentBytes.length);


        // This is sendFeedback's 11-byte base plus a prefix byte and the bytes of mail and of
        // device; content 100, mail 15 and device 10 bytes give 100+11+1+15+1+10 = 138.
        short len = (short) (contentBytes.length + 11 + 1 + mailBytes.length + 1 + deviceBytes.length);
        LogUtil.d("test","len:"+len);
        byte[] lenBytes = ByteConverter.shortToBytes(len);
        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_FEEDBACK);
        // This first part has the same shape as sendFeedback's packet, but its length field
        // already counts the mail and device parts appended next.
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(seqNoBytes,
                        ByteConverter.concatBytes(feedbackTypeBytes,ByteConverter.concatBytes(contentLenBytes,contentBytes))));
        LogUtil.d("test","sending feedback data len ="+data.length);
        byte[] data1 = ByteConverter.concatBytes(data,ByteConverter.concatBytes((ByteConverter.concatBytes(mailbytes,mailBytes)),(ByteConverter.concatBytes(deviceLenBytes,deviceBytes))));
        LogUtil.d("test", "sending feedback data len = " + data1.length);
        server.send(data1);
    }
    /**
     * Sends a password change with the encrypted old password in the first length-prefixed field
     * and the encrypted new one in the second; only the server is checked for null.
     */
    public void sendChangePassword(ServerConnection server, String oldpsw, String newpsw,int seq) {
        if (server == null) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seq);

        byte[] accountBytes;
        accountBytes = CryptoUtils.encrypt(oldpsw).getBytes();

        byte[] accountLenBytes = ByteConverter.byteToBytes(accountBytes.length);

        byte[] passwordBytes;
        passwordBytes = CryptoUtils.encrypt(newpsw).getBytes();
        byte[] passwordLenBytes = ByteConverter.byteToBytes(passwordBytes.length);

        // 9 covers the header, sequence and first prefix, and 1 covers the second prefix.
        short len = (short) (accountBytes.length + 9 + 1 + passwordBytes.length);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes(Constants.COMMAND_REQ_APP_CHANGE);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                accountLenBytes,ByteConverter.concatBytes(
                                        accountBytes,
                                        ByteConverter.concatBytes(passwordLenBytes,passwordBytes)))));
        LogUtil.d("ender", "sending changePassword data len = " + data.length);
        server.send(data);
    }



    /**
     * Builds the same packet as sendLogin, with command code 5100 in place of
     * COMMAND_REQ_APP_LOGIN.
     */
    public void sendLoginV2(ServerConnection server, int seqNo, String account, String password, boolean encrypt) {

        if (server == null || null == account || null == password) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] nameBytes = account.getBytes();
        byte[] nameLenBytes = ByteConverter.byteToBytes(nameBytes.length);

        byte[] pwdBytes;
        if (encrypt) {
            pwdBytes = CryptoUtils.encrypt(password).getBytes();
        } else {
            pwdBytes = password.getBytes();
        }
        byte[] pwdLenBytes = ByteConverter.byteToBytes(pwdBytes.length);

        short len = (short) (seqNoBytes.length + 4 + 1 + nameBytes.length + 1 + pwdBytes.length);
        byte[] lenBytes = ByteConverter.shortToBytes(len);
        byte[] command = ByteConverter.shortToBytes((short) 5100);

        byte[] data;
        data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                nameLenBytes,ByteConverter.concatBytes(
                                        nameBytes,ByteConverter.concatBytes(
                                                pwdLenBytes,pwdBytes)))));
        LogUtil.d("ender", "sending login data len = " + len);
        LogUtil.d("ender", "sending login data len = " + data.length);
        server.send(data);
    }
    /**
     * Same packet and length rule as sendOpenLogin, under command code 5103.
     */
    public void sendOpenLoginV2(ServerConnection server, int seqNo, String res_id, byte chanel, boolean encrypt){

        if (server == null || null == res_id) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] res_idBtyes;
        if (encrypt) {
            res_idBtyes = CryptoUtils.encrypt(res_id).getBytes();
        } else {
            res_idBtyes = res_id.getBytes();
        }
        byte[] res_idLenBytes = ByteConverter.byteToBytes(res_idBtyes.length);

        byte[] chanelBytes = {chanel};

        short len = (short) (res_idBtyes.length + 9 + 1);
        byte[] lenBytes = ByteConverter.shortToBytes(len);
        byte[] command = ByteConverter.shortToBytes((short) 5103);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                res_idLenBytes,ByteConverter.concatBytes(
                                        res_idBtyes,chanelBytes))));

        LogUtil.d("ender", "sending openLogin data len = " + data.length);
        server.send(data);
    }
    /**
     * Same packet as sendLoginKeepServer, token field first, under command code 5105.
     */
    public void sendLoginKeepServerV2(ServerConnection server, int seqNo, String account, int clientVersion, String token) {
        if (server == null || null == account || null == token) {
            return;
        }

        byte[] seqNoBytes = ByteConverter.intToBytes(seqNo);
        byte[] clientVersionBytes = ByteConverter.intToBytes(clientVersion);

        byte[] accountBytes = token.getBytes();
        byte[] accountLenBytes = ByteConverter.byteToBytes(accountBytes.length);

        byte[] tokenBytes;
        tokenBytes = account.getBytes();
        byte[] tokenLenBytes = ByteConverter.byteToBytes(tokenBytes.length);

        short len = (short) (accountBytes.length + 13 + 1 + tokenBytes.length);
        byte[] lenBytes = ByteConverter.shortToBytes(len);

        byte[] command = ByteConverter.shortToBytes((short) 5105);
        byte[] data = ByteConverter.concatBytes(ByteConverter.concatBytes(lenBytes, command),
                ByteConverter.concatBytes(
                        seqNoBytes, ByteConverter.concatBytes(
                                clientVersionBytes,ByteConverter.concatBytes(
                                        accountLenBytes,ByteConverter.concatBytes(
                                                accountBytes,
                                                ByteConverter.concatBytes(tokenLenBytes,tokenBytes))))));
        LogUtil.d("ender", "sending loginKeepServer data len = " + data.length);
        server.send(data);
    }
}
