/*
 * Holds the app's shared constants: the server endpoint, binary-protocol command and response
 * codes, message ids, preference and Intent keys, timeouts, chart fractions, and the router's
 * protocol.csp request paths with their INDEX_ slot numbers. There is no state and no method;
 * every field is static final and initialised from a constant expression, so javac copies each
 * value into the classes that read it, and a change here takes effect there only after they are
 * recompiled. Code that receives these values compares only numbers or text, so two names that
 * share a value cannot be told apart by it.
 */
package com.belralio.app.android.utils;

public class Constants {
	/**
	 * As a compile-time false, any if (DEVELOPER_MODE) block elsewhere is removed by javac, so
	 * turning it on needs a rebuild of every class that tests it.
	 */
	public static final boolean DEVELOPER_MODE = false;
	// 服务器信息
	public final static String HOST_IP = "203.0.113.10";
	/**
	 * Used together with HOST_IP; nothing here checks the range, and Java socket addresses reject
	 * ports outside 0 to 65535.
	 */
	public final static int HOST_PORT = 8511;

	/**
	 * Enum ordinals follow declaration order (WEP 0 through INVALID 3), so reordering these
	 * changes any ordinal that is stored or compared.
	 */
	public static enum WifiCipherType {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}

	/**
	 * These two keys carry the account and password back through an activity result; the password
	 * key has the same text as PRFES_KEY_PASSWORD below.
	 */
	public static final String ACTIVITY_RESULT_ACCOUNT = "account";
	public static final String ACTIVITY_RESULT_PASSWORD = "password";

	/**
	 * Http请求前缀信息
	 */
	public static final String HTTP_PREFIX = "http://";
	/**
	 * Each URL is HTTP_PREFIX joined to a fixed path at compile time, so all three share one
	 * scheme and change together when HTTP_PREFIX does.
	 */
	public static final String HTTP_SERVER = HTTP_PREFIX + "static.vendor.example/conf/android.json";
	public static final String SHARE_WIFI_URL = HTTP_PREFIX + "static.vendor.example/app/share.html";
	public static final String ARGREEMENT_URL = HTTP_PREFIX + "static.vendor.example/client/service.html";
	/**
	 * Separators for building request text by hand: HTTP_SEPERATOR joins path parts and HTTP_AND
	 * joins query parameters, e.g. a path already holding function=set gains another key as
	 * "&name=value".
	 */
	public static final String HTTP_SEPERATOR = "/";
	public static final String HTTP_AND = "&";

	/**
	 * Field names matched by exact, case-sensitive String comparison, so the mixed casing here
	 * (AppVer, ModelName against model) must equal the source data letter for letter.
	 */
	public static final String HTTP_OPT_APP_VER = "AppVer";
	public static final String HTTP_OPT_APP_DESC = "AppDesc";
	public static final String HTTP_OPT_ROUTER_VER = "RouterVer";
	public static final String HTTP_OPT_ROUTER_DESC = "RouterDesc";
	public static final String HTTP_OPT_APP_IMG = "AppImg";
	public static final String HTTP_OPT_APP_ICON = "AppIcon";
	public static final String HTTP_OPT_STUDYS = "Studys";
	public static final String HTTP_OPT_MODELS = "ModelName";
	public static final String HTTP_OPT_MODEL = "model";
	public static final String HTTP_OPT_APP_INF = "AppInf";

	/**
	 * Suffix added to a base name to form a .json file name.
	 */
	public static final String DOT_JSON = ".json";
	/**
	 * Preference file names for cached JSON; each is a separate file, so clearing one leaves the
	 * others intact.
	 */
	public static final String PREFS_NAME_APPS_JSON = "apps_json";
	public static final String PREFS_NAME_APP_MODEL_JSON = "app_model_json";
	public static final String PREFS_NAME_STUDYS_JSON = "studys_json";
	public static final String PREFS_NAME_MODELS_JSON = "models_json";

	// HTTP 协议相关常量定义
	public static final String POST_PREFIX = "POST /";
	/**
	 * Charset names as passed to Java's charset lookup, which ignores case, so "utf-8" resolves
	 * the same as "UTF-8".
	 */
	public static final String ENCODE_CHARSET_GBK = "GBK";
	public static final String ENCODE_CHARSET_UTF_8 = "utf-8";
	/**
	 * Text form of the device type; the numeric form used elsewhere is DEVICE_TYPE_ANDROID, which
	 * is 1.
	 */
	public static final String DEVICE_TYPE = "Android";

	public final static String INTENT_EXTRA_BIND_DEVICE_ONLY = "bind_device_only";
	public static final String NAME = "app_name";
	public static final String APP_ID = "app_id";
	public static final String IS_APP = "is_app_rule";

	public static final String RULE_OBJECT = "rule_object";

	/**
	 * Login types are bytes numbered 1 to 4; 0 belongs to none of them, so an unset byte field
	 * matches no login type.
	 */
	public static final byte LOGIN_TYPE_CHUYUN = 1;
	public static final byte LOGIN_TYPE_QQ = 2;
	public static final byte LOGIN_TYPE_WEIXIN = 3;
	public static final byte LOGIN_TYPE_WEIBO = 4;

	/**
	 * Action types run 0 to 13 with no gaps or repeats; 0 means no action is pending, so a switch
	 * over these can treat 0 as idle.
	 */
	public static final int SERVICE_ACTION_TYPE_NONE = 0;
	public static final int SERVICE_ACTION_TYPE_SMS = 1;
	public static final int SERVICE_ACTION_TYPE_REGISTER = 2;
	public static final int SERVICE_ACTION_TYPE_RETRIEVE_PASSWORD = 3;
	public static final int SERVICE_ACTION_TYPE_LOGIN = 4;
	public static final int SERVICE_ACTION_TYPE_LOGIN_KEEPSERVER = 5;
	public static final int SERVICE_ACTION_TYPE_SEND_DATA = 6;
	public final static int SERVICE_ACTION_TYPE_BIND_DEVICE = 7;
	public final static int SERVICE_ACTION_TYPE_UNBIND_DATA = 8;
	public final static int SERVICE_ACTION_TYPE_FEEDBACK = 9;
	public final static int SERVICE_ACTION_TYPE_CHANGE_PASSOWRD = 10;
	public final static int SERVICE_ACTION_TYPE_RESET = 11;
	public final static int SERVICE_ACTION_TYPE_REBOOT = 12;
	public static final int SERVICE_ACTION_TYPE_OPENLOGIN = 13;

	/**
	 * Byte widths of the fixed-size fields in the binary packets: header and int take four bytes,
	 * a single byte one.
	 */
	public final static int PACKAGE_HEADER_LEN = 4;
	public final static int PACKAGE_INT_LEN = 4;
	public final static int PACKAGE_BYTE_LEN = 1;
	/**
	 * Derived instead of written out: Short.SIZE / Byte.SIZE = 16 / 8 = 2, so it always equals the
	 * width of a Java short.
	 */
	public static final int PACKAGE_SHORT_LEN = Short.SIZE / Byte.SIZE;

	// 服务器通信命令字
	public static final short COMMAND_NTF_KEY = 1000;
	/**
	 * Typed short so they compare directly with a 16-bit command read off the wire. Each REQ_ code
	 * shown has its ACK_ at the next number, e.g. REQ_APP_LOGIN 3002 and ACK_APP_LOGIN 3003.
	 */
	public static final short COMMAND_REQ_APP_LOGIN = 3002;
	public static final short COMMAND_ACK_APP_LOGIN = 3003;
	public static final short COMMAND_NTF_APP_REDIRECT = 3004;
	/**
	 * The mobile-check notice at 3005 has its ACK_ at 3010, outside the REQ/ACK plus-one pattern.
	 */
	public static final short COMMAND_NTF_MOBILE_CHECK = 3005;
	public static final short COMMAND_REQ_APP_REGIST = 3006;
	public static final short COMMAND_ACK_APP_REGIST = 3007;
	public static final short COMMAND_REQ_APP_PASSWORD = 3008;
	public static final short COMMAND_ACK_APP_PASSWORD = 3009;
	public static final short COMMAND_ACK_MOBILE_CHECK = 3010;
	public static final short COMMAND_REQ_APP_OPENLOGIN = 3011;
	public static final short COMMAND_ACK_APP_OPENLOGIN = 3012;
	public static final short COMMAND_REQ_APP_KEEP = 3101;
	public static final short COMMAND_ACK_APP_KEEP = 3102;
	public static final short COMMAND_NTF_APP_TRANSFER = 3103;
	public static final short COMMAND_NTF_APP_VERSION = 3104;
	public static final short COMMAND_NTF_APP_OFFLINE = 3105;
	public static final short COMMAND_NTF_APP_STATUS = 3106;
	public static final short COMMAND_REQ_APP_BIND = 3107;
	public static final short COMMAND_ACK_APP_BIND = 3108;
	public static final short COMMAND_REQ_APP_RELEASE = 3109;
	public static final short COMMAND_ACK_APP_RELEASE = 3110;
	public static final short COMMAND_NTF_APP_RELEASE = 3111;
	public static final short COMMAND_NTF_APP_BIND = 3112;
	public static final short COMMAND_REQ_APP_FEEDBACK = 3113;
	public static final short COMMAND_ACK_APP_FEEDBACK = 3114;
	public static final short COMMAND_REQ_APP_CHANGE = 3115;
	public static final short COMMAND_ACK_APP_CHANGE = 3116;
	public static final short COMMAND_REQ_APP_INTERCEPT = 3117;
	public static final short COMMAND_ACK_APP_INTERCEPT = 3118;
	/**
	 * Numbering has gaps (3119, 3122 and 3123 are unused), so code must not assume the command
	 * values are contiguous.
	 */
	public static final short COMMAND_REQ_APP_RENAME = 3120;
	public static final short COMMAND_ACK_APP_RENAME = 3121;
	public static final short COMMAND_REQ_APP_STATUS = 3124;
	public static final short COMMAND_REQ_APP_PUSH = 3125;
	public static final short COMMAND_ACK_APP_PUSH = 3126;
	public static final short COMMAND_REQ_APP_VOICESHAKE = 3127;
	public static final short COMMAND_ACK_APP_VOICESHAKE = 3128;

	/**
	 * Only 0 means success; every value from 1 to 8 is a distinct failure reason, so a success
	 * test should compare with RSP_CODE_SUCCESS rather than treating any small value as success.
	 */
	public static final short RSP_CODE_SUCCESS = 0; // 成功
	public static final short RSP_CODE_FAIL = 1; // 失败
	public static final short RSP_CODE_DEVICE_ID_INVALID = 2; // 设备ID非法
	public static final short RSP_CODE_CHECK_SUM_ERROR = 3; // 校验出错
	public static final short RSP_CODE_ACCOUNT_ERROR = 4; // 账号不存在
	public static final short RSP_CODE_PSW_ERROR = 5; // 密码错误
	public static final short RSP_CODE_DEVICE_ALREADY_BINDED = 6; // 设备已经绑定
	public static final short RSP_CODE_DEVICE_OVER_BINDED = 7; // 该账号已绑定的设备超过上限
	public static final short RSP_CODE_PHONE_NUMBER_INVALID = 8; // 手机号码非法

	public final static String SERVER_TYPE_LOGIN = "login";

	/**
	 * Sent as a byte to select which SMS flow the code is for: 1 for registration, 2 for password
	 * retrieval.
	 */
	public final static byte SMS_TYPE_REGISTER = 1;
	public final static byte SMS_TYPE_RETRIEVE_PSW = 2;

	/**
	 * Message ids run 1 to 32 with no gaps or repeats, so one switch can route them all; a new id
	 * should take 33 to stay unique.
	 */
	public static final int MSG_WHAT_NTF_KEY = 1;
	public static final int MSG_WHAT_LOGIN_SUCCESS = 2;
	public static final int MSG_WHAT_REDIRECT = 3;
	public static final int MSG_WHAT_REGIST_SUCCESS = 4;
	public static final int MSG_WHAT_RETRIEVE_PSW_SUCCESS = 5;
	public static final int MSG_WHAT_CHECK_IS_KEEPSERVER = 6;
	public static final int MSG_WHAT_LOGIN_KEEP_SUCCESS = 7;
	public static final int MSG_WHAT_BIND_SUCCESS = 8;
	public static final int MSG_WHAT_LOGIN_FAILED = 9;
	public static final int MSG_WHAT_REGIST_FAILED = 10;
	public static final int MSG_WHAT_RETRIEVE_PSW_FAILED = 11;
	public static final int MSG_WHAT_SEND_SMS_RESPONSE = 12;
	public static final int MSG_WHAT_TRANSFER_DATA = 13;
	public static final int MSG_WHAT_INTERCEPTION_SUCCEEDED = 14;
	public static final int MSG_WHAT_INTERCEPTION_FAILED = 15;
	public static final int MSG_WHAT_BIND_FAILED = 16;
	public static final int MSG_WHAT_UNBIND_SUCCESS = 17;
	public static final int MSG_WHAT_UNBIND_FAILED = 18;
	public static final int MSG_WHAT_SEND_FEEDBACK_SUCCESS = 19;
	public static final int MSG_WHAT_SEND_FEEDBACK_FAILED = 20;
	public static final int MSG_WHAT_LOGIN_AGAIN = 21;
	public static final int MSG_WHAT_DEVICE_STATUS_CHANGED = 22;
	public static final int MSG_WHAT_CHANGE_PASSWORD_SUCCESS = 23;
	public static final int MSG_WHAT_CHANGE_PASSWORD_FAILED = 24;
	public static final int MSG_WHAT_APP_OFFLINE = 25;
	public static final int MSG_WHAT_RELOGIN = 26;
	public static final int MSG_WHAT_RENAME_SUCCESS = 27;
	public static final int MSG_WHAT_RENAME_FAILED = 28;
	public static final int MSG_WHAT_IOOS_LOGIN = 29;
	public static final int MSG_WHAT_CHECK_APP_STATUS = 30;
	public static final int MSG_WHAT_MSG_PUSH_STATUS = 31;
	public static final int MSG_WHAT_MSG_SOUND_VIBRATION_STATUS = 32;

	/**
	 * WAN mode values; 19 and 20 sit well above the mode numbers to mark error results.
	 */
	public static final int WAN_MODE_UNKONWN = 0;
	public static final int WAN_MODE_DYNAMIC = 1;
	public static final int WAN_MODE_PPPOE = 2;
	public static final int WAN_MODE_CHECKING = 3;
	public static final int WAN_MODE_STATIC = 3;
	public static final int WAN_MODE_ERROR_ACCOUNT = 19;
	public static final int WAN_MODE_ERROR_SERVER = 20;

	/**
	 * Generic switch state, 0 for off and 1 for on, matching the 1/0 flags written into several
	 * router paths below.
	 */
	public static final int OFF = 0;
	public static final int ON = 1;

	public static final int TERMINAL_MODE_FREE = 0;
	public static final int TERMINAL_MODE_STUDY = 1;
	public static final int TERMINAL_MODE_TIME = 2;

	// 连接 WiFi 的状态
	public static final int CONNECT_WIFI_FAILED = 0;
	public static final int CONNECT_WIFI_PROGRESS = 1;
	public static final int CONNECT_WIFI_DIRECT = 2;

	// 固件状态
	public static final int FIRMWARE_STATUS_LATEST = 0;
	public static final int FIRMWARE_STATUS_NEED_TO_UPDATE = 1;
	public static final int FIRMWARE_STATUS_DOWNLOADING = 2;
	public static final int FIRMWARE_STATUS_DOWNLOAD_COMPLETED = 3;
	public static final int FIRMWARE_STATUS_DOWNLOAD_FAILED = 4;

	// 无线发射功率
	public static final int WIFI_TX_RATE_PRANANCY = 30;
	public static final int WIFI_TX_RATE_BALANCE = 60;
	public static final int WIFI_TX_RATE_THROUGH = 100;

	/**
	 * requestCode of Intent
	 */
	public static final int REQUEST_CODE_REGISTER = 1;
	public static final int REQUEST_CODE_RETREIVE_PASSWORD = 2;

	/**
	 * SharedPreferences name
	 */
	public static final String PREFS_NAME_LOGIN_SERVER_IP = "login_server_ip";
	public static final String PREFS_NAME_LOGIN_SERVER_POST = "login_server_post";
	public static final String PREFS_NAME_ACCOUNT_INFO = "account_info";
	public static final String PREFS_NAME_INSTRUCTION = "instruction";
	public static final String PREFS_NAME_MSG_REMINDER = "message_reminder";
	public static final String PREFS_NAME_DEVICE_SELECTED = "selcted_device";
	/**
	 * Same text as ACTIVITY_RESULT_PASSWORD; both names reach the same entry whenever they are
	 * used on the same Bundle or preferences file.
	 */
	public static final String PRFES_KEY_PHONE = "phone";
	public static final String PRFES_KEY_PASSWORD = "password";
	/**
	 * Same text as EXTRA_KEY_DEVICE_ID, so the two are interchangeable on any one Bundle or
	 * preferences file.
	 */
	public static final String PREFS_KEY_DEVICE_ID = "device_id";
	public static final String PREFS_KEY_UMENG_TOKEN = "umeng_token";
	public static final String PRFES_KEY_JSON = "json";
	public static final String PRFES_KEY_POPUP_FLAG = "popup_flag";
	public static final String PREFS_KEY_SHOWN = "shown";
	public static final String PRFES_KEY_LOGIN_SUCCEED = "login_status";

	public static final String PREFS_NAME_APPS_INFO = "apps_info";

	public static final String EXTRA_KEY_UPDATE_DESCRIPTION = "update_description";
	public static final String EXTRA_KEY_UPDATE_VERSION = "update_version";
	public static final String EXTRA_KEY_UPDATE_NAME = "update_nate";
	public static final String EXTRA_KEY_UPDATE_DATE = "update_date";

	/**
	 * 短信发送，接收相关的常量
	 */
	public static final String SMS_PREFIX = "【示例网关】";
	/**
	 * A verification code is expected to be exactly six characters long.
	 */
	public static final int SMS_CHECK_CODE_LEN = 6;
	/**
	 * The platform's broadcast action for an incoming SMS, used to register for or match that
	 * broadcast.
	 */
	public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Handler消息相关的常量。
	 */
	public static final int SUCCEED_TO_GET_RESPONSE = 0;
	public static final int FAILED_TO_GET_RESPONSE = -1;
	/**
	 * 3000 is three ONE_SECOND units between socket reconnect attempts.
	 */
	public static final int SOCKET_RECONNECT_INTERVAL = 3000;

	/**
	 * In ONE_SECOND units these are 5, 90, 20, 15 and 60; LOADING_TIME_OUT2 gives a longer wait
	 * than LOADING_TIME_OUT.
	 */
	public static final int INTERNET_TIMEOUT = 5000;
	public static final int SMS_TIME_OUT = 90000;
	public static final int LOADING_TIME_OUT2 = 20000;
	public static final int LOADING_TIME_OUT = 15000;
	public static final int WAN_LOADING_TIME_OUT = 60000;

	public static final int SPLASH_DELAY = 1000;
	public static final int APP_LOCK = 101089;
	public static final String UPDATE_PROGRESS = "update_progress";
	public static final String UPDATE_BROACAST = "com.belralio.app.android.update.broacast";
	public static final String APK_NAME = "BelraLio.apk";
	public static final int ONE_SECOND = 1000;
	/**
	 * A full circle is split into 18 equal pieces; each CIRCLE_RANGE_n below is the fraction n /
	 * 18 as a float.
	 */
	public static final float CIRCLE_PIECE_NUM = 18.0f;
	/**
	 * The cast makes this float division; without it, 1 / 18 in int arithmetic would be 0.
	 * Example: CIRCLE_RANGE_9 = 9 / 18 = 0.5f.
	 */
	public static final float CIRCLE_RANGE_1 = (float) 1 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_2 = (float) 2 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_3 = (float) 3 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_4 = (float) 4 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_5 = (float) 5 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_6 = (float) 6 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_7 = (float) 7 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_8 = (float) 8 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_9 = (float) 9 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_10 = (float) 10 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_11 = (float) 11 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_12 = (float) 12 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_13 = (float) 13 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_14 = (float) 14 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_15 = (float) 15 / CIRCLE_PIECE_NUM;
	public static final float CIRCLE_RANGE_16 = (float) 16 / CIRCLE_PIECE_NUM;
	/**
	 * The last step, 17 / 18 ≈ 0.944; no CIRCLE_RANGE_18 is declared, so the whole circle (1.0)
	 * has no constant of its own here.
	 */
	public static final float CIRCLE_RANGE_17 = (float) 17 / CIRCLE_PIECE_NUM;

	public static final int LABLE_SIZE_IN_SP = 14;

	/**
	 * The WAN circle uses 24 pieces, so each WAN_CIRCLE_RANGE_n is n / 24, a step of about 0.0417.
	 */
	public static final float WAN_CIRCLE_PIECE_NUM = 24.0f;
	public static final float WAN_CIRCLE_RANGE_1 = (float) 1 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_2 = (float) 2 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_3 = (float) 3 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_4 = (float) 4 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_5 = (float) 5 / WAN_CIRCLE_PIECE_NUM;
	/**
	 * 6 / 24 = 0.25f, a quarter of the circle.
	 */
	public static final float WAN_CIRCLE_RANGE_6 = (float) 6 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_7 = (float) 7 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_8 = (float) 8 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_9 = (float) 9 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_10 = (float) 10 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_11 = (float) 11 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_12 = (float) 12 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_13 = (float) 13 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_14 = (float) 14 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_15 = (float) 15 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_16 = (float) 16 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_17 = (float) 17 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_18 = (float) 18 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_19 = (float) 19 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_20 = (float) 20 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_21 = (float) 21 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_22 = (float) 22 / WAN_CIRCLE_PIECE_NUM;
	public static final float WAN_CIRCLE_RANGE_23 = (float) 23 / WAN_CIRCLE_PIECE_NUM;
	/**
	 * 24 / 24 = 1.0f, the complete circle.
	 */
	public static final float WAN_CIRCLE_RANGE_24 = (float) 24 / WAN_CIRCLE_PIECE_NUM;

	/**
	 * Interception Type
	 */
	public static final int INTERCEPTION_TYPE_TOTAL = 0;
	public static final int INTERCEPTION_TYPE_FROUD = 1;
	public static final int INTERCEPTION_TYPE_VIRUS = 2;
	public static final int INTERCEPTION_TYPE_FAKE = 3;
	public static final int INTERCEPTION_TYPE_PORN = 4;
	public static final int INTERCEPTION_TYPE_ILLEGAL = 5;

	public static final String EXTRA_KEY_NEED_LOGIN = "need_login";
	public static final String EXTRA_KEY_DEVICE_ID = "device_id";
	public static final String EXTRA_KEY_DEVICE_STATUS = "device_status";
	public static final String EXTRA_KEY_ROUTER_UNBIND = "router_unbind";

	/**
	 * Status values start at 1, so 0, the default of an unset int field, matches neither online
	 * nor offline.
	 */
	public static final int DEVICE_STATUS_ONLINE = 1;
	public static final int DEVICE_STATUS_OFFLINE = 2;
	public static final int DEVICE_TYPE_ANDROID = 1;

	/**
	 * Intent Extra Key
	 */
	public static final String INTENT_EXTRA_NEED_TO_BIND_DEVICE = "need_to_bind_device";
	public static final String INTENT_EXTRA_KICK_OFFLINE = "kick_offline";
	public static final String INTENT_EXTRA_SUCCEDD_GET_WAN_INFO = "succeed_to_get_wan_info";
	public static final String INTENT_EXTRA_CONNECTION_LOST = "connection_lost";
	public static final String INTENT_EXTRA_CONNECTION_RESUMED = "connection_resumed";
	public static final String INTENT_EXTRA_FINISH_MAIN_ACTIVITY = "finish_main_activity";
	public static final String INTENT_EXTRA_FINISH_SEARCH_ACTIVITY = "finish_search_activity";
	public static final String INTENT_EXTRA_DEVICE_STATUS_CHANGED = "device_status_changed";
	public static final String INTENT_EXTRA_STOP_REFRESH_TERMINAL = "stop_refresh_terminal";
	/**
	 * Same text as TERMINAL_MAC further down, so either name reads the same extra.
	 */
	public static final String INTENT_EXTRA_TERMINAL_MAC = "terminal_mac";
	public static final String INTENT_EXTRA_ALLOWED_SITE_IDS = "allowed_site_ids";
	public static final String INTENT_EXTRA_MODE_ID = "mode_id";
	public static final String INTENT_EXTRA_LIMIT_MODES = "limit_modes";
	public static final String INTENT_EXTRA_LIMIT_MODE_TITLE = "limit_mode_title";
	/**
	 * Week, sh, sm, eh and em match the parameter names in IOOS_NET_SET_WIFI_LT, whose format
	 * supplies them in the order week, sh, sm, eh, em.
	 */
	public static final String INTENT_EXTRA_WEEK = "week";
	public static final String INTENT_EXTRA_EH = "eh";
	public static final String INTENT_EXTRA_EM = "em";
	public static final String INTENT_EXTRA_SH = "sh";
	public static final String INTENT_EXTRA_SM = "sm";
	public static final String INTENT_EXTRA_RETRIEVE_PSW = "retieve_password";
	public static final String INTENT_EXTRA_ROUTER_DATA_REFRESHED = "refresh_router_data";
	public static final String INTENT_EXTRA_DEVICE_ID_REFRESHED = "refresh_device_id";
	public static final String INTENT_EXTRA_FROM_SETTING = "from_setting";
	public static final String INTENT_EXTRA_ALREADY_LOGIN = "already_login";
	public static final String INTENT_EXTRA_STUDY_PERCENTAGE = "study_percentage";
	public static final String INTENT_EXTRA_REFRESH_TERMINAL = "refresh_terminal";
	public static final String INTENT_EXTRA_REFRESH_BINDED_DEVICE = "refresh_binded_device";
	public static final String INTENT_EXTRA_REFRESH_REMINDER = "refresh_reminder";
	public static final String INTENT_EXTRA_REFRESH_SHIELD_PAGE = "refresh_shield_page";
	public static final String INTENT_EXTRA_WAN_PASSWORD = "wan_password";
	public static final String INTENT_EXTRA_WAN_SPEED = "wan_speed";
	public static final String INTENT_EXTRA_WAN_ACCOUNT = "wan_account";
	public static final String INTENT_EXTRA_WAN_MODE = "wan_mode";

	/**
	 * 30 * 1000 = 30000, thirty ONE_SECOND units to wait for WAN info.
	 */
	public static final int WAN_INFO_GET_TIMEOUT = 30 * 1000;

	/**
	 * School levels numbered 1 to 3, with 4 covering every other site.
	 */
	public static final int SITE_TYPE_PRIMARY_SCHOOL = 1;
	public static final int SITE_TYPE_MIDDLE_SCHOOL = 2;
	public static final int SITE_TYPE_HIGH_SCHOOL = 3;
	public static final int SITE_TYPE_OTHERS = 4;

	public static final String DESCRIPTOR = "com.umeng.login";

	public static final String IS_LOCAL_TERMINAL = "is_local_terminal";

	/**
	 * The standard HTTP request header and value asking the server for a gzip-compressed body,
	 * which then has to be decompressed before it is read.
	 */
	public static final String ACCEPT_ENCODING = "Accept-Encoding";
	public static final String GZIP = "gzip";

	public static final String MD5_SALT = "MD5_SALT_PLACEHOLDER";

	/**
	 * Two separate progress scales: these flags run 0 to 2, while TEST_SPEED_MODE values run 1 to
	 * 3, so values from one scale must not be tested against the other.
	 */
	public static final int SPEED_FLAG_UNTESTED = 0;
	public static final int SPEED_FLAG_TESTING = 1;
	public static final int SPEED_FLAG_COMPLETED = 2;

	public static final String VISITOR_NOTIFICATION_TAG = "vap";

	public static final int TEST_SPEED_MODE_NEVER = 1;
	public static final int TEST_SPEED_MODE_RUNNING = 2;
	public static final int TEST_SPEED_MODE_DONE = 3;

	public static final String TERMINAL_MAC = "terminal_mac";

	/**
	 * Both are prefix strings; the BSSID one is lowercase hex with colons, so a startsWith check
	 * works only on a BSSID in that same form.
	 */
	public static final String ROUTER_BSSID_PREFIX = "94:8b:03";
	public static final String ROUTER_SSID_PREFIX = "CYWiFi-";

	/**
	 * 2 * 1000 = 2000, two ONE_SECOND units between back presses.
	 */
	public static final int BACK_KEY_PRESSED_INTERVAL = 2 * 1000;

	// //////////////ioos api constants ////////////////////
	/*
	 * 协议相关常量
	 */
	public static final int INDEX_IOOS_SYSTEM_REBOOT = 1;
	/**
	 * Equals 52, the largest INDEX_ value declared in this class.
	 */
	public static final int IOOS_API_COUNTS = 52;

	/**
	 * All IOOS_ strings are relative paths with no host or leading slash, so a base ending in a
	 * separator goes in front. This one ends with usrid=, so whatever is appended becomes that
	 * parameter's value.
	 */
	public static final String IOOS_LOGIN = "protocol.csp?fname=system&opt=login&function=set&usrid=";

	/*
	 * system 相关协议
	 */
	public static final String IOOS_NET_GET_WIFI_LT = "protocol.csp?fname=&opt=wifi_lt&function=get";
	/**
	 * A String.format template with seven %s slots, filled in order: enable, time_on, week, sh,
	 * sm, eh, em. Passing fewer arguments throws, and extra ones are ignored.
	 */
	public static final String IOOS_NET_SET_WIFI_LT = "protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s";

	public static final int INDEX_IOOS_SYSTEM_RESET = 1;
	/**
	 * Reset and reboot differ only in the action value (default or reboot) and share index 1.
	 */
	public static final String IOOS_SYSTEM_RESET = "protocol.csp?fname=system&opt=setting&action=default&function=set";
	public static final String IOOS_SYSTEM_REBOOT = "protocol.csp?fname=system&opt=setting&action=reboot&function=set";
	public static final String IOOS_SYSTEM_MAIN = "protocol.csp?fname=system&opt=main&function=get";
	public static final String IOOS_SYSTEM_MAIN_PAGE = "protocol.csp?fname=system&opt=main_page&function=get";
	public static final int INDEX_IOOS_SYSTEM_MAIN_PAGE = 12;
	public static final String IOOS_SYSTEM_GET_FIRMSTATUS = "protocol.csp?fname=system&opt=firmstatus&function=get";
	public static final int INDEX_IOOS_SYSTEM_GET_FIRMSTATUS = 14;
	/**
	 * Same opt as the firmware status read, switched to function=set with flag=get.
	 */
	public static final String IOOS_SYSTEM_DOWNLOAD_FIRMWARE = "protocol.csp?fname=system&opt=firmstatus&function=set&flag=get";
	public static final int INDEX_IOOS_SYSTEM_DOWNLOAD_FIRMWARE = 15;
	public static final String IOOS_SYSTEM_UPDATE_FIRMWARE = "protocol.csp?fname=system&opt=firmup&function=set";
	public static final int INDEX_IOOS_SYSTEM_UPDATE_FIRMWARE = 16;
	public static final String IOOS_SYSTEM_CHECK_DEVICE = "protocol.csp?fname=system&opt=device_check&function=get";
	public static final int INDEX_IOOS_SYSTEM_CHECK_DEVICE = 17;

	public static final String IOOS_SYSTEM_GET_DEVICE_ID = "protocol.csp?fname=system&opt=deviceid&function=get";
	public static final int INDEX_IOOS_SYSTEM_GET_DEVICE_ID = 18;
	public static final String IOOS_SYSTEM_SET_TERMINAL_NAME = "protocol.csp?fname=net&opt=host_nick&function=set";
	public static final int INDEX_IOOS_SYSTEM_SET_TERMINAL_NAME = 19;
	public static final int INDEX_IOOS_NET_GET_RULE = 13;
	public static final String IOOS_NET_GET_RULE = "protocol.csp?fname=net&opt=rule_table&function=get";

	/*
	 * net 相关协议
	 */
	public static final int INDEX_IOOS_NET_SET_STATUS = 20;
	public static final int INDEX_IOOS_NET_DEL_TIME_RULE = 21;
	/**
	 * Delete and add differ only in the final flag (del or add) and share index 21.
	 */
	public static final String IOOS_NET_SET_STATUS = "protocol.csp?fname=net&opt=rule_table_blacklist&function=set";
	public static final String IOOS_NET_DEL_TIME_RULE = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del";
	public static final String IOOS_NET_ADD_TIME_RULE = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add";

	public static final int INDEX_IOOS_NET_ADD_TIME_RULE = 21;
	public static final int INDEX_IOOS_NET_ENABLE_RESTRICT_SPEED = 23;
	/**
	 * Enable and disable differ only in the final 1 or 0 and share index 23; the shield pair below
	 * follows the same pattern with index 26.
	 */
	public static final String IOOS_NET_ENABLE_RESTRICT_SPEED = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1";

	public static final int INDEX_IOOS_NET_DISABLE_RESTRICT_SPEED = 23;
	public static final String IOOS_NET_DISABLE_RESTRICT_SPEED = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0";

	public static final int INDEX_IOOS_NET_GET_SHIELD_STATUS = 25;
	public static final String IOOS_NET_GET_SHIELD_STATUS = "protocol.csp?fname=net&opt=rule_table_security&function=get";

	public static final int INDEX_IOOS_NET_ENABLE_SHIELD = 26;
	public static final String IOOS_NET_ENABLE_SHIELD = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1";

	public static final int INDEX_IOOS_NET_DISABLE_SHIELD = 26;
	public static final String IOOS_NET_DISABLE_SHIELD = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0";

	public static final int INDEX_IOOS_NET_GET_SELFISH = 28;
	public static final String IOOS_NET_GET_SELFISH = "protocol.csp?fname=net&opt=rule_table_priority&function=get";
	/**
	 * The read uses opt rule_table_priority at index 28, while enable and disable use host_king
	 * with act=on or act=off and share index 29.
	 */
	public static final int INDEX_IOOS_NET_ENABLE_SELFISH = 29;
	public static final String IOOS_NET_ENABLE_SELFISH = "protocol.csp?fname=net&opt=host_king&function=set&act=on";

	public static final int INDEX_IOOS_NET_DISABLE_SELFISH = 29;
	public static final String IOOS_NET_DISABLE_SELFISH = "protocol.csp?fname=net&opt=host_king&function=set&act=off";

	/**
	 * Get and set share index 30; the set path ends with channel=, so the channel number is
	 * appended to it.
	 */
	public static final int INDEX_IOOS_NET_SET_CHANNEL = 30;
	public static final int INDEX_IOOS_NET_GET_CHANNEL = 30;
	public static final String IOOS_NET_GET_CHANNEL = "protocol.csp?fname=net&opt=channel&function=get";
	public static final String IOOS_NET_SET_CHANNEL = "protocol.csp?fname=net&opt=channel&function=set&channel=";

	public static final int INDEX_IOOS_NET_GET_SPEED = 31;
	public static final String IOOS_NET_GET_SPEED = "protocol.csp?fname=net&opt=testspeed&function=get";

	/**
	 * Reading the result and starting a test share index 31 and differ only in function get or
	 * set.
	 */
	public static final int INDEX_IOOS_NET_TEST_SPEED = 31;
	public static final String IOOS_NET_TEST_SPEED = "protocol.csp?fname=net&opt=testspeed&function=set";

	public static final int INDEX_IOOS_NET_GET_WAN_STATUS = 32;
	public static final String IOOS_NET_GET_WAN_STATUS = "protocol.csp?fname=net&opt=wan_status&function=get";

	public static final int INDEX_IOOS_NET_GET_AP_LIST = 33;
	public static final String IOOS_NET_GET_AP_LIST = "protocol.csp?fname=net&opt=ap_list&function=get";

	public static final int INDEX_IOOS_NET_GET_QOS = 34;
	public static final String IOOS_NET_GET_QOS = "protocol.csp?fname=net&opt=qos&function=get";

	public static final int INDEX_IOOS_NET_SET_QOS = 34;
	public static final String IOOS_NET_SET_QOS = "protocol.csp?fname=net&opt=qos&function=set";

	public static final int INDEX_IOOS_NET_GET_TX_RATE = 35;
	/**
	 * Both txrate paths go under the single index 35; the set path needs a value such as
	 * WIFI_TX_RATE_BALANCE appended.
	 */
	public static final String IOOS_NET_GET_TXRATE = "protocol.csp?fname=net&opt=txrate&function=get";
	public static final String IOOS_NET_SET_TXRATE = "protocol.csp?fname=net&opt=txrate&function=set&txrate=";

	/**
	 * Unlike most get/set pairs, the WAN config read and write have their own indexes, 36 and 37.
	 */
	public static final int INDEX_IOOS_NET_GET_WAN_CONFIG = 36;
	public static final int INDEX_IOOS_NET_CONFIG_WAN = 37;
	public static final String IOOS_NET_GET_WAN_CONFIG = "protocol.csp?fname=net&opt=wan_conf&function=get";
	public static final String IOOS_NET_CONFIG_WAN = "protocol.csp?fname=net&opt=wan_conf&function=set";

	public static final int INDEX_IOOS_NET_GET_HOST_APP = 38;
	public static final String IOOS_NET_GET_HOST_APP = "protocol.csp?fname=net&opt=host_app&function=get";

	public static final int INDEX_IOOS_NET_SET_HOST_MODE = 39;
	public static final String IOOS_NET_SET_HOST_MODE = "protocol.csp?fname=net&opt=host_mode&function=set";

	public static final int INDEX_IOOS_NET_SET_TERMINAL_SPEED = 40;
	public static final String IOOS_NET_SET_TERMINAL_SPEED = "protocol.csp?fname=net&opt=host_ls&function=set";

	public static final int INDEX_IOOS_NET_SET_APP_TIME = 41;
	public static final String IOOS_NET_SET_APP_TIME = "protocol.csp?fname=net&opt=app_lt&function=set";

	public static final int INDEX_IOOS_NET_SET_TERMINAL_TIME = 42;
	public static final String IOOS_NET_SET_TERMINAL_TIME = "protocol.csp?fname=net&opt=host_lt&function=set";

	public static final int INDEX_IOOS_NET_SET_APP_STATUS = 43;
	public static final String IOOS_NET_SET_APP_STATUS = "protocol.csp?fname=net&opt=app_black&function=set";

	public static final int INDEX_IOOS_NET_SET_TERMINAL_LIMIT = 44;
	public static final String IOOS_NET_SET_TERMINAL_LIMIT = "protocol.csp?fname=net&opt=host_lm&function=set";

	public static final int INDEX_IOOS_NET_SET_APP_WHITE = 45;
	public static final String IOOS_NET_SET_APP_WHITE = "protocol.csp?fname=net&opt=app_white&function=set";

	public static final int INDEX_IOOS_NET_GET_ALLOWED_WEBSITE = 46;
	/**
	 * Both share index 46: the read fixes act=dump, while the set form ends with act= for the
	 * caller's action.
	 */
	public static final String IOOS_NET_GET_ALLOWED_WEBSITE = "protocol.csp?fname=net&opt=host_study_url&function=set&act=dump";

	public static final int INDEX_IOOS_NET_SET_ALLOWED_WEBSITE = 46;
	public static final String IOOS_NET_SET_ALLOWED_WEBSITE = "protocol.csp?fname=net&opt=host_study_url&function=set&act=";

	public static final int INDEX_IOOS_NET_GET_MANNUAL_WEBSITE = 47;
	public static final String IOOS_NET_GET_MANNUAL_WEBSITE = "protocol.csp?fname=net&opt=study_url&function=get&act=dump";

	public static final int INDEX_IOOS_NET_SET_TERMINAL_STATUS = 48;
	public static final String IOOS_NET_SET_TERMINAL_STATUS = "protocol.csp?fname=net&opt=host_black&function=set";

	public static final int INDEX_IOOS_NET_DEL_HOST_HISTORY = 49;
	public static final String IOOS_NET_DEL_HOST_HISTORY = "protocol.csp?fname=net&opt=host_del_history&function=set";

	public static final int INDEX_IOOS_NET_GET_VAP = 50;
	public static final String IOOS_NET_GET_VAP = "protocol.csp?fname=net&opt=wifi_vap&function=get";

	public static final int INDEX_IOOS_NET_SET_VAP = 50;
	/**
	 * Ends with enable=, so the caller appends the on or off value; read and write share index 50.
	 */
	public static final String IOOS_NET_SET_VAP = "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=";

	public static final int INDEX_IOOS_NET_GET_VAP_LIST = 51;
	public static final String IOOS_NET_GET_VAP_LIST = "protocol.csp?fname=net&opt=vap_host&function=get";

	public static final int INDEX_IOOS_NET_SET_VAP_LIST = 51;
	public static final String IOOS_NET_SET_VAP_LIST = "protocol.csp?fname=net&opt=vap_host&function=set";

	/**
	 * Both Wi-Fi on/off indexes are 52, which equals IOOS_API_COUNTS.
	 */
	public static final int INDEX_IOOS_NET_GET_WIFI_ONOFF = 52;

	public static final int INDEX_IOOS_NET_SET_WIFI_ONOFF = 52;

	/*
	 * 无线接口相关
	 */
	public static final int INDEX_IOOS_NET_WIFI_GET_AP = 8;
	public static final int INDEX_IOOS_NET_WIFI_SET_AP = 9;
	public static final String IOOS_NET_WIFI_GET_AP = "protocol.csp?fname=net&opt=wifi_ap&function=get";
	public static final String IOOS_NET_WIFI_SET_AP = "protocol.csp?fname=net&opt=wifi_ap&function=set";
	/*
	 * LAN 接口相关
	 */
	public static final int INDEX_IOOS_NET_GET_DHCP = 10;
	public static final int INDEX_IOOS_NET_SET_DHCP = 11;
	public static final String IOOS_NET_GET_DHCP = "protocol.csp?fname=net&opt=dhcpd&function=get";
	public static final String IOOS_NET_SET_DHCP = "protocol.csp?fname=net&opt=dhcpd&function=set&action=1";

	/*
	 * WAN 接口相关
	 */
	public static final int INDEX_IOOS_NET_WAN_INFO = 3;
	public static final int INDEX_IOOS_NET_WAN_GET_ACCOUNT = 4;
	public static final int INDEX_IOOS_NET_WAN_SET_ACCOUNT = 5;
	public static final int INDEX_IOOS_NET_WAN_GET_ACTIVE = 6;
	public static final int INDEX_IOOS_NET_WAN_SET_ACTIVE = 7;
	public static final String IOOS_NET_CHECK_WAN = "protocol.csp?fname=net&opt=wan_detect&function=get";
	public static final String IOOS_NET_WAN_INFO = "protocol.csp?fname=net&opt=wan_info&function=get";
	public static final String IOOS_NET_WAN_GET_ACCOUNT = "protocol.csp?fname=net&opt=wan_account&function=get";
	public static final String IOOS_NET_WAN_SET_ACCOUNT = "protocol.csp?fname=net&opt=wan_account&function=set";
	public static final String IOOS_NET_WAN_GET_ACTIVE = "protocol.csp?fname=net&opt=wan_account_active&function=get";
	public static final String IOOS_NET_WAN_SET_ACTIVE = "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1";

	/**
	 * 3600 * 1000 = 3,600,000, one hour in ONE_SECOND units.
	 */
	public static final int IOOS_LOGIN_INTERVAL = 3600 * 1000;

}
