package com.belralio.app.android.ioos;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.entities.GetSelfishTerminalResponse;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.FileDownloader;

/**
 * Process-wide singleton that holds one piece of state, the gateway address. The same-network flag
 * it branches on lives in ApplicationUtil, so any code that changes that flag also changes which
 * route these methods take.
 */
public class IoosWorker {
	/**
	 * Private so that the holder below creates the only instance.
	 */
	private IoosWorker() {
	}

	/**
	 * Holder-class idiom: the JVM initialises SystemFactory, and so builds the instance, only on
	 * the first getInstance call, and class initialisation makes that creation thread-safe without
	 * locking.
	 */
	private static class SystemFactory {
		private static IoosWorker instance = new IoosWorker();
	}
	public static IoosWorker getInstance() {
		return SystemFactory.instance;
	}

	private String mGatewayIp;

	/**
	 * Decides the route for later calls. It resolves the gateway, sends a device_check request to
	 * it, and, when a bound device id is known, compares that id with the id reported by the
	 * device. The outcome is stored in ApplicationUtil's same-network flag.
	 */
	public void checkIfInSameWifi(final Context context, final int bindedDeviceId,
			final ResultCallback callback) {
		LogUtil.d("start checkIfInSame");
		// Also refreshes mGatewayIp on every check, so a network change is picked up before the
		// next direct call.
		mGatewayIp = AppUtils.getGatewayIp(context);
		if (mGatewayIp != null) {
			// Any successful reply to this probe counts as reaching the device directly. The reply
			// body is only inspected in the branch with no bound id, where it is handed on
			// unparsed.
			FileDownloader.get(
					"http://" + mGatewayIp + "/protocol.csp?fname=system&opt=device_check&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "Connected with CY-wifi");
							// With a positive bound id the reachable device must also be the bound
							// one. For example, bound id 7 against a reported id 7 sets the flag
							// true, and against 9 sets it false, so later calls go through the
							// service instead.
							if (bindedDeviceId > 0) {
								Log.d("ender", "Checking the device id...");
								getDeviceId(new ResultCallback() {
									@Override
									public void onResult(int code, Object result) {
										// getDeviceId reports code 0 even when parsing failed and
										// it passes null. instanceof is false for null, so an
										// unparsable reply lands in the "failed" branch, and the
										// flag then keeps whatever value it had before this check.
										if (code == 0 && result instanceof GetDeviceIdResponse) {
											GetDeviceIdResponse deviceIdResponse = (GetDeviceIdResponse) result;
											int deviceId = deviceIdResponse.getDeviceid();
											Log.d("ender", "current connected wifi's device id=" + deviceId);
											if (bindedDeviceId == deviceId) {
												ApplicationUtil.getInstance().setmIsInSameWifi(true);
												Log.d("ender", "using IOOS with direct http");
											} else {
												ApplicationUtil.getInstance().setmIsInSameWifi(false);
												Log.d("ender", "using IOOS with transparent pass");
											}
										} else {
											Log.d("ender", "failed to get device id");
										}
										// Reports code 0 in every outcome of the id check. The
										// Boolean flag, not the code, tells the caller which route
										// was chosen.
										callback.onResult(0, ApplicationUtil.getInstance().ismIsInSameWifi());
									}
								});
							} else {
								// With no bound id (0 or below), any responding gateway is
								// accepted as the direct target, and the raw probe reply is
								// returned.
								ApplicationUtil.getInstance().setmIsInSameWifi(true);
								callback.onResult(0, response);
							}
						}
						// A failed probe sends later calls through the service route. The code is
						// still 0 here; only the null result marks the failure.
						@Override
						public void onFailure() {
							Log.d("ender", "using IOOS with transparent pass  deviceId<0");
							ApplicationUtil.getInstance().setmIsInSameWifi(false);
							callback.onResult(0, null);
						}
					});
		} else {
			// With no gateway address this branch only clears the flag; no request is made.
			Log.d("ender", "Not the same wifi");
			ApplicationUtil.getInstance().setmIsInSameWifi(false);
		}
	}

	/**
	 * Logs in on the device over the direct route only. The user id is appended to the query as
	 * given, without URL encoding. The service argument is not used here.
	 */
	public void login(String md5_user_id, MainService service, final ResultCallback callback) {
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			String command = "protocol.csp?fname=system&opt=login&function=set&usrid=" + md5_user_id;
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							// The reply is parsed as IoosResponse. A JSONException is swallowed
							// and leaves ioosRsp null, which then maps to -1 below.
							IoosResponse ioosRsp = null;
							try {
								ioosRsp = JSON.parseObject(response, IoosResponse.class);
							} catch (JSONException e) {
							}
							if (ioosRsp != null) {
								// Only error 0 counts as success. For example, a reply with error
								// 3 logs that code and reports -1 with null, while error 0 passes
								// the raw reply text on with code 0.
								if (ioosRsp.getError() == 0) {
									Log.d("ender", "ioos login succeeded");
									callback.onResult(0, response);
								} else {
									Log.e("ender", "ioos login failed, error code = " + ioosRsp.getError());
									callback.onResult(-1, null);
								}
							} else {
								callback.onResult(-1, null);
							}
						}
						@Override
						public void onFailure() {
							Log.d("ender", "ioos login failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			// Off the device's network there is nothing to log into, so success (0, null) is
			// reported at once without any request.
			Log.d("ender", "no need to do ioos login");
			callback.onResult(0, null);
		}
	}

	/**
	 * Restores default settings on the device. device_id and service are only used on the service
	 * route. The tunnelled string repeats the same query as the direct URL, with "POST /" in
	 * front.
	 */
	public void reset(int device_id, MainService service, final ResultCallback callback) {
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			String command = "protocol.csp?fname=system&opt=setting&action=default&function=set";
			FileDownloader.get("http://" + mGatewayIp + "/" + command, new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}
				@Override
				public void onFailure() {
					Log.d("ender", "reset failed");
					callback.onResult(-1, null);
				}
			});
		} else {
			// The last argument to sendCommand is passed through unchanged; reset and reboot both
			// pass 1.
			service.sendCommand(device_id, "POST /protocol.csp?fname=system&opt=setting&action=default&function=set",
					callback, 1);
		}
	}

	/**
	 * Same shape as reset with action=reboot: direct HTTP when on the device's network, otherwise
	 * the same query through the service.
	 */
	public void reboot(int device_id, MainService service, final ResultCallback callback) {
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			String command = "protocol.csp?fname=system&opt=setting&action=reboot&function=set";
			FileDownloader.get("http://" + mGatewayIp + "/" + command, new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}
				@Override
				public void onFailure() {
					Log.d("ender", "reboot failed");
					callback.onResult(-1, null);
				}
			});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=system&opt=setting&action=reboot&function=set",
					callback, 1);
		}
	}

	/**
	 * A null service forces the direct route even when the flag is false, so callers without a
	 * service can still ask, provided mGatewayIp has been set.
	 */
	public void getWanInfo(int device_id, final MainService service, final ResultCallback callback) {
		if (ApplicationUtil.getInstance().ismIsInSameWifi() || service == null) {
			String command = "protocol.csp?fname=net&opt=wan_info&function=get";
			// Unlike most methods it uses getWithTimeout and passes 30000 as the timeout; the
			// other calls use FileDownloader.get with its own default.
			FileDownloader.getWithTimeout("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "getWanInfo succeed");
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getWanInfo failed");
							callback.onResult(-1, null);
						}
					}, 30000);
		} else {
			String command = "protocol.csp?fname=net&opt=wan_info&function=get";
			service.sendCommand(device_id, "POST /" + command, callback, 3);
		}
	}

	/**
	 * Reads the WAN account. Off the device's network it starts a fresh network check and, when a
	 * service exists, sends the query through it in the same call, without waiting for the check
	 * to finish.
	 */
	public void getAccountInfo(final Context context, final int device_id, final MainService service, final ResultCallback callback) {
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			String command = "protocol.csp?fname=net&opt=wan_account&function=get";
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getAccountInfo failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			// The check runs asynchronously. Its callback fires after sendCommand below has
			// already been issued.
			checkIfInSameWifi(context, device_id, new ResultCallback() {
				@Override
				public void onResult(int code, Object result) {
					// Retries only when there is no service and the check found the device on the
					// local network. The retry then sees the flag true and takes the direct
					// branch, so it recurses at most once per check.
					if (service == null && ApplicationUtil.getInstance().ismIsInSameWifi()) {
						getAccountInfo(context, device_id, service, callback);
					}
				}
			});
			// With a service the query goes out at once over the service route. Without one, the
			// retry above is the only way the caller's callback gets a reply.
			if (service != null) {
				String command = "protocol.csp?fname=net&opt=wan_account&function=get";
				service.sendCommand(device_id, "POST /" + command, callback, 4);
			}
		}
	}
	
	/**
	 * Account and password go through Uri.encode, so spaces and reserved characters are escaped.
	 * For example, "a b&c" becomes "a%20b%26c" and cannot split the query.
	 */
	public void setAccountInfo(int device_id, MainService service, String account, String password, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=wan_account&function=set&account=" + Uri.encode(account) + "&passwd="
				+ Uri.encode(password);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			LogUtil.d("TRACE IS SAME WIFI");
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAccountInfo failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			// The service is passed where a Context is expected, so it serves both as context and
			// as the transport. The check's result is ignored here; it only refreshes the flag for
			// later calls.
			checkIfInSameWifi(service, device_id, new ResultCallback() {
				@Override
				public void onResult(int code, Object result) {
					
				}
			});
			LogUtil.d("TRACE ISnot SAME WIFI");
			service.sendCommand(device_id, "POST /" + command, callback, 5);
		} else {
			// With neither route available the failure is reported at once as -1 with null.
			callback.onResult(-1, null);
		}
	}
	
	/**
	 * Reads the account-active state. Off the device's network a null service gives -1 straight
	 * away instead of sending anything.
	 */
	public void getAccountActive(int device_id, MainService service, final ResultCallback callback) {
		//fname=net&opt=wan_account_active&function=get
		String command = "protocol.csp?fname=net&opt=wan_account_active&function=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getAccountActive failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 6);
		} else {
			callback.onResult(-1, null);
		}
	}
	
	/**
	 * Sets the account active with the fixed value active=1; there is no parameter for other
	 * values. The routes and the null-service handling match getAccountActive.
	 */
	public void setAccountActive(int device_id, MainService service, final ResultCallback callback) {
		//fname=net&opt=wan_account_active&function=set&active=1
		String command = "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAccountActive failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 7);
		} else {
			callback.onResult(-1, null);
		}
	}
	
	/**
	 * Reads access-point settings. Off the device's network it uses the service only when one is
	 * given.
	 */
	public void getAP(int device_id, MainService service, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=wifi_ap&function=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getAP failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 8);
		}
	}
	
	public void setAP(int device_id, MainService service, String ssid, String password, final ResultCallback callback) {
		// The SSID and password are URL-encoded before being added to the query, so characters
		// such as '&' or '=' in them stay part of the value.
		String command = "protocol.csp?fname=net&opt=wifi_ap&function=set&ssid=" + Uri.encode(ssid) + "&passwd=" + Uri.encode(password);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAP failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 9);
		}
	}
	
	/**
	 * Reads the DHCP server settings. On the service route the service must not be null, because
	 * no null check is made here.
	 */
	public void getDHCP(int device_id, MainService service, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=dhcpd&function=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			LogUtil.d("SAME WIFI");
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getDHCP failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			LogUtil.d("NOT SAME WIFI");
			service.sendCommand(device_id, "POST /" + command, callback, 10);
		}
	}
	
	public void setDHCP(int device_id, MainService service, String start, String end, String ip, String netmask, final ResultCallback callback) {
		// The start, end, ip and netmask values are concatenated unencoded and action=1 is fixed.
		// For example, start "100" and end "200" give
		// "...&action=1&start=100&end=200&ip=...&mask=...".
		String command = "protocol.csp?fname=net&opt=dhcpd&function=set&action=1"
				+ "&start=" + start
				+ "&end=" + end
				+ "&ip=" + ip
				+ "&mask=" + netmask;
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getDHCP failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 11);
		}
	}
	
	/**
	 * The direct URL gets "&login=1" appended, while the tunnelled command does not; the two
	 * routes therefore send slightly different queries.
	 */
	public void getMain(int device_id, MainService service, final ResultCallback callback) {
		String command = "protocol.csp?fname=system&opt=main&function=get";
		// The URL is logged before the route is chosen, so it is written even when the service
		// route is used.
		LogUtil.d("TRACE URL"+"http://" + mGatewayIp + "/" + command + "&login=1");
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command + "&login=1",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getMainPage failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 12);
		}
	}
	
	/**
	 * Issues the same query as getMain, with the same login=1 difference between routes and the
	 * same number 12 on the service route, but it logs the flag first.
	 */
	public void getAppInF(int device_id, final MainService service, final ResultCallback callback) {
		String command = "protocol.csp?fname=system&opt=main&function=get";
		Log.d("ender", "----------getMain---mIsInSameWifiappinf = "+ApplicationUtil.getInstance().ismIsInSameWifi());
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command + "&login=1",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getMainPage failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 12);
		}
	}
	
	/**
	 * Static and separate from the gateway routes: it fetches app information from the URL given
	 * by ApplicationUtil.getAppInfUrl with the id appended. It reports through no callback and
	 * only adds to the application's list.
	 */
	public static void getAppInf(long id , BelraLioApplication mApplication) {
		// The id is appended directly to the base URL, so the base must already end where an id
		// belongs. For example, id 42 is concatenated as the digits "42".
		String adress_Http = ApplicationUtil.getInstance().getAppInfUrl(mApplication.getApplicationContext())+id;
		FileDownloader.get(adress_Http,
				new AppInfoCallback() {
					@Override
					public void onSuccess(String response) {
						AppInfo mAppInfo = null;
						Log.d("ender","getAppInf ------------- response = " + response);
						try {
							// A JSON parse error is swallowed, so a malformed reply is dropped
							// without any trace beyond the logged body.
							mAppInfo = JSON.parseObject(response, AppInfo.class);
						} catch (JSONException e) {

						}
						// Only successfully parsed entries are added. Repeated calls for the same
						// id add duplicate entries, because no check is made here. Failures in
						// onFailure are ignored.
						if (mAppInfo != null) {
							mApplication.getAppInfos().add(mAppInfo);
						}
					}

					@Override
					public void onFailure() {
					}
				});
	}
	
	public void getRule(int device_id, MainService service, String mac, String appid, final ResultCallback callback) {
		// The separator "&" is always appended after the mac. With appid null the query simply
		// ends in "&"; with appid "5" it ends in "&id=5".
		String command = "protocol.csp?fname=net&opt=rule_table&function=get&mac=" + mac + "&"
				+ (appid == null ? "" : "id=" + appid);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getRule failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 13);
		}
	}
	
	/**
	 * Firmware status is only queried through the service; there is no direct route here even when
	 * on the device's network. With a null service nothing is sent.
	 */
	public void getFirmware(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=system&opt=firmstatus&function=get
		String command = "protocol.csp?fname=system&opt=firmstatus&function=get";
		if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 14);
		}
	}
	
	/**
	 * Asks the device to fetch firmware (flag=get on firmstatus set). updateFirmware issues the
	 * separate firmup command, so callers choose the order of the two steps.
	 */
	public void downloadFirmware(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=system&opt=firmstatus&function=set&flag=get
		String command = "protocol.csp?fname=system&opt=firmstatus&function=set&flag=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command, new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}
				@Override
				public void onFailure() {
					Log.d("ender", "downloadFirmware failed");
					callback.onResult(-1, null);
				}
			});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 15);
		}
	}
	
	public void updateFirmware(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=system&opt=firmup&function=set
		String command = "protocol.csp?fname=system&opt=firmup&function=set";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "updateFirmware failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 16);
		}
	}
	
	/**
	 * Reads the device id from mGatewayIp with no route choice. Success is code 0 with a
	 * GetDeviceIdResponse, or with null when parsing failed; callers must check the object, as
	 * checkIfInSameWifi does.
	 */
	public void getDeviceId(final ResultCallback callback) {
		String command = "protocol.csp?fname=system&opt=deviceid&function=get";
		FileDownloader.get("http://" + mGatewayIp + "/" + command,
				new AppInfoCallback() {
					@Override
					public void onSuccess(String response) {
						Log.d("ender", "getDeviceId succeed");
						GetDeviceIdResponse deviceIdResponse = null;
						try {
							deviceIdResponse = JSON.parseObject(response, GetDeviceIdResponse.class);
						} catch (JSONException e) {
						}
						if (deviceIdResponse != null) {
							// The device's own error field is only logged. It does not change the
							// code passed to the callback.
							Log.d("ender", "getDeviceId error = " + deviceIdResponse.getError());
						}
						callback.onResult(0, deviceIdResponse);
					}
					@Override
					public void onFailure() {
						Log.d("ender", "getDeviceId failed");
						callback.onResult(-1, null);
					}
				});
	}
	
	public void setTerminalName(int device_id, MainService service, String mac, String name, final ResultCallback callback) {
		// The nickname is URL-encoded but the MAC is not, so the MAC must already be safe in a
		// query string.
		String command = "protocol.csp?fname=net&opt=host_nick&function=set&nick=" + Uri.encode(name) + "&mac=" + mac;
		Log.d("ender", "setTerminalName command=" + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTerminalName failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 19);
		}
	}
	
	/**
	 * Reads host_app with act=host for one MAC. getApp uses the same option with act=app, and both
	 * pass 38 on the service route.
	 */
	public void getTerminal(int device_id, MainService service, String mac, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=host_app&function=get&mac=" + mac + "&act=host";
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getTerminal failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 38);
		}
	}
	
	public void getManualWebsite(int device_id, MainService service, int begin, int amount, final ResultCallback callback) {
		// begin and amount page through the list as start and num. For example, begin 20 and
		// amount 10 give "...&start=20&num=10".
		String command = "protocol.csp?fname=net&opt=study_url&function=get&act=dump&start=" + begin
				+ "&num=" + amount;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getManualWebsite failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 47);
		}
	}
	
	/**
	 * Reads the allowed-site list through host_study_url with function=set and act=dump, so this
	 * read goes through the set function of that option.
	 */
	public void getAllowedWebsite(int device_id, MainService service, String mac, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=host_study_url&function=set&act=dump&mac=" + mac;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getAllowedWebsite failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 46);
		}
	}
	
	public void setAllowedWebsite(int device_id, MainService service, String mac, boolean add, int id, String name, String url, final ResultCallback callback) {
		// An id of -1 omits the id parameter. add=true appends encoded name and url with act=add,
		// while add=false sends act=del and ignores name and url. For example, add=false with id 3
		// gives "&id=3&act=del".
		String command = "protocol.csp?fname=net&opt=host_study_url&function=set&mac=" + mac + (id==-1?"":("&id=" + id))
				+ (add?("&act=add&name=" + Uri.encode(name) + "&url=" + Uri.encode(url)):("&act=del"));
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAllowedWebsite failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 46);
		}
	}
	
	public void getApp(int device_id, MainService service, String mac, String appid, final ResultCallback callback) {
		// The "&" after act=app is always added. A null appid leaves a trailing "&", otherwise
		// "&appid=" plus the value follows.
		String command = "protocol.csp?fname=net&opt=host_app&function=get&mac=" + mac + "&act=app" + "&" + (appid == null ? "" : "appid=" + appid);
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getApp failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 38);
		}
	}
	
	/**
	 * Reads the wifi_vap setting. Off the device's network it sends only when a service is given;
	 * setVap writes the same option and also passes 50.
	 */
	public void getVap(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=wifi_vap&function=get
		String command = "protocol.csp?fname=net&opt=wifi_vap&function=get";
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getVap failed");
							callback.onResult(-1, null);
						}
					});
		} else if (service != null) {
			service.sendCommand(device_id, "POST /" + command, callback, 50);
		}
	}
	
	/**
	 * Reads the vap_host list. The service route has no null check, so a service is required off
	 * the device's network.
	 */
	public void getVapList(int device_id, MainService service, final ResultCallback callback) {
	    //protocol.csp?fname=net&opt=vap_host&function=get
		String command = "protocol.csp?fname=net&opt=vap_host&function=get";
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getVapList failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 51);
		}
	}
	
	public void setVapStatus(int device_id, MainService service, boolean allow, String mac, final ResultCallback callback) {
		// allow=true maps to action=add and false to action=del on vap_host, and the mac is added
		// without encoding.
		String command = "protocol.csp?fname=net&opt=vap_host&function=set&mac=" + mac + "&action=" + (allow?"add":"del");
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getVapList failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 51);
		}
	}
	
	public void setVap(int device_id, MainService service, boolean allow, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=wifi_vap&function=set&enable=1
		String command = "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=" + (allow?"1":"0");
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setVap failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 50);
		}
	}
	
	public void setTerminalStatus(int device_id, MainService service, String mac, boolean allow, final ResultCallback callback) {
		// act=add blocks the terminal, act=del allows it again
		String command = "protocol.csp?fname=net&opt=host_black&function=set&mac=" + mac + "&act=" + (allow?"del":"add");
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTerminalStatus failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 48);
		}
	}
	
	public void delTerminalHistory(int device_id, MainService service, String mac, final ResultCallback callback) {
		// Clears recorded history for one MAC and passes 48 on the service route, the same number
		// as setTerminalStatus.
		String command = "protocol.csp?fname=net&opt=host_del_history&function=set&mac=" + mac;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "delTerminalHistory failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 48);
		}
	}
	
	public void setTerminalSpeed(int device_id, MainService service, String mac, int speed, final ResultCallback callback) {
		// The speed is sent as a plain decimal number; for example 512 gives "&speed=512". No
		// range check is made here.
		String command = "protocol.csp?fname=net&opt=host_ls&function=set&mac=" + mac + "&speed=" + speed;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTerminalSpeed failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 40);
		}
	}
	
	/**
	 * A non-null sh selects the time-window form, and then sm, eh, em and week are sent as given,
	 * even if some of them are null ("null" text). Otherwise only the percentage is sent. For
	 * example, sh null and percentage 30 give "&st=30".
	 */
	public void setTerminalTime(int device_id, MainService service, String mac, int percentage, String sh, String sm, String eh, String em, String week, final ResultCallback callback) {
		// either a time window (sh/sm/eh/em/week) or a share of time (st)
		String command = "protocol.csp?fname=net&opt=host_lt&function=set&mac=" + mac +
				(sh != null? (
				"&sh=" + sh
                + "&sm=" +  sm
                + "&eh=" +  eh
                + "&em=" +  em
                + "&week=" + week
				)
				: ("&st=" + percentage));
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTerminalSpeed failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			Log.d("ender", "setTerminalTime  sendData = POST /" + command);
			service.sendCommand(device_id, "POST /" + command, callback, 42);
		}
	}
	
	public void setAppStatus(int device_id, MainService service, String mac, String appid, boolean allow, final ResultCallback callback) {
		// Like setTerminalStatus, allow=true sends act=del on the app_black list and false sends
		// act=add, followed by the appid.
		String command = "protocol.csp?fname=net&opt=app_black&function=set&mac=" + mac + "&act=" + (allow?"del":"add")
				+ "&appid=" + appid;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAppStatus failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 43);
		}
	}
	
	public void setAppWhite(int device_id, MainService service, String mac, String appid, boolean allow, final ResultCallback callback) {
		// On app_white the mapping is the reverse of setAppStatus: allow=true sends act=add. Keep
		// the two in step if either list's meaning changes.
		String command = "protocol.csp?fname=net&opt=app_white&function=set&mac=" + mac + "&act=" + (allow?"add":"del")
				+ "&appid=" + appid;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAppWhite failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 45);
		}
	}
	
	public void setAppTime(int device_id, MainService service, String mac, String appid, boolean allow, String sh, String sm, String eh, String em, final ResultCallback callback) {
		// When allow is false only act=off and the appid are sent and the four time fields are
		// dropped. For example, allow=false with appid "9" ends in "&act=off&appid=9".
		String command = "protocol.csp?fname=net&opt=app_lt&function=set&mac=" + mac + "&act=" + (allow?"on":"off")
				+ "&appid=" + appid + (allow?("&sh=" + sh + "&sm=" + sm + "&eh=" + eh + "&em=" + em):"");
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setAppTime failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 41);
		}
	}
	
	/**
	 * The mode is sent as a plain integer. The values it accepts are decided by the device, not
	 * checked here.
	 */
	public void setTerminalMode(int device_id, MainService service, String mac, int mode, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=host_mode&function=set&mac=" + mac + "&mode=" + mode;
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTerminalMode failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 39);
		}
	}

	public void setTerminalLimit(int device_id, MainService service, String mac, int mid, boolean allow, final ResultCallback callback) {
		// Adds or removes limit entry mid for one MAC: allow=true gives act=add and false gives
		// act=del.
		String command = "protocol.csp?fname=net&opt=host_lm&function=set&mac=" + mac + "&mid=" + mid + "&act=" + (allow?"add":"del");
		Log.d("ender", "command = " + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTerminalLimit failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 44);
		}
	}

	public void addTimeRule(int device_id, MainService service, String mac, String appid, boolean everyday, String start, String end, final ResultCallback callback) {
		// everyday=true sends repeat=0 and false sends repeat=1. The start and end strings go in
		// unencoded, and a null appid leaves a trailing "&".
		String command = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add&mac=" + mac
				+ "&repeat=" + (everyday?"0":"1") + "&time_start=" + start
				+ "&time_end=" + end + "&" + (appid==null?"":("id=" + appid));
		Log.d("ender", "command=" + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "addTimeRule succeed");
							IoosResponse ioosRsp = null;
							try {
								ioosRsp = JSON.parseObject(response, IoosResponse.class);
							} catch (JSONException e) {
							}
							if (ioosRsp != null) {
								Log.d("ender", "addTimeRule error = " + ioosRsp.getError());
							}
							// Unlike the plain-text methods this passes the parsed IoosResponse,
							// or null if parsing failed, with code 0. The device error field is
							// only logged, so the caller must read it.
							callback.onResult(0, ioosRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "addTimeRule failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 21);
		}
	}

	/**
	 * Deletes timer rules for a MAC, narrowed to one rule when an appid is given. It passes 21 on
	 * the service route, like addTimeRule.
	 */
	public void delTimeRule(int device_id, MainService service, String mac, String appid, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del&mac=" + mac + "&"
				+ (appid==null?"":("id=" + appid));
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "delTimeRule succeed");
							IoosResponse ioosRsp = null;
							try {
								ioosRsp = JSON.parseObject(response, IoosResponse.class);
							} catch (JSONException e) {
							}
							if (ioosRsp != null) {
								Log.d("ender", "delTimeRule error = " + ioosRsp.getError());
							}
							callback.onResult(0, ioosRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "delTimeRule failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 21);
		}
	}

	public void enableRestrictSpeed(int device_id, MainService service, String mac, String appid, String max_down_speed, final ResultCallback callback) {
		// restrictflag=1 turns the limit on, with max_down_speed passed as given text.
		// disableRestrictSpeed sends restrictflag=0 without a speed, and both pass 23.
		String command = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1&mac=" + mac
				+ "&max_down_speed=" + max_down_speed + "&" + (appid==null?"":("id=" + appid));
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "enableRestrictSpeed succeed");
							IoosResponse ioosRsp = null;
							try {
								ioosRsp = JSON.parseObject(response, IoosResponse.class);
							} catch (JSONException e) {
							}
							if (ioosRsp != null) {
								Log.d("ender", "enableRestrictSpeed error = " + ioosRsp.getError());
							}
							callback.onResult(0, ioosRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "enableRestrictSpeed failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 23);
		}
	}

	/**
	 * Counterpart of enableRestrictSpeed, with the same parsed IoosResponse result and the same
	 * trailing "&" when appid is null.
	 */
	public void disableRestrictSpeed(int device_id, MainService service, String mac, String appid, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0&mac=" + mac + "&"
				+ (appid == null ? "" : ("id=" + appid));
		Log.d("ender", "command=" + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "disableRestrictSpeed succeed");
							IoosResponse ioosRsp = null;
							try {
								ioosRsp = JSON.parseObject(response, IoosResponse.class);
							} catch (JSONException e) {
							}
							if (ioosRsp != null) {
								Log.d("ender", "disableRestrictSpeed error = " + ioosRsp.getError());
							}
							callback.onResult(0, ioosRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "disableRestrictSpeed failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 23);
		}
	}

	/**
	 * Reads the rule_table_security state. setters enableShield and disableShield pass 26 on the
	 * service route.
	 */
	public void getShieldStatus(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=rule_table_security&function=get
		String command = "protocol.csp?fname=net&opt=rule_table_security&function=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getShieldStatus failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			Log.d("ender", "command = " + command);
			service.sendCommand(device_id, "POST /" + command, callback, 25);
		}
	}

	public void enableShield(int device_id, MainService service,  final ResultCallback callback) {
		//protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1
		String command = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1";
		Log.d("ender", "command=" + command);
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "enableShield failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 26);
		}
	}

	public void disableShield(int device_id, MainService service,  final ResultCallback callback) {
		//protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0
		String command = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "disableShield failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 26);
		}
	}

	/**
	 * Switches host_king on for one MAC. The direct route passes a parsed
	 * GetSelfishTerminalResponse, or null, with code 0, and the device error is only logged.
	 */
	public void enableSelfish(int device_id, MainService service, String mac,  final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=host_king&function=set&act=on&mac=" + mac;
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "enableSelfish succeed");
							GetSelfishTerminalResponse selfishRsp = null;
							try {
								selfishRsp = JSON.parseObject(response, GetSelfishTerminalResponse.class);
							} catch (JSONException e) {
							}
							if (selfishRsp != null) {
								Log.d("ender", "enableSelfish error = " + selfishRsp.getError());
							}
							callback.onResult(0, selfishRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "enableSelfish failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 29);
		}
	}

	/**
	 * The same command with act=off. Both selfish methods pass 29 on the service route.
	 */
	public void disableSelfish(int device_id, MainService service, String mac,  final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=host_king&function=set&act=off&mac=" + mac;
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "disableSelfish succeed");
							GetSelfishTerminalResponse selfishRsp = null;
							try {
								selfishRsp = JSON.parseObject(response, GetSelfishTerminalResponse.class);
							} catch (JSONException e) {
							}
							if (selfishRsp != null) {
								Log.d("ender", "disableSelfish error = " + selfishRsp.getError());
							}
							callback.onResult(0, selfishRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "disableSelfish failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 29);
		}
	}
	
	/**
	 * The channel number is sent as given, for example 6 gives "&channel=6". The direct reply is
	 * passed as a parsed IoosResponse, or null, with code 0.
	 */
	public void setChannel(int channel, int device_id, MainService service,  final ResultCallback callback) {
		//protocol.csp?fname=net&opt=channel&function=set&channel=6
		String command = "protocol.csp?fname=net&opt=channel&function=set&channel=" + channel;
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							Log.d("ender", "setChannel succeed");
							IoosResponse ioosRsp = null;
							try {
								ioosRsp = JSON.parseObject(response, IoosResponse.class);
							} catch (JSONException e) {
							}
							if (ioosRsp != null) {
								Log.d("ender", "setChannel error = " + ioosRsp.getError());
							}
							callback.onResult(0, ioosRsp);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setChannel failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 30);
		}
	}
	
	/**
	 * Reads the channel. It uses the literal query instead of a command variable and passes 30,
	 * like setChannel.
	 */
	public void getChannel(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=channel&function=get
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=channel&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getChannel failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=net&opt=channel&function=get", callback, 30);
		}
	}
	
	
	/**
	 * Reads the last speed-test result. testSpeed starts a test with function=set, and both pass
	 * 31, so callers poll this after testSpeed.
	 */
	public void getSpeed(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=testspeed&function=get
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=testspeed&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getSpeed failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=net&opt=testspeed&function=get", callback, 31);
		}
	}
	
	public void testSpeed(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=testspeed&function=set
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=testspeed&function=set",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "testSpeed failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=net&opt=testspeed&function=set", callback, 31);
		}
	}
	/**
	 * There is no service route here. When not on the device's network only an error is logged and
	 * no request is made.
	 */
	public void getWanStatus(int device_id, final ResultCallback callback) {
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=wan_status&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getWanStatus failed");
							callback.onResult(-1, null);
						}
					});
			
		} else {
			Log.e("ender", "only direct wifi is allowed111");
		}
	}
	
	/**
	 * The account and password are encoded in the request, but the logged command leaves the
	 * password out, so the logged and sent strings differ.
	 */
	public void configPppoe(int device_id,MainService service, int type, String mac, String account, String password, final ResultCallback callback) {
		String command = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac + "&mode=" + type
				+ "&user=" + Uri.encode(account) + "&passwd=" + Uri.encode(password);
		Log.d("ender", "command=protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac + "&mode=" + type
				+ "&user=" + account);
		// As in getWanInfo, a null service forces the direct route. configPppoe, configDynamic and
		// configStatic share wan_conf and pass 37.
		if (ApplicationUtil.getInstance().ismIsInSameWifi() || service == null) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}
				@Override
				public void onFailure() {
					Log.d("ender", "configPppoe failed");
					callback.onResult(-1, null);
				}
			});
		} else{
			service.sendCommand(device_id, "POST /" + command, callback, 37);
		}
	}
	public void configDynamic(int device_id,MainService service, int type, String mac, final ResultCallback callback) {
		// Sends only the mac and mode, for a mode that needs no extra parameters; the type value
		// is passed through unchanged.
		String command = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac + "&mode=" + type;
		if (ApplicationUtil.getInstance().ismIsInSameWifi() ||service == null) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}
				@Override
				public void onFailure() {
					Log.d("ender", "configDynamic failed");
					callback.onResult(-1, null);
				}
			});
		} else{
			service.sendCommand(device_id, "POST /" + command, callback, 37);
		}
	}
	
	public void configStatic(int device_id,MainService service, int type, String mac, String ip, String mask, String gateway, String dns, final ResultCallback callback) {
		// The ip, mask, gateway and dns are appended unencoded as ip, mask, gw and dns. For
		// example, dns with a comma goes into the query as it stands.
		String command = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac + "&mode=" + type
				+ "&ip=" + ip + "&mask=" + mask + "&gw=" + gateway + "&dns=" + dns;
		if (ApplicationUtil.getInstance().ismIsInSameWifi() || service == null) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}
				@Override
				public void onFailure() {
					Log.d("ender", "configStatic failed");
					callback.onResult(-1, null);
				}
			});
		} else{
			service.sendCommand(device_id, "POST /" + command, callback, 37);
		}
	}
	
	/**
	 * Runs WAN detection over the direct route only. Off the device's network only an error is
	 * logged and no request is made.
	 */
	public void checkWan(final ResultCallback callback) {
		//gateway/protocol.csp?fname=net&opt=wan_detect&function=get
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			// The flag is logged again inside this branch, where it is already known to be true.
			LogUtil.d("trace " +" misinsamewifi"+ApplicationUtil.getInstance().ismIsInSameWifi());
			LogUtil.d("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=wan_detect&function=get");
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=wan_detect&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "checkWan failed");
							callback.onResult(-1, null);
						}
					});
		} else {
				Log.e("ender", "only direct wifi is allowed222");
		}
	}
	
	/**
	 * Reads the WAN config that the config methods write; on the service route it passes 36
	 * instead of their 37.
	 */
	public void getWanConfig(int device_id,MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=wan_conf&function=get
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=wan_conf&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getWanConfig failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=net&opt=wan_conf&function=get", callback, 36);
		}
	}
	
	/**
	 * Reads the list of access points, with 33 on the service route.
	 */
	public void getApList(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=ap_list&function=get
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=ap_list&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getApList failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=net&opt=ap_list&function=get", callback, 33);
		}
	}
	
	/**
	 * Reads QoS settings; setQos writes the same option and also passes 34.
	 */
	public void getQos(int device_id, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=qos&function=get
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/protocol.csp?fname=net&opt=qos&function=get",
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getQos failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /protocol.csp?fname=net&opt=qos&function=get", callback, 34);
		}
	}

	public void setQos(int device_id, int enable ,int up, int down, MainService service, final ResultCallback callback) {
		//protocol.csp?fname=net&opt=qos&function=set
		String command = "protocol.csp?fname=net&opt=qos&function=set"
				+ "&up=" + up + "&down=" + down + "&enable=" + enable;
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setQos failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 34);
		}
	}
	
	/**
	 * Reads the transmit-rate setting; setTxRate writes it with the same number 35.
	 */
	public void getTxRate(int device_id, MainService service, final ResultCallback callback) {
		//gateway/protocol.csp?fname=net&opt=txrate&function=get
		String command = "protocol.csp?fname=net&opt=txrate&function=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "getTxRate failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 35);
		}
	}

	public void setTxRate(int device_id, MainService service, int txrate, final ResultCallback callback) {
		//gateway/protocol.csp?fname=net&opt=txrate&function=set
		String command = "protocol.csp?fname=net&opt=txrate&function=set"
				+ "&txrate=" + txrate;
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command,
					new AppInfoCallback() {
						@Override
						public void onSuccess(String response) {
							callback.onResult(0, response);
						}
						@Override
						public void onFailure() {
							Log.d("ender", "setTxRate failed");
							callback.onResult(-1, null);
						}
					});
		} else {
			service.sendCommand(device_id, "POST /" + command, callback, 35);
		}
	}

	/**
	 * The device id comes from ApplicationUtil.getDeviceId(service) rather than from a parameter,
	 * so this method depends on the service even for that value.
	 */
	public void setNetwifi_lt(MainService service, Boolean enable, boolean on, String week, String startH, String startM, String endH, String endM, final ResultCallback callback) {
		String strenable = null;
		// enable is a boxed Boolean, so a null value throws NullPointerException when it is
		// unboxed here.
		if (enable) {
			strenable = "1";
		} else {
			strenable = "0";
		}
		String strTime_on = null;
		if (on) {
			strTime_on = "1";
		} else {
			strTime_on = "0";
		}
		// Seven %s slots are filled in order, for example enable true, on false, week "1", 22:00
		// to 06:30 give "enable=1&time_on=0&week=1&sh=22&sm=00&eh=06&em=30" when the hours and
		// minutes are passed as those strings.
		String command = String.format("protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s",
				strenable, strTime_on,
				week, startH, startM, endH, endM );
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			LogUtil.d("set net wifi off_http");
			LogUtil.d("http://" + mGatewayIp + "/" + command);
			FileDownloader.get("http://" + mGatewayIp + "/" + command, new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}

				@Override
				public void onFailure() {
					Log.d("ender", "set wifi false");
					callback.onResult(-1, null);
				}
			});
		} else {
			LogUtil.d("set net wifi off_tcp");
			// The service route needs a non-null service, both for the id lookup and for
			// sendCommand.
			int device_id = ApplicationUtil.getInstance().getDeviceId(service);
			service.sendCommand(device_id, "POST /" + command, callback, 52);
		}
	}


	/**
	 * Reads the same wifi_lt option that setNetwifi_lt writes, using the same id lookup and the
	 * same number 52 on the service route.
	 */
	public void getNetWifi_lt(MainService service, final ResultCallback callback) {
		String command = "protocol.csp?fname=&opt=wifi_lt&function=get";
		if (ApplicationUtil.getInstance().ismIsInSameWifi()) {
			FileDownloader.get("http://" + mGatewayIp + "/" + command, new AppInfoCallback() {
				@Override
				public void onSuccess(String response) {
					callback.onResult(0, response);
				}

				@Override
				public void onFailure() {
					Log.d("ender", "get wifi false");
					callback.onResult(-1, null);
				}
			});
		} else {
			int device_id = ApplicationUtil.getInstance().getDeviceId(service);
			service.sendCommand(device_id, "POST /" + command, callback, 52);
		}
	}
}
