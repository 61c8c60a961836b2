/*
 * Runs the app's background connection hub, which clients reach through LocalBinder. Account
 * actions store their inputs and a pending action code, then open the primary TCP connection; when
 * that connection reports ready, MServiceHandler sends the matching packet. Replies come back as
 * handler messages and are routed to single-slot callbacks, or to SparseArrays keyed by protocol
 * index or by sequence. A second connection follows the same path for a redirect login. Router
 * storage requests go through RouterProtocol, and the service also keeps the selected paths, the
 * view mode and the state of file uploads.
 */
package com.belralio.app.android.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.KeepServer;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.app.android.discover.MainFragment;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.protocol.MessageParser;
import com.belralio.app.android.protocol2.AccountPacketSender;
import com.belralio.app.android.protocol2.DevicePacketSender;
import com.belralio.app.android.protocol2.IdStringPacketSender;
import com.belralio.app.android.net.ServerConnection;
import com.belralio.app.android.util.ServerConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.FileDownloader;
import com.belralio.filemanager.callback.Action;
import com.belralio.filemanager.callback.ServiceEventListener;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.protocol.RequestParams;
import com.belralio.filemanager.upload.UploadInfo;
import com.belralio.filemanager.upload.UploadRequest;
import com.belralio.filemanager.upload.UploadService;
import com.belralio.filemanager.upload.UploadStatusReceiver;
import com.belralio.filemanager.util.IntentOpener;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The connection clients are static fields, so every part of the process that reads them sees the
 * connection opened most recently. Every request method here returns immediately, and results
 * arrive later on the main thread through MServiceHandler.
 */
@SuppressLint("NewApi")
public class MainService extends Service {

	/**
	 * Holds the name of the device most recently removed by handler case 38.
	 */
	static String lastDeviceName;
	/**
	 * Replaced by connectTcp and set to null by closeTcp. Most send methods do nothing at all when
	 * it is null, and no callback fires in that case.
	 */
	public static ServerConnection tcpClient;
	private static final int CODE_111 = 111;
	private static final int CODE_112 = 112;
	private static final int CODE_113 = 113;
	private static final int CODE_114 = 114;
	private static final int CODE_100 = 100;
	/**
	 * User-agent string given to every UploadRequest built in startUploads.
	 */
	private static final String UPLOAD_AGENT = "UploadServiceDemo/2.5.3";
	/**
	 * Static slot run by handler case 13 when a reply that is not a router response carries error
	 * 20100000; clearUploadCallback empties it.
	 */
	private static Action uploadCallback;
	private static final int CODE_101 = 101;
	private static final int CODE_102 = 102;
	private static final int CODE_103 = 103;
	private static final int CODE_104 = 104;
	private static final int CODE_105 = 105;
	private static final int CODE_106 = 106;
	private static final int CODE_107 = 107;
	private static final int CODE_110 = 110;
	/**
	 * The redirect connection, managed by connectRedirectTcp and stopSecondTcp in the same way
	 * tcpClient is managed.
	 */
	public static ServerConnection secondTcpClient;
	/**
	 * Set in handler case 38: the id of the device being removed, and the device id stored in
	 * preferences at that moment.
	 */
	static int deviceIdTarget;
	static int deviceAppId;
	static boolean reconnectFlag = false;

	//全局数据用来保存界面的显示模式
	private static ViewMode viewMode = ViewMode.View;

	public static boolean logEnabled = false;

	/**
	 * Receives unbindDevice results: handler case 17 reports 0 and case 18 reports -1, each with
	 * msg.arg1 as data.
	 */
	private ResultCallback addCallback;
	/**
	 * Cached login server. While it is null, the connect methods download the server config
	 * instead of connecting straight away.
	 */
	Server mServer;
	/**
	 * Cached server for the second connection, read by connectRedirect.
	 */
	Server mRedirectServer;
	/**
	 * Receives results for the second connection (cases 102, 107 and 109). stopRegister drops it
	 * unless the pending primary action is a password login.
	 */
	ResultCallback reconnectCallback;
	/**
	 * Stays null until it is loaded from preferences, filled by handler case 7 or created by
	 * addBindedDevice. Entries with id 0 are dropped whenever the list is loaded or pruned.
	 */
	private ArrayList<Device> bindedDevices;
	android.support.v4.content.LocalBroadcastManager localBroadcastManager;
	boolean isLoggedIn;
	/**
	 * The fields from mOpenid to mSmsType hold the inputs of the pending account action, and
	 * handler cases 1 and 101 read them once the connection is ready.
	 */
	private String mOpenid;
	private byte mType;
	private String mAccount;
	private String mPassword;
	private String mExtra;
	private String mPhone;
	private String accountName;
	private String mCode;
	private byte mSmsType;
	/**
	 * Maps a file-type key to a drawable id. fileTypeStringResMap uses the same keys and maps them
	 * to string ids; both are filled in onCreate.
	 */
	private HashMap<String, Integer> fileIconResMap;
	private HashMap<String, Integer> fileTypeStringResMap;
	/**
	 * File sizes keyed by path, filled by putFileSize; a path with no entry reads as 0.
	 */
	private HashMap<String, Long> fileSizeMap;
	private String currentPath;

	/**
	 * 设备文件目录
	 */
	private String rootPath;
	/**
	 * Both fields are used by the file screens; setRootPath moves the old root into previousPath.
	 */
	private String pendingPath;
	private String previousPath;

	/**
	 * Screen callbacks registered through the setIoosCallback setters. Each storage request copies
	 * one of them into currentCallback before it is sent.
	 */
	IoosCallback callbackJ;
	IoosCallback callbackA;
	IoosCallback callbackK;
	ProgressCallback progressCallback;
	OperationCallback operationProgressCallback, dupCallback, finishCallback;
	TransferListener uploadTransferListener, downloadTransferListener;
	/**
	 * Derived in handler case 1 by XOR-ing msg.arg1 with a fixed constant, then passed to every
	 * account packet of that connection.
	 */
	public int sequence;
	/**
	 * Taken from msg.arg1 in handler case 7, after the keep server accepts the login, and sent
	 * with every device and account packet after that. Before that message arrives it is 0.
	 */
	public int keepAliveId;
	/**
	 * The second connection's counterpart of sequence, derived in handler case 101.
	 */
	public int sequence2;
	public int reservedValue;
	public BigInteger keyModulus;
	public BigInteger keyExponent;
	/**
	 * Set by handler case 300. loginKeepServer and sendCommand send nothing while it is null.
	 */
	KeepServer mKeepServer;
	KeepServer mRedirectKeepServer;
	/**
	 * Shared result slot: each call that takes a ResultCallback and stores it here replaces the
	 * one before, so only the latest caller hears replies routed through mcallback.
	 */
	ResultCallback mcallback;
	private ResultCallback secondCallback;
	private ResultCallback thirdCallback;
	/**
	 * Receives the login result code from handler case 9.
	 */
	ResultCallback loginCallback;
	/**
	 * Receives bind results: case 8 reports 0 with the new id in msg.arg1, and case 16 reports -1.
	 */
	private ResultCallback bindCallback;
	private final IBinder binder = new LocalBinder();
	/**
	 * Holds the service through a WeakReference, so queued messages, including the hour-long
	 * keep-alive, do not keep a destroyed service alive; messages that arrive after that are
	 * dropped.
	 */
	MServiceHandler serviceHandler = new MServiceHandler(this);
	//	current user id
	int userId = -1;
	MessageParser sessionManager = MessageParser.getInstance();
	//	current action type
	int serviceActionType = -1;
	/**
	 * Handler case 101 acts only on 4 (password login) and 13 (openid login).
	 */
	private int secondServiceActionType = -1;
	/**
	 * callbackMap is keyed by the protocol index that handler case 13 works out from each reply,
	 * and its entries stay registered. secondCallbackMap is keyed by request sequence, only for
	 * index 14, and each entry is removed once used.
	 */
	private SparseArray<ResultCallback> callbackMap = new SparseArray<ResultCallback>();
	private SparseArray<ResultCallback> secondCallbackMap = new SparseArray<ResultCallback>();
	/**
	 * Passed to the login packets together with the password or openid.
	 */
	private boolean needMd5 = true;
	/**
	 * Registered in onCreate for connectivity changes and unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver2(this);
	private ArrayList<ServiceEventListener> viewModeListeners = new ArrayList<ServiceEventListener>();
	/**
	 * Set by each storage request to the screen callback matching that request's kind.
	 */
	IoosCallback currentCallback = null;
	IoosCallback callbackI = null;
	IoosCallback callbackH = null;
	IoosCallback callbackB = null;
	IoosCallback callbackE = null;
	IoosCallback callbackC = null;
	IoosCallback callbackD = null;
	IoosCallback callbackF = null;
	IoosCallback callbackG = null;
	/**
	 * The selected paths have no duplicates. The selection counter is kept separately and changes
	 * only through increment, decrement and clearSelection.
	 */
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	public int selection = 0;
	public BigInteger totalSpace = BigInteger.ZERO;
	public BigInteger usedSpace = BigInteger.ZERO;
	public static boolean isActive, skipRefresh, loadingSuspended, isPaused, refreshPending;
	/**
	 * Target of sendMessageObj and sendMessageArgs; ServiceMessageHandler handles what those
	 * messages carry.
	 */
	private Handler uiHandler = new ServiceMessageHandler(this);
	ArrayList<UploadListener> uploadListeners = new ArrayList<UploadListener>();
	/**
	 * Upload tasks keyed by the id the upload library returns. uploadIds keeps those ids in start
	 * order, each at most once.
	 */
	Map<String, UploadTask> uploadTasks = new HashMap<String, UploadTask>();
	ArrayList<String> uploadIds = new ArrayList<String>();
	String logTag = "robin";
	/**
	 * Registered in onCreate and unregistered in onDestroy, so upload progress is heard only while
	 * the service is alive.
	 */
	private UploadStatusReceiver uploadManager = new UploadProgressListener(this);

	/**
	 * Stores the callback under its key and replaces any earlier callback with the same key.
	 * sendCommand uses the protocol code as the key, and handler case 13 reads it back through
	 * getCallback.
	 */
	private void putCallback(int sequence, ResultCallback callback){
		if(callbackMap != null){
			callbackMap.put(sequence, callback);
		}else{
			callbackMap = new SparseArray<ResultCallback>();
		}
	}

	/**
	 * Returns null when the key is missing or the map has been cleared.
	 */
	private ResultCallback getCallback(int sequence){
		if(callbackMap != null){
			return callbackMap.get(sequence);
		}
		return null;
	}

	/**
	 * Called from onDestroy. Afterwards the map is null, so putSecondCallback stores nothing and
	 * getSecondCallback returns null.
	 */
	private void clearCallback2(){

		if(secondCallbackMap != null){
			for(int i = 0; i < secondCallbackMap.size();i++){
				secondCallbackMap.remove(i);
			}
		}
		secondCallbackMap = null;
	}

	/**
	 * Does nothing while the map is null.
	 */
	private void putSecondCallback(int sequence , ResultCallback callback){

		if(secondCallbackMap != null){
			secondCallbackMap.put(sequence, callback);
		}

	}

	private ResultCallback getSecondCallback(int sequence){
		if(secondCallbackMap != null){
			return secondCallbackMap.get(sequence);
		}
		return null;
	}

	/**
	 * Called by handler case 13 once an index-14 reply has been delivered, so each sequence fires
	 * its callback at most once.
	 */
	private void removeSecondCallback(int sequence){
		if (secondCallbackMap != null){
			secondCallbackMap.remove(sequence);
		}
	}


	private void clearCallbacks() {
		// clear current callback list
		if(callbackMap != null){
			for(int i = 0;i < callbackMap.size(); i++){
				callbackMap.remove(i);
			}
		}

		callbackMap = null;

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Bound clients call getService() on this binder to call the service directly.
		return binder;
	}

	@Override
	public void onCreate() {
		localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(this);

		IntentFilter filter = new IntentFilter();
		// The receiver gets every connectivity change until onDestroy unregisters it.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectivityReceiver, filter);
		// The keys are the same file-type strings that loadByType dispatches on, with "other" as
		// the generic entry.
		fileIconResMap = new HashMap();
		fileIconResMap.put("file",R.drawable.file_icon_direction);
		fileIconResMap.put("music",R.drawable.file_icon_mp3);
		fileIconResMap.put("",R.drawable.file_icon_picture);
		fileIconResMap.put("pack",R.drawable.file_icon_apk);
		fileIconResMap.put("txt",R.drawable.file_icon_txt);
		fileIconResMap.put("video",R.drawable.file_icon_video);
		fileIconResMap.put("other",R.drawable.file_icon_default);

		fileTypeStringResMap = new HashMap();
		fileTypeStringResMap.put("file",R.string.type_item_file);
		fileTypeStringResMap.put("music",R.string.type_item_music);
		fileTypeStringResMap.put("",R.string.type_item_pic);
		fileTypeStringResMap.put("pack",R.string.type_item_pack);
		fileTypeStringResMap.put("txt",R.string.type_item_txt);
		fileTypeStringResMap.put("video",R.string.type_item_video);
		fileTypeStringResMap.put("other",R.string.type_item_other);

		fileSizeMap = new HashMap();
		// The maps are built before super.onCreate, so they already exist when anything else runs.
		super.onCreate();

		//file upload
		uploadManager.register(this);
	}



	/**
	 * Passing true discards the cached login server, so a fresh config download is done even when
	 * a server is known; false reuses mServer when present.
	 */
	public void connectWithReset(boolean reset) {
		if(reset){
			mServer = null;
		}

		if (mServer != null) {
			connectTcp(mServer.getIp(), mServer.getPort(),false);
		} else {
			mServer = null;
			// mKeepServer is cleared as well, so handler case 300 accepts the next keep server
			// instead of ignoring it as the one already in use.
			mKeepServer = null;
			FileDownloader.download(ServerConfig.CONFIG_URL, new LoginConfigHandler(this));
		}
	}

	/**
	 * Same as connectWithReset(false), except the downloaded config goes to LoginConfigCallback
	 * instead of LoginConfigHandler.
	 */
	public void connectDefault() {
		// check if server conf is null

		if(mServer!=null){
			connectTcp(mServer.getIp(),mServer.getPort(),false);
		} else {
			mServer = null;
			mKeepServer = null;
			FileDownloader.download(ServerConfig.CONFIG_URL,new LoginConfigCallback(this));
		}
	}

	/**
	 * The second connection's counterpart of connectDefault: it uses mRedirectServer, clears
	 * mRedirectKeepServer and hands a config download to CloudConfigCallback.
	 */
	public void connectRedirect(){
		// check if server conf is null
		if(mRedirectServer != null){
			connectTcp(mRedirectServer.getIp(), mRedirectServer.getPort(), false);
		}else{
			mRedirectServer = null;
			mRedirectKeepServer = null;
			FileDownloader.download(ServerConfig.CONFIG_URL,new CloudConfigCallback(this));
		}

	}

	public void closeTcp(){
		if(tcpClient != null){
			tcpClient.close();
			tcpClient = null;
		}
	}

	/**
	 * Closes any open primary connection first, so only one tcpClient exists at a time.
	 * isKeepServer is false for the login server and true when handler case 300 connects to a keep
	 * server.
	 */
	void connectTcp(String ip, int port,boolean isKeepServer){

		LogUtil.d("robinip", "server ip = " + ip);
		LogUtil.d("robinip", "server port = " + port);
		closeTcp();
		LogUtil.d("dana TcpSocket start");

		// The listener receives the address, and connect is called before a new thread starts
		// running the client.
		tcpClient = new ServerConnection(new LoginConnectionListener(this, ip, port), isKeepServer);
		tcpClient.connect(ip, port);
		new Thread(tcpClient).start();

	}


	public void pauseTcp(){
		if(tcpClient != null){
			tcpClient.pause();
		}
	}


	/**
	 * Mirrors connectTcp for the second connection. Handler case 103 calls it with the redirected
	 * keep server and isKeepServer true.
	 */
	void connectRedirectTcp(String ip, int port,boolean isKeepServer){
		LogUtil.d("robinip", "server ip = " + ip);
		LogUtil.d("robinip", "server port = " + port);
		stopSecondTcp();
		LogUtil.d("dana TcpSocket start");
		secondTcpClient = new ServerConnection(new CloudConnectionListener(this, ip, port), isKeepServer);
		secondTcpClient.connect(ip, port);
		new Thread(secondTcpClient).start();
	}

	public void pauseSecondTcp(){
		if(secondTcpClient != null){
			secondTcpClient.pause();
		}
	}

	public void stopSecondTcp(){
		if(secondTcpClient != null){
			secondTcpClient.close();
			secondTcpClient = null;
		}
	}

	/**
	 * Sets the second action to password login. Case 101 then sends mAccount and mPassword, which
	 * must already be set by an earlier login call because this method does not set them.
	 */
	public void connectAltResult(ResultCallback rcb) {
		secondServiceActionType = 4;
		reconnectCallback = rcb;
		connectRedirect();
	}

	/**
	 * Same as connectAltResult, but case 101 sends an openid login built from mOpenid and mType.
	 */
	public void connectAltRedirect(ResultCallback rcb) {
		secondServiceActionType = 13;
		reconnectCallback = rcb;
		connectRedirect();
	}


	/**
	 * Stores the credentials and the callback, then connects. Handler case 1 sends the login once
	 * the connection is ready, and case 9 reports the result code to loginCallback.
	 */
	public void loginWithPassword(String account, String password, boolean needMD5,ResultCallback rCallback) {
		serviceActionType = 4;
		mAccount = account;
		mPassword = password;
		loginCallback = rCallback;
		needMd5 = needMD5;
		connectDefault();

	}

	/**
	 * Same as loginWithPassword, except that sReset decides whether the cached server is
	 * discarded; a null sReset throws when it is unboxed.
	 */
	public void loginWithPasswordReset(String account, String password, boolean needMD5,ResultCallback rCallback,Boolean sReset) {
		serviceActionType = 4;
		mAccount = account;
		mPassword = password;
		loginCallback = rCallback;
		needMd5 = needMD5;
		connectWithReset(sReset.booleanValue());
	}

	/**
	 * Openid login: action 13 makes handler case 1 send mOpenid and mType.
	 */
	public void loginWithOpenId(String openid, byte type,  boolean needMD5,ResultCallback callback) {
		serviceActionType = 13;
		mOpenid = openid;
		mType = type;
		loginCallback = callback;
		needMd5 = needMD5;
		connectDefault();
	}
	public void loginWithOpenIdReset(String openid, byte type,  boolean needMD5,ResultCallback callback,boolean sResult) {
		serviceActionType = 13;
		mOpenid = openid;
		mType = type;
		loginCallback = callback;
		needMd5 = needMD5;
		connectWithReset(sResult);
	}

	/**
	 * Handler case 104 calls this. The second callback survives only when the primary action is a
	 * password login, and the second connection is then opened again.
	 */
	public void stopRegister(){
		if(serviceActionType != 4){
			reconnectCallback = null;
		}
		connectRedirect();
	}
	/**
	 * Handler case 21 calls this. loginCallback is kept only for a password login, and the primary
	 * connection is opened again.
	 */
	public void stopLogin(){
		if(serviceActionType != 4){
			loginCallback = null;
		}
		connectDefault();
	}

	/**
	 * Action 2. The result comes back through mcallback, and case 1 sends the register packet with
	 * the app's channel id.
	 */
	public void registerAccount(String account, String password,
								String extra, ResultCallback rCallback) {

		serviceActionType = 2;
		mAccount = account;
		mPassword = password;
		mExtra = extra;
		mcallback = rCallback;

		connectDefault();

	}

	/**
	 * Action 15: mAccount holds the phone number, and case 1 sends it with the register-user
	 * packet.
	 */
	public void registerUser(String phone, String password,
								String extra, ResultCallback rCallback) {

		serviceActionType = 15;
		mAccount = phone;
		mPassword = password;
		mExtra = extra;
		mcallback = rCallback;
		connectDefault();

	}

	public void retrievePassword(String account, String password,
								 String extra, ResultCallback rCallback) {
		serviceActionType  = 3;
		mAccount = account;
		mPassword = password;
		mExtra = extra;
		mcallback = rCallback;
		connectDefault();

	}

	/**
	 * Action 14. Case 1 sends the code together with mSmsType.
	 */
	public void verifySmsCode(byte type, String code, ResultCallback rCallback) {
		serviceActionType = 14;
		mCode = code;
		mSmsType = type;
		mcallback = rCallback;
		connectDefault();
	}

	/**
	 * Action 1. Case 1 sends an SMS request for mPhone with mSmsType.
	 */
	public void requestSmsCode(byte type, String phone, ResultCallback rCallback) {

		serviceActionType = 1;
		mPhone = phone;
		mSmsType = type;
		mcallback = rCallback;
		connectDefault();
	}
	/**
	 * Sets the same fields as requestSmsCode but does not connect, so nothing is sent until the
	 * primary connection next reports ready.
	 */
	public void prepareSmsCode(byte type, String phone, ResultCallback rCallback){
		serviceActionType = 1;
		mPhone = phone;
		mSmsType = type;
		mcallback = rCallback;
	}

	/**
	 * Needs an open tcpClient and the keepAliveId from the keep-server login. Without a connection
	 * the call only logs and the callback never fires.
	 */
	public void bindDevice(Device device, ResultCallback rcallback){
		bindCallback = rcallback;
			if(tcpClient != null){
				DevicePacketSender.getInstance().sendBindDevice(tcpClient, device, keepAliveId);
			}else{
				LogUtil.d("mserver ==null");
			}
	}


	/**
	 * The token must be non-null, because its length is read before anything else; the length and
	 * the token are sent together.
	 */
	public void sendPushToken(String token, ResultCallback rcallback,boolean sendTime){
		mcallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance()
					.sendAppPushToken(tcpClient,token.length(),token,keepAliveId, sendTime);
		}
	}

	/**
	 * Reports through addCallback, not mcallback, so it does not compete with other pending
	 * mcallback requests.
	 */
	public void unbindDevice(int deviceId, ResultCallback rcallback) {
		addCallback = rcallback;
		if (tcpClient != null) {
			DevicePacketSender.getInstance().sendUnbindDevice(tcpClient, deviceId,keepAliveId);
		}

	}


	public void renameDevice(int deviceId, String deviceName, ResultCallback rcallback){

		mcallback = rcallback;

		if(tcpClient != null){
			DevicePacketSender.getInstance().sendRename(tcpClient, deviceId, deviceName, keepAliveId);
		}

	}

	public void sendStringCommand(String command){

		if(tcpClient != null){
			DevicePacketSender.getInstance().sendStringCommand(tcpClient, command, keepAliveId);
		}

	}

	public void getInterception(int deviceId, ResultCallback rcallback){
		mcallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendGetInterception(tcpClient, deviceId, keepAliveId);
		}

	}

	public void sendDeviceRequest(int deviceId){
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendCheckAppStatus(tcpClient, deviceId, keepAliveId);
		}
	}

	public void sendOption(byte option, ResultCallback rcallback){
		mcallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendSetMsgPushStatus(tcpClient, option, keepAliveId);
		}
	}

	public void sendOptionPair(byte first, byte second, ResultCallback rcallback){
		mcallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendSetMsgSoundVibrationStatus(tcpClient, first, second, keepAliveId);
		}
	}

	public void addShareUser(int deviceId,String useName,ResultCallback rcallback){
		mcallback = rcallback;
		if(tcpClient != null){
			// The name length is cast to byte, so a length above 127 wraps: 200 characters send a
			// length of -56.
			DevicePacketSender.getInstance().sendAddShareUser(tcpClient, keepAliveId, deviceId, (byte)useName.length(), useName);
		}
	}

	public void deleteShareUser(int deviceId, String userName, ResultCallback rcallback){
		mcallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendDelShareUser(tcpClient, keepAliveId, deviceId, (byte)userName.length(), userName);
		}
	}

	/**
	 * Reports through secondCallback by way of handler case 35, so it is separate from mcallback.
	 */
	public void getShareUsers(int deviceId, ResultCallback rcallback){
		secondCallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendGetShareUser(tcpClient, keepAliveId, deviceId);
		}
	}

	/**
	 * Reports through thirdCallback by way of handler case 36. Handler case 38 also calls this,
	 * which replaces any callback a screen has stored here.
	 */
	public void getMainUser(int deviceId, ResultCallback rcallback){
		thirdCallback = rcallback;
		if(tcpClient != null){
			DevicePacketSender.getInstance().sendGetMainUser(tcpClient, keepAliveId, deviceId);
		}
	}

	/**
	 * A callback for protocol 14 is stored by sequence, because several such requests can be
	 * pending and the handler matches replies by msg.arg1. Other codes are stored by the code
	 * itself, so a newer request replaces the older callback. The callback is registered even when
	 * nothing is sent; sending needs both tcpClient and mKeepServer. Example: sequence 7 with code
	 * 14 stores the callback under 7 in the second map.
	 */
	public void sendCommand(int sequence, String idString, ResultCallback callback,int protocolCode) {

		// firmware status requests are tracked by sequence, everything else by protocol code
		if(protocolCode == 14){
			putSecondCallback(sequence,callback);
		}else{
			putCallback(protocolCode,callback);
		}
		if (tcpClient != null && mKeepServer != null) {
			IdStringPacketSender.getInstance().sendIdString(tcpClient, keepAliveId, sequence, idString);
		}

	}

	/**
	 * Uses the same callback maps as sendCommand but sends over the second connection, and only
	 * once mRedirectKeepServer is set.
	 */
	public void sendIdStringAlt(int sequence, String idString, ResultCallback callback,int protocolCode) {

		if(protocolCode == 14){
			putSecondCallback(sequence,callback);
		}else{
			putCallback(protocolCode,callback);
		}
		if (secondTcpClient != null && mRedirectKeepServer != null) {
			IdStringPacketSender.getInstance().sendIdStringAlt(secondTcpClient, keepAliveId, sequence, idString);
		}

	}

	public void sendFeedback(int type ,String content,ResultCallback callback) {
		this.mcallback = callback;
		if (tcpClient != null) {
			AccountPacketSender.getInstance()
					.sendFeedback(tcpClient,type,keepAliveId,content);
		}


	}

	public void sendFeedbackDetailed(int type ,String content, String feedversion, String feedversionType, ResultCallback callback) {
		this.mcallback = callback;
		if (tcpClient != null){
			AccountPacketSender.getInstance()
					.sendFeedbackDetailed(tcpClient, type, keepAliveId, content, feedversion, feedversionType);
		}


	}



	public void noOp(){

	}



	public void changePassword(String oldPWD, String newPWD, ResultCallback callback){
		this.mcallback = callback;
		if(tcpClient != null){
			AccountPacketSender.getInstance()
					.sendChangePassword(tcpClient, oldPWD, newPWD,keepAliveId);
		}

	}


	/**
	 * A null push token is sent as an empty string. Handler case 6 calls this only after checking
	 * that mKeepServer is set.
	 */
	private void loginKeepServer(String deviceName, String mEmpCntn) {
		if(mEmpCntn == null){
			mEmpCntn = "";
		}
		LogUtil.d("robin", "loginKeepServer versionName = " + deviceName);
		LogUtil.d("robin", "loginKeepServer token = " + mEmpCntn);
		LogUtil.d("robin", "loginKeepServer mKeepServer.getCheck() = " + mKeepServer.getCheck());

		if(tcpClient != null && mKeepServer != null){
			LogUtil.d("robin", "loginKeepServer mServer != null ");
			// The packet carries the user id from case 2, the token, the keep server's check value
			// and the device label.
			AccountPacketSender.getInstance()
					.sendLoginKeepServer(tcpClient,userId,mEmpCntn,mKeepServer.getCheck(),deviceName);
		}
	}

	/**
	 * 获取用户的id
	 */
	public int getUserId() {
		return userId;
	}

	public void setAccountName(String name) {
		accountName = name;
	}


	/**
	 * 获取用户的设备
	 */
	public List<Device> getBindedDevices() {

		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		if(bindedDevices == null){
			if(deviceId > 0){
				bindedDevices = AppPreferences.getInstance().loadDevices(deviceId,this);
			}
		}else if(bindedDevices.size() > 0){
			for(int i  = 0;i< bindedDevices.size();i++){
				if(bindedDevices.get(i).getId() == 0){
					bindedDevices.remove(i);
				}
			}
		}

		if(deviceId > 0){
			AppPreferences.getInstance().saveDevices(deviceId,bindedDevices,this);
		}

		return bindedDevices;
	}

	public void emptyBindedDevices(){
		LogUtil.d("robin", "emptyBindedDevices");
		if(bindedDevices !=null){
			bindedDevices.clear();
		}

	}

	/**
	 * Removes only the first device with the given id, and bindedDevices must already be non-null.
	 */
	public void removeBindedDevice(int deviceId){
		LogUtil.d("robin", "removeBindedDevices deviceId = " + deviceId);
		if(bindedDevices.size() > 0){
			for(Iterator<Device> it = bindedDevices.iterator(); it.hasNext();){
				Device device = it.next();
				if(device.getId() == deviceId){
					it.remove();
					LogUtil.d("robin", "removed device id="+deviceId);
					break;
				}
			}
		}
	}

	/**
	 * Renames the first device with a matching id and does nothing when the list is null.
	 */
	public void updateBindedDevice(int deviceId, String name){
		LogUtil.d("robin", "updateBindedDevices deviceId = " + deviceId);
		if(bindedDevices != null){
			for(int i = 0; i < bindedDevices.size(); i++){
				if(bindedDevices.get(i).getId() == deviceId){
					bindedDevices.get(i).setName(name);
					break;
				}
			}
		}
	}


	final void startKeepAlive(){
		// Posts the keep-alive message 29 after 1000 * 60 * 60 = 3,600,000 ms, which is one hour;
		// handler case 29 does the re-login.
		serviceHandler.sendEmptyMessageDelayed(29, 1000 * 60 * 60 );
	}



	final void stopKeepAlive(){
		// Drops a pending keep-alive so that none fires after shutdown.
		serviceHandler.removeMessages(29);
	}

	public void sendKeepAliveNow(){
		serviceHandler.sendEmptyMessage(29);
	}

	/**
	 * Devices with id 0 are ignored, as in the pruning elsewhere, but duplicates are not checked.
	 */
	public void addBindedDevice(Device device){
		LogUtil.d("robin", "addBindedDevices deviceId = " + device);
		if(bindedDevices == null ){
			bindedDevices = new ArrayList<Device>();
		}

		if(device.getId() != 0){
			bindedDevices.add(device);
		}

	}

	/**
	 * 用户是否成功登录keepServer
	 */
	public boolean isLoggedIn() {
		return isLoggedIn;
	}

	@Override
	public void onDestroy() {
		LogUtil.d("robin", "MainService onDestroy");
		// The receiver is unregistered and the keep-alive cancelled before the callback maps are
		// cleared, so neither can fire into a service that is being torn down.
		if(connectivityReceiver != null){
			unregisterReceiver(connectivityReceiver);
		}
		stopKeepAlive();

		clearCallback2();
		clearCallbacks();
		if(tcpClient != null){
			tcpClient.close();
		}

		// file upload
		uploadManager.unregister(this);

		super.onDestroy();
	}

	public void loadApps(BelraLioApplication application, String fname) {
		LogUtil.d("robin", "---------SendGetAppsJson");
	}

	/**
	 * Downloads the file at fname and passes the result, with the application, to
	 * ConfigSaveCallback.
	 */
	public void loadStudys(BelraLioApplication application, String fname) {
		LogUtil.d("robin", "---------SendGetStudysJson");
		FileDownloader.download(fname, new ConfigSaveCallback(this, application));
	}

	public void loadModels(BelraLioApplication application, String fname) {
		LogUtil.d("robin", "---------SendGetModelsJson");
		FileDownloader.download(fname, new AppSettingCallback(this, application));
	}

	/**
	 * Returns true only when data contains all three strings as substrings. Handler case 13 uses
	 * it to match a reply's fname, opt and function against known request URLs.
	 */
	public static boolean containsAll(String f,String o,String fu,String data){
		if(!data.contains(f) || !data.contains(o) || !data.contains(fu)){
			return false;
		}
		return true;
	}

	/**
	 * Downloads fname, and AppSettingWithIdCallback handles the result.
	 */
	public void loadAppModels(BelraLioApplication application, String fname) {
		LogUtil.d("robin", "---------SendGetAppModelJson");
		FileDownloader.download(fname, new AppSettingWithIdCallback(this, application));
	}


	public String getCurrentPath() {
		return currentPath;
	}
	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
	}

	public HashMap<String, Integer> getViewFileIcons(){
		return fileIconResMap;
	}

	public HashMap<String ,Integer> getViewFileTypes(){
		return fileTypeStringResMap;
	}
	/**
	 * A path with no entry reads as 0 instead of null. getFileSizeInt does the same but truncates
	 * the value to int.
	 */
	public Long getFileSizeLong(String filePath){
		if(fileSizeMap.containsKey(filePath)){
			return fileSizeMap.get(filePath);
		}else{
			return 0L;
		}
	}

	public int getFileSizeInt(String fileName){
		if(fileSizeMap.containsKey(fileName)){
			return fileSizeMap.get(fileName).intValue();
		}else{
			return 0;
		}

	}

	/**
	 * Both branches end with the size stored under the path; an earlier value is replaced.
	 */
	public void putFileSize(String filePath,Long fileSize){
		if(fileSizeMap.containsKey(filePath)){
			fileSizeMap.remove(filePath);
			fileSizeMap.put(filePath,fileSize);
		}else{
			fileSizeMap.put(filePath,fileSize);
		}

	}


	/**
	 * viewMode is static, so the mode is shared by every instance. Switching to View clears the
	 * selection before the listeners are told, and every listener is told even when the mode has
	 * not changed.
	 */
	public void setViewMode(ViewMode vm) {
		viewMode = vm;
		if (vm == ViewMode.View) {
			clearSelection();
		}
		Iterator<ServiceEventListener> iter = viewModeListeners.iterator();
		while (iter.hasNext()) {
			ServiceEventListener l = iter.next();
			l.onServiceEvent(viewMode);
		}
	}

	public static ViewMode getViewMode() {
		return viewMode;
	}

	/**
	 * A listener is added at most once; removal is a no-op for a listener that was never added.
	 */
	public void addViewModeListener(ServiceEventListener l) {
		if (!viewModeListeners.contains(l)) viewModeListeners.add(l);
	}

	public void removeViewModeListener(ServiceEventListener l) {
		if (viewModeListeners.contains(l)) viewModeListeners.remove(l);
	}



	//处理程序
	public void sendMessageObj(int what, Object content){
		// Builds the message from the handler's pool and queues it on uiHandler's thread.
		uiHandler.obtainMessage(what, content).sendToTarget();
	}

	//处理程序
	public void sendMessageArgs(int what, int arg1, int arg2, Object content){
		uiHandler.obtainMessage(what, arg1, arg2, content).sendToTarget();
	}


	public void requestFileList() {
		currentCallback =  callbackI;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("info");
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new StatusCallback(this));
	}

	public void setUploadCallback(Action callback){
		uploadCallback = callback;
	}

	public void clearUploadCallback(){
		uploadCallback = null;
	}

	public void requestFileListWith(ResultCallback rcallback) {
		currentCallback =  callbackI;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("info");
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}


	/**
	 * Action request carrying the selected sources and destinations. Callback A becomes current,
	 * and Forward103Callback receives the reply.
	 */
	public void sendActRequest(String[] drc,String[] dst) {
		currentCallback = callbackA;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setSelections(drc);
		requestParams.setDestinations(dst);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward103Callback(this));
	}

	public void sendActRequestWith(String[] drc,String[] dst,ResultCallback rcallback) {
		currentCallback = callbackA;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setSelections(drc);
		requestParams.setDestinations(dst);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}

	/**
	 * Same request as sendActRequest, but callback J becomes current and Forward104Callback
	 * receives the reply.
	 */
	public void sendActRequestAlt(String[] drc,String[] dst) {
		currentCallback = callbackJ;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setSelections(drc);
		requestParams.setDestinations(dst);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward104Callback(this));
	}

	public void sendActRequestAltWith(String[] drc,String[] dst,ResultCallback rcallback) {
		currentCallback = callbackJ;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setSelections(drc);
		requestParams.setDestinations(dst);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}

	/**
	 * An action request with sources only. Callback K becomes current, and Forward105Callback
	 * receives the reply.
	 */
	public void sendActRequestSingle(String[] drc) {
		currentCallback = callbackK;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setSelections(drc);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward105Callback(this));
	}

	public void sendActRequestSingleWith(String[] drc,ResultCallback rcallback) {
		currentCallback = callbackK;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setSelections(drc);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}

	/**
	 * Wraps one file's path in a one-element selection array.
	 */
	public void sendActRequestForFile(FileInfo fileInfo,ResultCallback rcallback){
		this.sendActRequestSingleWith(new String[] {fileInfo.filePath}, rcallback);
	}

	/**
	 * A path-based action request: callback G becomes current and Forward106Callback receives the
	 * reply. filetype is not sent.
	 */
	public void actPath(String  source, String filetype) {
		currentCallback = callbackG;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setPath(source);
		RouterProtocol.getInstance().uploadStorage(requestParams, this,new Forward106Callback(this));
	}

	public void actPathWith(String  source, String filetype,ResultCallback rcallback) {
		currentCallback = callbackG;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("");
		requestParams.setPath(source);
		RouterProtocol.getInstance().uploadStorage(requestParams, this,rcallback);
	}

	/**
	 * Like actPath but with the action "touch", and the reply goes to Forward106AltCallback.
	 */
	public void touchPath(String  source, String filetype) {
		currentCallback = callbackG;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("touch");
		requestParams.setPath(source);
		RouterProtocol.getInstance().uploadStorage(requestParams, this,new Forward106AltCallback(this));
	}

	public void touchPathWith(String  source, String filetype,ResultCallback rcallback) {
		currentCallback = callbackG;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("touch");
		requestParams.setPath(source);
		RouterProtocol.getInstance().uploadStorage(requestParams, this,rcallback);
	}


	/**
	 * An action "dump" on the path, answered to the caller's callback; callback G becomes current.
	 */
	public void dumpPath(String source,ResultCallback rcallback) {
		currentCallback = callbackG;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("act");
		requestParams.setAct("dump");
		requestParams.setPath(source);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}


	/**
	 * The path and extra are joined with "/" unless extra is empty: "/mnt" and "docs" give
	 * "/mnt/docs". extra must be non-null. start and limit are sent as decimal strings, so 20
	 * becomes "20".
	 */
	public void listDirWith(String  path1, String extra, int start, int limit,ResultCallback rcallback) {
		RequestParams requestParams = new RequestParams();
		requestParams.setType("dir");
		path1 = extra.length() == 0 ? path1 : path1  + "/" + extra;
		requestParams.setPath(path1);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this,rcallback);
	}

	/**
	 * Same directory listing as listDirWith, except callback H becomes current and
	 * Forward102Callback receives the reply.
	 */
	public void listDir(String  path1, String extra, int start, int limit) {
		currentCallback = callbackH;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("dir");
		path1 = extra.length() == 0 ? path1 : path1  + "/" + extra;
		requestParams.setPath(path1);
		requestParams.setStart("" + start);
		requestParams.setNum(""+ limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward102Callback(this));
	}


	/**
	 * Each check is independent, and at most one can match. A type with no loader, such as "file"
	 * or "other", sends nothing.
	 */
	public void loadByType(String t,String path, int start, int limit) {
		if("music".equals(t))loadMusic(path,start,limit);
		if("pack".equals(t))loadPack(path,start,limit);
		if("".equals(t))loadPicture(path,start,limit);
		if("video".equals(t))loadVideo(path,start,limit);
		if("txt".equals(t))loadTxt(path,start,limit);
	}



	/**
	 * Paged "file" request filtered to music. Callback B becomes current and Forward110Callback
	 * receives the reply; the other loaders below follow the same pattern with their own filter,
	 * screen callback and adapter.
	 */
	public void loadMusic(String path, int start, int limit) {
		currentCallback = callbackB;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("music");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward110Callback(this));
	}

	public void loadMusicWith(String path, int start, int limit,ResultCallback rcallback) {
		currentCallback = callbackB;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("music");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);

		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}



	/**
	 * Video filter: callback F becomes current, with Forward114Callback.
	 */
	public void loadVideo(String path, int start, int limit) {
		currentCallback = callbackF;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf( "video");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward114Callback(this));
	}

	public void loadVideoWith(String path, int start, int limit,ResultCallback rcallback) {
		currentCallback = callbackF;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf( "video");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}




	/**
	 * Text filter: callback E becomes current, with Forward113Callback.
	 */
	public void loadTxt(String path, int start, int limit) {
		currentCallback = callbackE;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("txt");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, new Forward113Callback(this));
	}
	public void loadTxtWith(String path, int start, int limit,ResultCallback rcallback) {
		currentCallback = callbackE;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("txt");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);
		RouterProtocol.getInstance().uploadStorage(requestParams, this,rcallback);
	}

	/**
	 * Package filter: callback C becomes current, with PackageFileCallbackAdapter.
	 */
	public void loadPack(String path, int start, int limit) {
		currentCallback = callbackC;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("pack");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);

		RouterProtocol.getInstance().uploadStorage(requestParams, this, new PackageFileCallbackAdapter(this));
	}
	public void loadPackWith(String path, int start, int limit,ResultCallback rcallback) {
		currentCallback = callbackC;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("pack");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);

		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}


	/**
	 * Picture filter: callback D becomes current, with PictureFileCallbackAdapter.
	 */
	public void loadPicture(String path, int start, int limit) {
		currentCallback = callbackD;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);

		RouterProtocol.getInstance().uploadStorage(requestParams, this, new PictureFileCallbackAdapter(this));
	}

	public void loadPictureWith(String path, int start, int limit,ResultCallback rcallback) {
		currentCallback = callbackD;
		RequestParams requestParams = new RequestParams();
		requestParams.setType("file");
		requestParams.setIf("");
		requestParams.setPath(path);
		requestParams.setStart("" + start);
		requestParams.setNum("" + limit);

		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}





	/**
	 * A "size" request for one path. No screen callback is made current, and only the caller's
	 * callback receives the reply.
	 */
	public void requestFileSize(String path, ResultCallback rcallback) {
		RequestParams requestParams = new RequestParams();
		requestParams.setType("size");
		requestParams.setPath(path);
		RouterProtocol.getInstance().uploadStorage(requestParams, this, rcallback);
	}



	/**
	 * The old root moves into previousPath: setting "/a" and then "/a/b" leaves previousPath equal
	 * to "/a".
	 */
	public void setRootPath(String path){
		previousPath = rootPath;
		rootPath = path;
	}

	public void setPendingPath(String path){
		pendingPath = path;
	}

	public String getPendingPath(){
		return pendingPath;
	}

	public String getRootPath(){
		return rootPath;
	}
	public String getPreviousPath(){
		return previousPath;
	}


	/**
	 * Each setter fills one screen slot, and the matching storage request copies that slot into
	 * currentCallback.
	 */
	public void setIoosCallbackA(IoosCallback cbA) {
		callbackA = cbA;
	}


	public void setIoosCallbackB(IoosCallback cbB) {
		callbackB = cbB;
	}

	public void setIoosCallbackC(IoosCallback cbB) {
		callbackC = cbB;
	}

	public void setIoosCallbackD(IoosCallback cbB) {
		callbackD = cbB;
	}




	public void setIoosCallbackE(IoosCallback cbB) {
		callbackE = cbB;
	}

	public void setIoosCallbackF(IoosCallback cbB) {
		callbackF = cbB;
	}

	public void setIoosCallbackG(IoosCallback cbB) {
		callbackG = cbB;
	}

	public void setIoosCallbackH(IoosCallback cbB) {
		callbackH = cbB;
	}

	public void setIoosCallbackI(IoosCallback cbB) {
		callbackI = cbB;
	}

	public void setIoosCallbackJ(IoosCallback cbB) {
		callbackJ = cbB;
	}

	public void setIoosCallbackK(IoosCallback cbB) {
		callbackK = cbB;
	}

	public void setProgressCallback(ProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	/**
	 * An overload of setProgressCallback that takes an OperationCallback and fills a separate
	 * field from the ProgressCallback version.
	 */
	public void setProgressCallback(OperationCallback callback) {
		operationProgressCallback = callback;
	}

	public void setDupCallback(OperationCallback callback) {
		dupCallback = callback;
	}

	public void setFinishCallback(OperationCallback callback) {
		finishCallback = callback;
	}

	public void setUploadListener(TransferListener listener) {
		uploadTransferListener = listener;
	}

	public void setDownloadListener(TransferListener listener) {
		downloadTransferListener = listener;
	}

	/**
	 * An error of 0 goes to onResponse; any other value goes to onError with the code and the full
	 * response. onSuccess is not called here.
	 */
	public void dispatchIoosResponse(IoosResponse response, IoosCallback callback)
	{
		if(response.getError() == 0){
			callback.onResponse(response);
		}else{
			callback.onError(response.getError(), response);
		}
	}


	/**
	 * Same split as dispatchIoosResponse, for USB action results sent to a ProgressCallback.
	 */
	public void dispatchUsbResponse(UsbActResultResponse response, ProgressCallback callback) {
		if(response.getError() == 0){
			callback.onUsbResponse(response);
		}else{
			callback.onError(response.getError(), response);
		}

	}

	/**
	 * Builds the path from the current root: root "/usb" and file "a.txt" give "/usb/a.txt". The
	 * selection counter is not changed.
	 */
	public void addSelectedDir(FileInfo file) {
		String dirPath = this.rootPath + "/" + file.fileName;
		this.addSelectedPath(dirPath);
	}


	public void addSelectedPath(String path){
		if(!selectedPaths.contains(path)){
			selectedPaths.add(path);
		}
	}

	public void removeSelectedPath(String path){
		if(selectedPaths.contains(path)){
			selectedPaths.remove(path);
		}
	}


	public void removeSelectedDir(FileInfo file) {
		String dirPath = this.rootPath + "/" + file.fileName;
		this.removeSelectedPath(dirPath);
	}

	/**
	 * Resets both the path list and the separate counter, so they agree again.
	 */
	public void clearSelection() {
		selectedPaths.clear();
		selection = 0;
	}

	public void incrementSelection() {
		selection++;
	}


	/**
	 * The counter never goes below 0.
	 */
	public void decrementSelection() {
		if (selection > 0) selection--;
	}

	public int getSelectionCount() {
		return selection;
	}

	/**
	 * Returns the live list, so changes the caller makes affect the selection.
	 */
	public ArrayList<String> getSelectedPaths(){
		return selectedPaths;
	}

	public void addUploadListener(UploadListener l){
		// Null listeners are rejected, and a listener already present is not added again.
		boolean v = (l != null) & (!uploadListeners.contains(l));
		if (v) uploadListeners.add(l);
	}

	public void removeUploadListener(UploadListener l){
		boolean v = l != null & uploadListeners.contains(l);
		if (v) uploadListeners.remove(l);
	}

	public ArrayList<String> getUploadIds(){
		return uploadIds;
	}

	public Map<String, UploadTask> getUploadTasks(){
		return uploadTasks;
	}

	public UploadTask createUploadTask(String filePath, String fileName){
		return new UploadTask(filePath, fileName);
	}

	/**
	 * Cancels the upload and tells each listener, but the task stays in uploadTasks and uploadIds.
	 */
	public void notifyUploadFinished(String uploadId){
		UploadService.cancelUpload(uploadId);
		for (UploadListener l: uploadListeners){
			l.onUploadCancelled(uploadId);
		}
	}

	/**
	 * filePaths is comma-separated, and each file gets its own upload: "/a/x.jpg,/b/y.png" starts
	 * two. Files are kept after upload, and each request retries up to 2 times. A failing file
	 * shows an error and the loop goes on to the next one.
	 */
	public void startUploads(Activity activity, String serverUrl, String filePaths, String paramName){

		for (String filePath: filePaths.split(",")) {
			try{
				String fileName = getFileNameFromPath(filePath);
				UploadRequest uploader = new UploadRequest(this, serverUrl)
						.addFile(filePath, paramName)
						.setNotificationConfig(null).setUserAgent(UPLOAD_AGENT)
						.setAutoDeleteFiles(false).setFixedLengthStreaming(true)
						.setMaxRetries(2);
				uploader.startUpload();
				// The id exists only after startUpload, so the task is recorded under it and the
				// listeners are told after the upload has started.
				String uploadId = uploader.getUploadId();
				UploadTask uploadTask = this.createUploadTask(filePath,fileName);
				uploadTask.uploadId = uploadId;
				uploadTasks.put(uploadId, uploadTask);
				if (!uploadIds.contains(uploadId)){
					uploadIds.add(uploadId);
				}
				for (UploadListener l: uploadListeners){
					l.onUploadTaskAdded(uploadId, fileName, uploadTask);
				}
			} catch (FileNotFoundException ex){
				IntentOpener.showError(this, ex.getMessage());
			} catch (IllegalArgumentException exc){
				IntentOpener.showError(this, "Missing some arguments. " + exc.getMessage());
			} catch (MalformedURLException exc){
				IntentOpener.showError(this, exc.getMessage());
			}
		}
	}

	/**
	 * Returns the last segment after "/": "/sd/pic/a.jpg" gives "a.jpg". A path without "/" is
	 * returned whole. Because split drops trailing empty strings, "/sd/pic/" gives "pic".
	 */
	public String getFileNameFromPath(String path){
		if (path == null) return null;
		String[] arr = path.split("/");
		return arr[arr.length-1];
	}

	/**
	 * Holds one upload's progress. The label is formatted from the upload_progress string with the
	 * file name, which is why the enclosing service is needed.
	 */
	public class UploadTask {
		public UploadInfo uploadInfo;
		public String uploadId;
		/**
		 * The byte counts and times all start at 0 and are filled in as progress arrives.
		 */
		public long totalBytes = 0, lastUpdateTime = 0, elapsedTime = 0, uploadedBytes = 0;
		public String filePath;
		public String fileName;
		public String progressLabel;

		public UploadTask(String filePath, String fileName) {
			this.filePath = filePath;
			this.fileName = fileName;
			progressLabel = MainService.this.getString(R.string.upload_progress, fileName);
		}
	}

	/**
	 * Told when a task is added by startUploads and when notifyUploadFinished cancels one.
	 */
	public interface UploadListener {
		void onUploadStart(UploadInfo uploadInfo);
		void onUploadTaskAdded(String uploadId, String fileName, UploadTask task);
		void onUploadCancelled(String uploadId);
		void onUploadComplete(UploadInfo uploadInfo);
	}

	/** Told when a transfer of the file screens starts, ends or fails. */
	public interface TransferListener {
		void onDownloadStart(String id, org.d.a.h_2 task);

		void onDownloadFinish(String id, org.d.a.h_2 task);

		void onDownloadFail(String id, org.d.a.h_2 task, org.d.a.g.r.a_2 error);
	}

	/** Told a step of a copy or move on the router's disk; tip is the step's text. */
	public interface OperationCallback {
		void callback(String tip);
	}

	/**
	 * Adds a hook for USB action results, which dispatchUsbResponse calls when the error is 0.
	 */
	public interface ProgressCallback extends IoosCallback{

		void onUsbResponse(UsbActResultResponse msg);

	}

	/**
	 * Passes only the result code to handleLoginResult and ignores the data.
	 */
	public static abstract class LoginCallback implements ResultCallback {
		public abstract void handleLoginResult(int result);

		@Override
		public void onResult(int result, Object data) {
			handleLoginResult(result);
		}
	}

	/**
	 * Passes the data on only when it is an Account; any other data arrives as null.
	 */
	public static abstract class LoginWithPlatformCallback implements ResultCallback {
		public abstract void handleLoginWithPlatformResult(int result, Account account);

		@Override
		public void onResult(int result, Object data) {
			handleLoginWithPlatformResult(result, data instanceof Account ? (Account) data : null);
		}
	}

	public interface IoosCallback {
		void onSuccess();

		void onError(int error, IoosResponse response);

		void onResponse(IoosResponse response);
	}

	/**
	 * Pick lets the user select files; going back to View clears the selection in setViewMode.
	 */
	public enum ViewMode {
		View,
		Pick
	}

	/**
	 * Created while the service is constructed, so it handles messages on the thread that created
	 * the service. The message codes come from the connection listeners and RouterProtocol
	 * callbacks.
	 */
	static class MServiceHandler extends Handler {
		// get MainService reference
		private WeakReference<MainService> mService;
		public MServiceHandler(MainService service) {
			mService = new WeakReference<MainService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			// get service reference, null if it is destroyed
			MainService service = mService.get();
			if (service != null) {
				switch (msg.what) {
					case 1:
						// connection ready, send the pending account request
						service.sequence = msg.arg1 ^ 0x18ae1;
						// Sends the packet for the action stored by the last account call. A type
						// with no case, such as the starting -1, sends nothing.
						switch (service.serviceActionType) {
							case 1:
								AccountPacketSender.getInstance()
										.sendSmsCheck(tcpClient,service.sequence, service.mSmsType, service.mPhone);
								break;
							case 2:
								AccountPacketSender.getInstance()
										.sendRegister(tcpClient,service.sequence, service.mAccount, service.mPassword, service.mExtra, ChannelConfig.getChannelId(service));
								break;
							case 3:
								AccountPacketSender.getInstance()
										.sendRetrievePassword(tcpClient,service.sequence, service.mAccount, service.mPassword, service.mExtra);
								break;
							case 4:
								LogUtil.d("robin", "SERVICE_ACTION_TYPE_LOGIN mAccount = " + service.mAccount);
								LogUtil.d("robin", "SERVICE_ACTION_TYPE_LOGIN mPassword = ******");
								LogUtil.d("robin","needmd5"+service.needMd5);
								AccountPacketSender.getInstance()
										.sendLogin(tcpClient,service.sequence, service.mAccount,service.mPassword,service.needMd5);
								break;
							case 13:
								AccountPacketSender.getInstance()
										.sendOpenLogin(tcpClient,service.sequence, service.mOpenid, service.mType,service.needMd5);
								break;
							case 14:
								AccountPacketSender.getInstance()
										.sendSmsCheckCode(tcpClient,service.sequence, service.mSmsType, service.mCode);
								break;
							case 15:
								AccountPacketSender.getInstance()
										.sendRegisterUser(tcpClient,service.sequence, service.mAccount, service.mPassword, service.mExtra, ChannelConfig.getChannelId(service));
								break;
							default:
								break;
						}
						break;
					// Stores the user id in memory and in preferences; the keep-alive and
					// keep-server login use it.
					case 2:
						service.userId = msg.arg1;
						AppPreferences.getInstance().setUserId(msg.arg1, service);
						break;
					case 4:
						LogUtil.d("robin","Regist succeed!");
						if (service.mcallback != null){
							service.mcallback.onResult(0, null);
						}
						break;
					case 5:
						if (service.mcallback != null){
							service.mcallback.onResult(msg.arg1,null);
						}
						break;
					// Runs once the login server reports a keep server. The push token comes from
					// the application, or is fetched when it is missing or empty. Whether it was
					// found is saved before loginKeepServer sends the login.
					case 6: {
						String ip = (String) msg.obj;
						int port = msg.arg1;
						LogUtil.d("robin", "MSG_WHAT_CHECK_IS_KEEPSERVER ip = " + ip);
						LogUtil.d("robin", "MSG_WHAT_CHECK_IS_KEEPSERVER port = " + port);
						if(service.mKeepServer != null){
							BelraLioApplication application = (BelraLioApplication)service.getApplicationContext();
							String mEmpCntn = application.getPushToken();

							if(mEmpCntn == null || mEmpCntn.isEmpty()){
								mEmpCntn = AppUtils.getUmengToken(application);
								application.setPushToken(mEmpCntn);
							}
							if(mEmpCntn ==null){
								//token load failure
								AppPreferences.getInstance().setUmengTokenSet(false, service);
							}else{
								AppPreferences.getInstance().setUmengTokenSet(true, service);
							}
							// Device label sent to the keep server: model "X1" and version "3.0"
							// give "Android_X1_3.0".
							String versionName = "Android_" + Build.MODEL + "_" + AppUtils.getVersionName(service);
							service.loginKeepServer(versionName, mEmpCntn);
							break;
						}
						Log.e("robin", "mKeepServer is null!");
						break;
					}
					// Keep-server login accepted: msg.arg1 becomes keepAliveId and msg.obj, which
					// must be an ArrayList of Device, replaces the device list. Entries with id 0
					// are dropped.
					case 7: {
						service.keepAliveId = msg.arg1;
						LogUtil.d("robin", "MSG_WHAT_LOGIN_KEEP_SUCCESS  mBindedDevices = " + msg.obj);
						service.bindedDevices = (ArrayList<Device>)msg.obj;
						// remove placeholder devices without an id
						for(int i  = 0;i< service.bindedDevices.size();i++){
							if(service.bindedDevices.get(i).getId() == 0){
								service.bindedDevices.remove(i);
							}
						}

						int userDeviceId;
						if(service.bindedDevices != null&&service.bindedDevices.size() > 0){
							boolean isTabChanged = false;
							int selectedTab = AppUtils.getSelectedDeviceId(service);
							Iterator<Device> iter = service.bindedDevices.iterator();
							while(iter.hasNext()) {
								Device device = iter.next();
								if(device.getId() == selectedTab){
									isTabChanged = true;
									break;
								}
							}
							// The selected device is kept if it is still bound; otherwise the
							// first is used. With ids 5 and 9, a selected 9 stays 9 and a selected
							// 7 becomes 5.
							userDeviceId = isTabChanged? selectedTab :service.bindedDevices.get(0).getId();
						}else{
							// when devices list are empty
							BelraLioApplication application = (BelraLioApplication)service.getApplicationContext();
							// With no devices, the stored device id becomes -1 and 0 is passed on
							// as the device to check.
							AppPreferences.getInstance().setDeviceId(-1, service);
							// clear bindedDevices
							service.emptyBindedDevices();
							userDeviceId = 0;
						}
						LogUtil.d("robin", "keep login succeed");
						// The chosen device id goes to checkSameWifi, and UserIdCallback receives
						// the reply together with this handler and the message.
						RouterProtocol.getInstance().checkSameWifi(service, userDeviceId, new UserIdCallback(this, service, msg));
						break;
					}
					case 8:
						if(service.bindCallback !=null){
							LogUtil.d("bind success");
							service.bindCallback.onResult(0, msg.arg1);
						}else{
							LogUtil.d("service mcallback == null");
						}
						break;
					case 9:
						if (service.loginCallback != null){
							service.loginCallback.onResult(msg.arg1,null);
						}
						break;
					case 10:
					case 11:
					case 12:
						if (service.mcallback != null){
							service.mcallback.onResult(msg.arg1,null);
						}
						break;
					// Router reply: msg.obj is parsed as an IoosResponse, and a parse failure
					// leaves it null. Replies with an fname are matched to a protocol index, and
					// the callback for that index is run; all other replies fall to the error
					// check further down.
					case 13: {
						int arg1 = msg.arg1;
						LogUtil.d("robin","device id in msg="+arg1);
						IoosResponse response = null;
						try {
							response = JSON.parseObject((String)msg.obj,IoosResponse.class);
						} catch (JSONException e) {
							// not a router response, handled below
						}

						if(response != null &&response.getFname() != null){
							int index ;
							String f = response.getFname();
							String o = response.getOpt();
							String fu = response.getFunction();
							// The first URL that contains all three reply parts wins, so order
							// matters. For example, a firmstatus reply with function "get" matches
							// index 14 before the flag=get URL at index 15, while function "set"
							// only matches index 15.
							if(MainService.containsAll(f, o, fu, "protocol.csp?fname=net&opt=dhcpd&function=get")){
								index = 10;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=system&opt=main_page&function=get")){
								LogUtil.d("get index =12");
								// A main page reply clears the stored request times before its
								// callback runs.
								AppPreferences.getInstance();
								AppPreferences.lastRequestTimes.clear();
								index = 12;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=system&opt=setting&action=default&function=set")){
								index = 1;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=net&opt=wan_info&function=get")){
								index = 3;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=system&opt=setting&action=reboot&function=set")){
								index = 1;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=net&opt=wan_account&function=get")){
								index = 4;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=net&opt=wan_account&function=set")){
								index = 5;
							}
							else if(MainService.containsAll(f, o, fu, "protocol.csp?fname=net&opt=wan_account_active&function=get")){
								index = 6;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wan_account_active&function=set&active=1")){
								index = 7;
							}
							else if(MainService.containsAll(f,o,fu, "protocol.csp?fname=net&opt=wifi_ap&function=get")&&!o.contains("")){
								index = 8;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_ap&function=set")&&!o.contains("")){
								index = 9;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=dhcpd&function=set&action=1")){
								index = 11;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table&function=get")){
								index = 13;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=system&opt=firmstatus&function=get")){
								index = 14;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=system&opt=firmstatus&function=set&flag=get")){
								index = 15;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=system&opt=firmup&function=set")){
								index = 16;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=host_nick&function=set")){
								index = 19;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_blacklist&function=set")){
								index = 20;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add")){
								index = 21;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del")){
								index = 21;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1")){
								index = 23;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0")){
								index = 23;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_security&function=get")){
								index = 25;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1")){
								index = 26;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0")){
								index = 26;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=rule_table_priority&function=get")){
								index = 28;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=host_king&function=set&act=on")){
								index = 29;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=host_king&function=set&act=off")){
								index = 29;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=channel&function=set&channel=")){
								index = 30;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=channel&function=get")){
								index = 30;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=testspeed&function=set")){
								index = 31;
							}
							else if(MainService.containsAll(f, o, fu,"protocol.csp?fname=net&opt=testspeed&function=get")){
								index = 31;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wan_status&function=get")){
								index = 32;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=ap_list&function=get")&&!o.contains("")){
								index = 33;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=qos&function=get")){
								index = 34;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=qos&function=set")){
								index = 34;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=txrate&function=get")){
								index = 35;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=txrate&function=set&txrate=")){
								index = 35;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wan_conf&function=get")){
								index = 36;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wan_conf&function=set")){
								index = 37;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_app&function=get&ver=1")){
								index = 38;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_mode&function=set")){
								index = 39;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_ls&function=set")){
								index = 40;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=app_lt&function=set")){
								index = 41;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_lt&function=set")){
								index = 42;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=app_black&function=set")){
								index = 43;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_lm&function=set")){
								index = 44;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=app_white&function=set")){
								index = 45;
							}
							else if (MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_study_url&function=set&act=dump")){
								index = 46;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=study_url&function=get&act=dump")){
								index = 47;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_black&function=set")){
								index = 48;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_del_history&function=set")){
								index = 49;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_vap&function=get")){
								index = 50;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_vap&function=set")){
								index = 50;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=vap_host&function=set")){
								index = 51;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=vap_host&function=get")){
								index = 51;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s")&&!o.contains("")){
								index = 52;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_lt&function=get")&&!o.contains("")){
								index = 52;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s")){
								index = 53;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=new_push&function=set&act=on")){
								index = 54;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s")){
								index = 55;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=system&opt=led&function=set&act=")){
								index = 57;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump")){
								index = 58;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=intercept_url_black&function=set&act=dump")){
								index = 59;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_study_time&function=set")){
								index = 60;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=host_lmt&function=set")){
								index = 61;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=sys_app_info&function=get")){
								index = 62;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=app_queue&function=set")){
								index = 63;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_ap_5g&function=get")&&o.contains("")){
								index = 70;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_ap_5g&function=set")&&o.contains("")){
								index = 71;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_lt_5g&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s")&&o.contains("")){
								index = 521;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wifi_lt_5g&function=get")&&o.contains("")){
								index = 523;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=ap_list_5g&function=get")&&o.contains("")){
								index = 331;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=advert&function=get")){
								index = 72;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=advert&function=set")){
								index = 73;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=vpn_info&function=set&user=%s&password=%s")){
								index = 74;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=vpn_info&function=get")){
								index = 75;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=net&opt=wechat_clean&function=set")){
								index = 76;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=sys&opt=storage&function=set")){
								index = 77;
							}
							else if(MainService.containsAll(f,o,fu,"protocol.csp?fname=sys&opt=midea_config&function=set")){
								index = 79;
							}

							else {
								// A reply matching no URL is looked up under index 0.
								index = 0;
							}

							ResultCallback callback ;
							// Index 14 is looked up by the sequence in msg.arg1 and removed after
							// use. Every other index stays registered for the next reply with the
							// same index.
							if(index == 14){
								callback = service.getSecondCallback(arg1);
							}else{
								callback = service.getCallback(index);
							}
							LogUtil.d("robin", "index huifu ="+index);

							if (callback != null){
								callback.onResult(0, msg.obj);
								if(index == 14){
									service.removeSecondCallback(arg1);
								}
								break;
							}
							Log.e("robin","write data callback = null");
							break;
						}
						// The error check only runs for replies with no fname or that could not be
						// parsed. Error 20100000 runs the upload callback and stops here; anything
						// else, including text that is not JSON, goes to the index-12 callback.
						try {
							Log.e("robin","JSON ERROR!! ");
							Log.e("robin", ""+msg.obj);
							if(new JSONObject((String)msg.obj).getInt("error") == 20100000){
								if(MainService.uploadCallback != null){
									MainService.uploadCallback.perform();
								}
								break;
							}
						} catch (Exception e) {
							// fall through to the default callback
						}
						// The fallback uses the same slot as main page replies.
						ResultCallback callback = service.getCallback(12);
						if (callback !=null){
							callback.onResult(0, msg.obj);
							break;
						}
						LogUtil.d("callback ==null");
						break;
					}
					case 14:
						if(service.mcallback != null){
							service.mcallback.onResult(0, msg.obj);
						}
						break;
					case 15:
						if (service.mcallback != null){
							service.mcallback.onResult(-1, msg.arg1);
						}
						break;
					case 16:
						if(service.bindCallback != null){
							service.bindCallback.onResult(-1, msg.arg1);
						}
						break;
					case 17:
						if (service.addCallback != null){
							service.addCallback.onResult(0, msg.arg1);
						}
						break;
					case 18:
						if (service.addCallback != null){
							service.addCallback.onResult(-1, msg.arg1);
						}
						break;
					case 19:
						if (service.mcallback != null){
							service.mcallback.onResult(0, null);
						}
						break;
					case 20:
						if (service.mcallback != null){
							service.mcallback.onResult(-1, msg.arg1);
						}
						break;
					case 21:
						service.stopLogin();
						break;
					case 22:
						if(service.localBroadcastManager != null){
							// Tells local listeners the device id and status, then asks for the
							// terminal list to refresh.
							Intent intent = new Intent("device_status_changed");
							intent.putExtra("device_id", msg.arg1);
							intent.putExtra("device_status", msg.arg2);
							service.localBroadcastManager.sendBroadcast(intent);
							service.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
						}
						break;
					case 23:
						if (service.mcallback != null){
							service.mcallback.onResult(0, null);
						}
						break;
					case 24:
						if (service.mcallback != null){
							service.mcallback.onResult(-1, msg.arg1);
						}
						break;
					case 25:
						// An arg1 of 1 shows the kick-offline text and broadcasts it. Any other
						// value only shows the offline text.
						if (msg.arg1 == 1) {
							LogUtil.d("robin", "reciver Msg_what_APP_OFF");
							AppUtils.showToastMessage(service, false, service.getString(R.string.app_kick_offline));
							Intent intent = new Intent("kick_offline");
							service.localBroadcastManager.sendBroadcast(intent);
							break;
						}
						AppUtils.showToastMessage(service, false, service.getString(R.string.app_offline));
						break;
					case 26: {
						// Closes the primary connection and broadcasts a device status change with
						// no id or status extras.
						service.closeTcp();
						Intent intent2 = new Intent("device_status_changed");
						service.localBroadcastManager.sendBroadcast(intent2);
						break;
					}
					case 27:
						if (service.mcallback != null){
							service.mcallback.onResult(0, msg.arg1);
						}
						break;
					case 28:
						if (service.mcallback != null){
							service.mcallback.onResult(-1, msg.arg1);
						}
						break;
					// Keep-alive re-login, run only when the user id is known. The selected device
					// id is used when it is nonzero and not the user's own id; otherwise the user
					// id is used. With user 42, a selection of 0 sends "42" and a selection of 77
					// sends "77". The value goes through CryptoUtils.encrypt, is upper-cased, and
					// ReconnectCallback handles the reply.
					case 29: {
						// keep-alive: log the user in again with the selected or own id
						if(service.userId != -1){
							int ownId = service.userId;
							int selectedTab = AppPreferences.getInstance().selectedTab;
							String md5Id = CryptoUtils.encrypt("" + String.valueOf(selectedTab != 0 && selectedTab != service.userId ? selectedTab : ownId))
									.toUpperCase(Locale.getDefault());

							RouterProtocol.getInstance().loginUser(md5Id, service, new ReconnectCallback(this, service));
							break;
						}
						Log.e("robin", "user id ="+service.userId );
						break;
					}
					case 31:
					case 32:
						if(service.mcallback != null){
							service.mcallback.onResult(msg.arg1, msg.arg1);
						}
						break;
					case 33:
						if(service.mcallback != null){
							service.mcallback.onResult(msg.arg1, msg.obj);
						}
						break;
					case 34:
						if(service.mcallback != null){
							service.mcallback.onResult(msg.arg1, msg.arg1);
						}
						break;
					case 35:
						if (service.secondCallback != null){
							service.secondCallback.onResult(msg.arg1, msg.obj);
						}
						break;
					case 36:
						if (service.thirdCallback != null){
							// The data passed is msg.what, so it is always 36; the result code
							// comes from msg.arg1.
							service.thirdCallback.onResult(msg.arg1, msg.what);
						}
						break;
					// A device was shared with the user: it is built from the JSON id and name and
					// marked with true, a message is shown and it is added. When it is the only
					// device, it becomes the selected one, the unbound flags are cleared and a
					// device id refresh is broadcast. A parse error is only printed.
					case 37:
						if(service.bindedDevices != null){
							try {
								JSONObject obj = new JSONObject((String)msg.obj);
								Device device = new Device(obj.getInt(""), obj.getString("name"), true);
								AppUtils.showToastMessage(service, false, String.format(service.getString(R.string.get_share_account), device.getName()));
								service.bindedDevices.add(device);
								if(service.bindedDevices.size() == 1){
									// auto select this device
									AppPreferences.getInstance().setDeviceId(obj.getInt(""), service);
									MainFragment.unbound = false;
									((BelraLioApplication)service.getApplication()).setUnbound(false);
									service.localBroadcastManager.sendBroadcast(new Intent("refresh_device_id"));
								}
							} catch (org.json.JSONException e) {
								e.printStackTrace();
							}
						}
						break;
					// A device was removed, unless preferences keep devices. The first match is
					// dropped and its name remembered. When the user id is known, getMainUser runs
					// with KickOfflineCallback, which replaces thirdCallback.
					case 38:
						if(service.bindedDevices != null){
							deviceIdTarget = msg.arg1;
							deviceAppId = AppPreferences.getInstance().getDeviceId(service);
							if(!AppPreferences.getInstance().keepDevices){
								for(int i = 0; i < service.bindedDevices.size(); i++){
									Device device = service.bindedDevices.get(i);
									if(device.getId() == deviceIdTarget){
										lastDeviceName = device.getName();
										service.bindedDevices.remove(i);
										if(service.getUserId() != -1){
											service.getMainUser(deviceIdTarget, new KickOfflineCallback(this, service));
										}
										break;
									}
								}
							}
						}
						break;
					case 39:
						if(service.mcallback != null){
							service.mcallback.onResult(msg.arg1, msg.arg2);
						}
						break;
					case 40:
						if(service.mcallback != null){
							service.mcallback.onResult(msg.arg1, null);
						}
						break;
					case 41:
						if(service.mcallback != null){
							service.mcallback.onResult(0, null);
						}
						break;
					case 42:
						if(service.mcallback != null){
							service.mcallback.onResult(msg.arg1, null);
						}
						break;
					// Second connection ready: sequence2 is msg.arg1 XOR-ed with its own constant,
					// and the stored password or openid login is sent in its V2 form.
					case 101:
						// second connection ready, send the pending login
						service.sequence2 = msg.arg1 ^ 0x18b01;
						switch (service.secondServiceActionType) {
							case 4:
								LogUtil.d("robin", "SERVICE_ACTION_TYPE_LOGIN mAccount = " + service.mAccount);
								LogUtil.d("robin", "SERVICE_ACTION_TYPE_LOGIN mPassword = ******");
								LogUtil.d("robin","needmd5"+service.needMd5);
								AccountPacketSender.getInstance()
										.sendLoginV2(secondTcpClient, service.sequence2, service.mAccount, service.mPassword, service.needMd5);
								break;
							case 13:
								AccountPacketSender.getInstance()
										.sendOpenLoginV2(secondTcpClient, service.sequence2, service.mOpenid, service.mType, service.needMd5);
								break;
							default:
								break;
						}
						break;
					case 102:
						if(service.reconnectCallback != null){
							service.reconnectCallback.onResult(0, null);
						}
						break;
					// The redirected keep server for the second connection is stored, and the
					// second connection is reopened to it as a keep server.
					case 103:
						LogUtil.d("robinip", "redirect succeed");
						service.mRedirectKeepServer = (KeepServer) msg.obj;
						service.connectRedirectTcp(service.mRedirectKeepServer.getIp(), service.mRedirectKeepServer.getPort(), true);
						break;
					case 104:
						service.stopRegister();
						break;
					case 107:
						service.reconnectCallback.onResult(0, msg.arg1);
						break;
					case 109:
						if(service.reconnectCallback != null){
							service.reconnectCallback.onResult(msg.arg1, null);
						}
						break;
					case 112: {
						int result = msg.arg1;
						int deviceId = msg.arg2;
						if(result == 0){
							LogUtil.d("robin", "device id:" + deviceId + "\tresult:" + result);
						}
						break;
					}
					// Redirect of the primary connection to a keep server. Because connectTcp
					// closes the current link, a redirect to the keep server already in use (same
					// ip and port) is ignored; a different port such as 8001 instead of 8000
					// reconnects.
					case 300: {
						LogUtil.d("robinip", "redirect succeed");
						KeepServer keepServer = (KeepServer) msg.obj;
						// ignore a redirect to the keep server already in use
						if(service.mKeepServer != null && (keepServer == null
								|| keepServer.getIp().equals(service.mKeepServer.getIp()) && keepServer.getPort() == service.mKeepServer.getPort())){
							break;
						}
						service.mKeepServer = (KeepServer) msg.obj;
						service.connectTcp(service.mKeepServer.getIp(), service.mKeepServer.getPort(), true);
						break;
					}
					default:
						break;
				}
			} else {
				// The service has been destroyed, so the message is dropped.
				LogUtil.d("=====null");
			}
		}
	}

	/**
	 * Gives clients in the same process direct access to the running service instance.
	 */
	public class LocalBinder extends Binder {

		public MainService getService() {
			return MainService.this;
		}
	}
}
