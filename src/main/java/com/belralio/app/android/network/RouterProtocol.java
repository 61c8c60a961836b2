/*
 * Builds the router's protocol.csp command queries and sends each one by one of two routes: a
 * direct HTTP GET to the host held in gatewayIp, or a "POST /"-prefixed command relayed through
 * MainService.sendCommand with a device id and a numeric code. Nearly every router method checks
 * AppPreferences.isAdShown() first. True selects the direct route and false selects the relay
 * route. checkSameWifi, setGatewayIp, setDhcpd and getMainInfo write the shared gatewayIp field,
 * so one of them must run before a direct call builds a usable URL. Other methods send
 * DES-encrypted statistics to ServerConfig.STATS_URL, post JSON to ServerConfig.POST_URL, and call
 * endpoints under ServerConfig.WEIXIN_URL using the shared accessToken.
 */
package com.belralio.app.android.network;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.BlackUrl;
import com.belralio.app.android.entities.InterceptUrl;
import com.belralio.app.android.util.ServerConfig;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.DesCipher;
import com.belralio.app.android.utils.FileDownloader;
import com.belralio.filemanager.protocol.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Process-wide single instance reached through getInstance(). All router calls share its gatewayIp
 * field and all WEIXIN_URL calls share its accessToken field, so a change made by one caller
 * affects every later request from any other.
 */
public class RouterProtocol {
    /**
     * No method in this class assigns this field. It is only read as the device_type parameter of
     * the two open-id queries.
     */
    private String deviceType = "";
    /**
     * Set from outside through setAccessToken and read by every WEIXIN_URL request. Until it is
     * set, string concatenation writes the text "null" into those URLs.
     */
    private String accessToken;
    /**
     * Host part of every direct URL. checkSameWifi, setGatewayIp, setDhcpd and the fallback in
     * getMainInfo write it. It has no access modifier, so code in the same package can also assign
     * it directly.
     */
    String gatewayIp ;



    /**
     * Lazy-holder idiom: the JVM initialises this nested class only when getInstance() first
     * touches it, so exactly one RouterProtocol is created, and only on first use.
     */
    private static class InstanceHolder {
        private static RouterProtocol INSTANCE = new RouterProtocol();
    }

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private RouterProtocol() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    /**
     * Lets callers point direct requests at a chosen host without running the Wi-Fi check in
     * checkSameWifi.
     */
    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public static RouterProtocol getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Logs in with an id derived from the stored device id. The id is encrypted by CryptoUtils and
     * upper-cased, then passed to loginUser with a LoginResultCallback.
     */
    public static void loginWithDeviceId(Context context) {
        // String.valueOf turns the stored device id into text before encryption, so a numeric id
        // such as 42 becomes "42".
        String id = "" + String.valueOf(AppPreferences.getInstance().getDeviceId(context));
        String func_id = CryptoUtils.encrypt(id);
        String conver_id = null;
        // If CryptoUtils.encrypt returns null, conver_id stays null and loginUser appends the text
        // "null" as usrid.
        if (func_id != null) {
            conver_id = func_id.toUpperCase(Locale.getDefault());
        }
        // The service argument is null, so loginUser's condition is always true here and the login
        // always goes out as a direct HTTP GET to gatewayIp.
        getInstance().loginUser(conver_id, null, new LoginResultCallback());
    }



    /**
     * Probes whether the phone can reach the router directly. It stores the gateway address
     * reported by AppUtils and sends a device_check query to it. What happens to the same-Wi-Fi
     * flag after a reply is left to DeviceCheckHandler, which receives this instance, the device
     * id, the context and the callback.
     */
    public void checkSameWifi(Context context, final int deviceId,
                              final ResultCallback callback) {
        LogUtil.d("start checkIfInSame");
        // Overwrites the shared field on every call, so a later direct request from any method
        // targets the address found here, including null when none is found.
        gatewayIp = AppUtils.getGatewayIp(context);
        if(gatewayIp!=null){
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=system&opt=device_check&function=get";
            FileDownloader.get(cmdName, new DeviceCheckHandler(this, deviceId, context,
                    callback));
        }else {
            LogUtil.d("proto", "Not the same wifi");
            // With no gateway there is no direct route. Clearing the flag sends every later
            // flag-checking call through MainService instead, and the callback given here is not
            // invoked on this path.
            AppPreferences.getInstance().setAdShown(false);
        }
    }

    //登录
    public void loginUser(String id,final MainService service, final ResultCallback callback) {
        // A missing service forces the direct route even when the flag is false, because there
        // would be nothing to relay through.
        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String url="http://" + gatewayIp
                    + "/protocol.csp?fname=system&opt=login&function=set&usrid="
                    + id;
            FileDownloader.get(url, new LoginHandler(this, callback,
                    service));
        } else {
            LogUtil.d("proto", "no need to do ioos login");
            // The relay route needs no separate login here, so the callback gets result 0 with no
            // data straight away. The callback must be non-null because it is called
            // synchronously.
            callback.onResult(0, null);
        }
    }

    /**
     * Asks the router to reset to default settings. On the relay route the service is dereferenced
     * without a null check, so callers must pass a non-null MainService whenever the flag is
     * false.
     */
    public void getSettingDefault(int deviceId, MainService service,
                                  final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=system&opt=setting&action=default&function=set";
            FileDownloader.get(cmdName, new ResetDefaultHandler(this, callback));
        } else {
            String cmdName = "POST /protocol.csp?fname=system&opt=setting&action=default&function=set";
            service.sendCommand(deviceId, cmdName, callback, 1);
        }
    }

    /**
     * Same route choice and service precondition as getSettingDefault, but sends the reboot
     * action. Both use relay code 1.
     */
    public void rebootDevice(int deviceId, MainService service,
                             final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=system&opt=setting&action=reboot&function=set";
            FileDownloader.get(cmdName, new RebootHandler(this, callback));
        } else {
            String cmdName = "POST /protocol.csp?fname=system&opt=setting&action=reboot&function=set";
            service.sendCommand(deviceId, cmdName, callback, 1);
        }
    }

    /**
     * Reads WAN information with a 30000 ms (30 s) timeout on the direct route. As in loginUser, a
     * null service forces the direct route even when the flag is false.
     */
    public void getWanInfo(int deviceId, MainService service,
                           final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wan_info&function=get";
            FileDownloader.getWithTimeout(cmdName, new WanInfoHandler(this, callback), 30000);
        } else {
            String cmdName = "POST /protocol.csp?fname=net&opt=wan_info&function=get";
            service.sendCommand(deviceId, cmdName, callback, 3);
        }
    }

    /**
     * Same query as getWanInfo, with a different handler. If the flag is false and service is
     * null, nothing is sent and the callback is never called.
     */
    public void getWanInfoDirect(int deviceId, MainService service,
                                 final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wan_info&function=get";
            FileDownloader.getWithTimeout(cmdName, new WanInfoDirectHandler(this, callback), 30000);
        } else {
            if (service != null) {
                String cmdName = "POST /protocol.csp?fname=net&opt=wan_info&function=get";
                service.sendCommand(deviceId, cmdName, callback, 3);
            }
        }
    }

    //返回宽带账户


    public void getWanAccount(Context context, int deviceId,
                              MainService service, final ResultCallback callback) {
        // The context parameter is not used. With the flag false and no service, the request is
        // silently dropped and the callback is not invoked.
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wan_account&function=get";
            FileDownloader.get(cmdName, new WanAccountHandler(this, callback));
        } else {
            if (service != null) {
                String cmdName = "POST /protocol.csp?fname=net&opt=wan_account&function=get";
                service.sendCommand(deviceId, cmdName, callback, 4);
            }
        }


    }

    public void setWanAccount(int deviceId, MainService service,
                              String username, String password,
                              final ResultCallback callback) {
        // Android's Uri.encode takes a set of characters to leave unescaped as its second
        // argument, not a charset name. Letters, digits and '-' are already left alone, so passing
        // "UTF-8" keeps the default escaping of spaces, '&', '=' and non-ASCII text.
        String cmdName = "protocol.csp?fname=net&opt=wan_account&function=set&account="
                + Uri.encode(username, "UTF-8") + "&passwd=" + Uri.encode(password, "UTF-8");
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("TRACE IS SAME WIFI");
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName,
                    new SetWanAccountHandler(this, callback));

        } else {
            if (service != null) {
                cmdName = "POST /" + cmdName;
                service.sendCommand(deviceId, cmdName, callback, 5);
            }
        }
    }


    /**
     * Unlike most getters, this one reports failure explicitly: with the flag false and no
     * service, the callback receives -1 and null.
     */
    public void getWanAccountActive(int deviceId, MainService service, final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=net&opt=wan_account_active&function=get";
            FileDownloader.get(cmdName, new WanAccountActiveHandler(this,
                    callback));
        } else {
            String cmdName = "protocol.csp?fname=net&opt=wan_account_active&function=get";
            if (service != null) {
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 6);
            } else {
                callback.onResult(-1, null);
            }

        }

    }


    /**
     * Always sends active=1; this class has no variant that sends a different value. A missing
     * service on the relay route yields -1, as in getWanAccountActive.
     */
    public void setWanAccountActive(int deviceId, MainService service, final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=net&opt=wan_account_active&function=set&active=1";
            FileDownloader.get(cmdName, new SetWanAccountActiveHandler(this, callback));
        } else {
            String cmdName = "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1";
            if (service != null) {
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 7);
            } else {
                callback.onResult(-1, null);
            }

        }

    }

    //返回WiFi信息

    public void getWifiAp(int deviceId, MainService service,
                          final ResultCallback callback) {
        // Reads the Wi-Fi access point settings. Code 8 is shared with getWifiApDirect, and a
        // missing service on the relay route drops the request without calling the callback.
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wifi_ap&function=get";
            FileDownloader.get(cmdName, new WifiApHandler(this, callback));
        } else {
            if (service != null) {
                String cmdName = "protocol.csp?fname=net&opt=wifi_ap&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 8);
            }

        }

    }

    /**
     * Identical query and relay code to getWifiAp; only the handler used on the direct route
     * differs.
     */
    public void getWifiApDirect(int deviceId, MainService service,
                                final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wifi_ap&function=get";
            FileDownloader.get(cmdName, new WifiApDirectHandler(this, callback));
        } else {
            if (service != null) {
                String cmdName = "protocol.csp?fname=net&opt=wifi_ap&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 8);
            }

        }

    }

    //修改Wifi账号和密码

    public void setWifiAp(int deviceId, MainService mService, String username,
                          String password, final ResultCallback callback) {
        // ssid and passwd are URL-escaped, so a password such as "a&b=c" reaches the router as one
        // value instead of breaking the query into extra parameters.
        String cmdName = "protocol.csp?fname=net&opt=wifi_ap&function=set&ssid="
                + Uri.encode((username), "UTF-8") + "&passwd="
                + Uri.encode((password), "UTF-8");
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName,
                    new SetWifiApHandler(this, callback));

        } else {
            cmdName = "POST /" + cmdName;
            // No null check here: when the flag is false the caller must supply mService, or this
            // line throws.
            mService.sendCommand(deviceId, cmdName, callback, 9);
        }
    }

    /**
     * Extended form of setWifiAp that also sends hidden, channel and country values. Those ints
     * are appended as decimal text without escaping; only the SSID and password are encoded.
     */
    public void setWifiApFull(int deviceId, MainService mService, String username,
                              String password, int hidden, int channel, int channel5g, int country, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wifi_ap&function=set&ssid="
                + Uri.encode((username), "UTF-8") + "&passwd="
                + Uri.encode((password), "UTF-8") + "&hidden=" + hidden + "&channel="
                + channel + "" + channel5g + "&country=" + country;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName,
                    new SetWifiApFullHandler(this, callback));

        } else {
            cmdName = "POST /" + cmdName;
            mService.sendCommand(deviceId, cmdName, callback, 9);
        }
    }

    //返回Dhcpd信息

    public void getDhcpd(int deviceId, MainService service,
                         final ResultCallback callback) {
        // Reads the DHCP server settings. On the relay route a missing service drops the request
        // without calling the callback.
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("SAME WIFI");
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=dhcpd&function=get";
            FileDownloader.get(cmdName, new DhcpdHandler(this, callback));
        } else {
            LogUtil.d("NOT SAME WIFI");
            if (service != null) {
                String cmdName = "protocol.csp?fname=net&opt=dhcpd&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 10);
            }

        }

    }

    //修改Dhcpd信息


    public void setDhcpd(int deviceId, MainService mService, String start,
                         String end, String gateway, String mask, final ResultCallback callback) {
        // start, end, gateway and mask are inserted as given, without escaping. action=1 is fixed
        // for every call.
        String cmdName = "protocol.csp?fname=net&opt=dhcpd&function=set&action=1&start="
                + start + "&end=" + end + "" + gateway + "&mask=" + mask;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName,
                    new SetDhcpdHandler(this, callback));
            // The URL on the line above was built with the old gatewayIp before this assignment,
            // so the change request still reaches the current address, while every later direct
            // request goes to the new gateway. The relay route leaves gatewayIp unchanged.
            this.gatewayIp = gateway;
        } else {
            cmdName = "POST /" + cmdName;
            mService.sendCommand(deviceId, cmdName, callback, 11);
        }
    }

    //返回设备网络信息
    public void getMainInfo(final int deviceId, MainService service,
                            final ResultCallback callback) {
        // Fallback for a gateway that was never set, or that was stored as the literal text
        // "null". ServerConfig.ROUTER_HOST is used when present, otherwise a built-in default
        // address.
        if (gatewayIp == null || gatewayIp.equals("null")) {
            gatewayIp = ServerConfig.ROUTER_HOST != null ? ServerConfig.ROUTER_HOST : "10.9.9.1";
        }
        LogUtil.d("TRACE URL", "http://" + gatewayIp
                + "/protocol.csp?fname=system&opt=main&function=get&login=1");
        // Only the direct query carries login=1; the relayed query omits it. Both routes share
        // relay code 12 with getMainInfoLogin.
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("trace http");
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=system&opt=main&function=get&login=1";
            FileDownloader.get(cmdName, new MainInfoHandler(this, callback));
        } else {
            LogUtil.d("trace false");
            if (service != null) {
                String cmdName = "protocol.csp?fname=system&opt=main&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 12);
            } else {
                // With the flag false and no service, only a log line is written and the callback
                // is never invoked.
                LogUtil.d("trace ==null");
            }

        }
    }

    /**
     * Same query as getMainInfo, but without the gateway fallback, so it relies on gatewayIp
     * already being set. It uses a login-specific handler on the direct route.
     */
    public void getMainInfoLogin(final int deviceId, MainService service,
                                 final ResultCallback callback) {
        LogUtil.d("proto", "----------getMain---mIsInSameWifiappinf = "
                + AppPreferences.getInstance().isAdShown());
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp
                            + "/protocol.csp?fname=system&opt=main&function=get&login=1",
                    new MainInfoLoginHandler(this, callback));
        } else {
            if (service != null) {
                String cmdName = "protocol.csp?fname=system&opt=main&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 12);
            }

        }
    }

    /**
     * Static fetch that does not touch the router. The URL is the stored app-info base URL with
     * oemGapId appended as decimal text, so a base ending in "id=" and an oemGapId of 7 give
     * "...id=7".
     */
    public static void fetchDeviceInfo(final long oemGapId, final BelraLioApplication mApp,
                                       final Context mContext) {

        String url = AppPreferences.getInstance().getAppInfUrl(
                mApp.getApplicationContext()) + oemGapId;
        FileDownloader.get(url, new DeviceInfoHandler(mApp, oemGapId, mContext));
    }

    /**
     * Reads the rule table for one MAC. When startTime is null the query ends in a trailing "&".
     * The relay route requires a non-null service.
     */
    public void getRuleTable(int deviceId, MainService service, String mac, String startTime, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=rule_table&function=get&mac=" + mac + "&" + (startTime == null ? "" : "" + startTime);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new RuleTableHandler(this, callback));
        } else {
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 13);
        }
    }

    /**
     * Reads firmware status. Code 14 is shared with getFirmStatusDirect; a null service on the
     * relay route drops the request.
     */
    public void getFirmStatus(int deviceId, MainService service, final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=system&opt=firmstatus&function=get";
            LogUtil.d(cmdName);
            FileDownloader.get(cmdName, new FirmStatusHandler(this,
                    callback));
        } else {
            if (service != null) {
                String cmdName = "protocol.csp?fname=system&opt=firmstatus&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 14);
            }

        }

    }

    /**
     * Same request as getFirmStatus, except for the handler used on the direct route.
     */
    public void getFirmStatusDirect(int deviceId, MainService service, final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=system&opt=firmstatus&function=get";
            LogUtil.d(cmdName);
            FileDownloader.get(cmdName, new FirmStatusDirectHandler(this,
                    callback));
        } else {
            if (service != null) {
                String cmdName = "protocol.csp?fname=system&opt=firmstatus&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 14);
            }

        }

    }


    /**
     * Sends the firmstatus set command with flag=get. The relay route needs a non-null service,
     * because there is no null check.
     */
    public void setFirmFlag(int deviceId, MainService service, final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=system&opt=firmstatus&function=set&flag=get";
            FileDownloader.get(cmdName, new FirmFlagHandler(this,
                    callback));
        } else {
            String cmdName = "protocol.csp?fname=system&opt=firmstatus&function=set&flag=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 15);
        }

    }

    /**
     * Starts the firmware upgrade command on the router. The relay route requires a non-null
     * service.
     */
    public void setFirmUp(int deviceId, MainService service, final ResultCallback callback) {
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=system&opt=firmup&function=set";
            FileDownloader.get(cmdName, new FirmUpHandler(this, callback));
        } else {
            String cmdName = "protocol.csp?fname=system&opt=firmup&function=set";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 16);
        }

    }

    /**
     * Always goes direct, whatever the same-Wi-Fi flag says, so gatewayIp must already hold a
     * reachable host.
     */
    public void getDeviceId(final ResultCallback callback) {
        String cmdName = "http://" + gatewayIp
                + "/protocol.csp?fname=system&opt=deviceid&function=get";
        LogUtil.d("proto", cmdName);
        FileDownloader.get(cmdName, new DeviceIdHandler(this, callback));
    }

    /**
     * The isText parameter is never read. The nickname is URL-escaped but the MAC is inserted as
     * given. The relay route requires a non-null service.
     */
    public void setTerminalName(int deviceId, MainService service, String mac, String name, final ResultCallback callback, boolean isText) {
        String cmdName = "protocol.csp?fname=net&opt=host_nick&function=set&nick=" + Uri.encode((name), "UTF-8") + "&mac=" + mac;
        LogUtil.d("proto", "setTerminalName command=" + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new TerminalNameHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 19);
        }
    }

    /**
     * The path is the MAC text followed by "&act=host". Relay code 38 is shared with getHostApp,
     * and a null service drops the request.
     */
    public void setHostAct(int deviceId, MainService service, String mac, final ResultCallback callback) {
        String cmdName = "" + mac + "&act=host";
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostActHandler(this, callback));
        } else {
            if (service != null) {
                cmdName = "POST /" + cmdName;
                service.sendCommand(deviceId, cmdName, callback, 38);
            }
        }
    }

    /**
     * The path is the id followed by "&num=" and the count. The relay route uses code 47 and needs
     * a non-null service.
     */
    public void setHostNum(int deviceId, MainService service, int id, int num, final ResultCallback callback) {
        String cmdName = "" + id + "&num=" + num;
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostNumHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 47);
        }
    }


    public void sendRawCommand(int deviceId, MainService service, String url, final ResultCallback callback) {
        String cmdName = "" + url;
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new RawCommandHandler(this, callback));
        } else {
            if (service != null) {
                cmdName = "POST /" + cmdName;
                service.sendCommand(deviceId, cmdName, callback, 46);
            }
        }
    }

    /**
     * act true adds a named URL, with name and url escaped; act false sends act=del with no name
     * or url. An index of -1 adds nothing for the index. Relay code 46 is shared with
     * sendRawCommand.
     */
    public void setHostStudyUrl(int deviceId, MainService service, String mac, boolean act, int index, String name, String url, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=host_study_url&function=set&mac=" + mac + (index == -1 ? "" : "" + index) + (act ? "&act=add&name=" + Uri.encode((name), "utf-8") + "&url=" + Uri.encode(url) : "&act=del");
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostStudyUrlHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 46);
        }
    }

    public void getHostApp(int deviceId, MainService service, String mac, String id, final ResultCallback callback) {
        // A null id leaves the query ending in "&" with no appid parameter. ver=1 and act=app are
        // always sent.
        String cmdName = "protocol.csp?fname=net&opt=host_app&function=get&ver=1&mac=" + mac + "&" + "act=app" + "&" + (id == null ? "" : "appid=" + id);
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostAppHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 38);
        }
    }


    /**
     * Reads virtual-AP settings. The log line also records the gateway in use, which helps when
     * direct calls fail. A null service drops the relayed request.
     */
    public void getWifiVap(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wifi_vap&function=get";
        LogUtil.d("proto", "command = " + cmdName + " mGatewayIp:" + gatewayIp);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new WifiVapHandler(this, callback));
        } else {
            if (service != null) {
                cmdName = "POST /" + cmdName;
                service.sendCommand(deviceId, cmdName, callback, 50);
            }
        }
    }


    /**
     * Lists hosts attached to the virtual AP. The relay route requires a non-null service and uses
     * code 51, shared with setVapHost.
     */
    public void getVapHost(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=vap_host&function=get";
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new VapHostHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 51);
        }
    }

    /**
     * Adds or removes a MAC on the virtual AP. The MAC is upper-cased with the default locale
     * first, so "aa:bb" is sent as "AA:BB". A null mac throws before anything is sent.
     */
    public void setVapHost(int deviceId, MainService service, boolean isAdd, String mac,
                  final ResultCallback callback) {
        String newMac = mac.toUpperCase();
        String cmdName = "protocol.csp?fname=net&opt=vap_host&function=set&mac=" + newMac + "" + "&" + "action=" + (isAdd ? "add" : "del");
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new SetVapHostHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 51);
        }
    }


    /**
     * isEnable true sends enable=1 and false sends enable=0. Relay code 50 is shared with
     * getWifiVap and setWechatVap.
     */
    public void setWifiVap(int deviceId, MainService service, boolean isEnable,
                  final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=" + (isEnable ? "1" : "0");
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("proto", "same wifi");
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new SetWifiVapHandler(this, callback));
        } else {
            LogUtil.d("proto", "same  else wifi");
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 50);
        }
    }


    /**
     * isEnable true removes the MAC from the blacklist (act=del) and false adds it (act=add), so
     * enabling the host means taking it off the list.
     */
    public void setHostBlack(int deviceId, MainService service, String macStr, boolean isEnable, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=host_black&function=set&mac=" + macStr + "&" + "act=" + (isEnable ? "del" : "add");
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostBlackHandler(this, callback));
        } else {
            if (service != null) {
                cmdName = "POST /" + cmdName;
                service.sendCommand(deviceId, cmdName, callback, 48);
            }
        }
    }

    /**
     * Raw-path counterpart of setHostBlack, sharing relay code 48. Unlike setHostBlack, it has no
     * null check on the relay route.
     */
    public void sendBlackCommand(int deviceId, MainService service, String url, final ResultCallback callback) {
        String cmdName = "" + url;
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new BlackCommandHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 48);
        }
    }


    /**
     * The path is the MAC text followed by "&speed=" and the value. Code 40 is shared with
     * setHostSpeedLimit.
     */
    public void setHostSpeed(int deviceId, MainService service, String macStr, int speed, final ResultCallback callback) {
        String cmdName = "" + macStr + "&speed=" + speed;
        LogUtil.d("proto", "command = " + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostSpeedHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 40);
        }
    }

    /**
     * Sends both limits: download goes to speed and upload to up_speed, so 512 and 128 append
     * "&speed=512&up_speed=128".
     */
    public void setHostSpeedLimit(int deviceId, MainService service, String macStr, int download, int upload,
                  final ResultCallback callback) {
        String cmdName = "" + macStr + "&speed=" + download + "&up_speed=" + upload;
        LogUtil.d("proto", "command = " + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostSpeedLimitHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 40);
        }
    }

    public void setTerminalTime(int deviceId, MainService service, String macStr, int startTimes, String weekTimes,
                  String beginTime, String beginMin, String endTime, String endMin, final ResultCallback callback) {
        // When weekTimes is non-null, the week and the begin and end hour/minute strings are
        // appended and startTimes is ignored. When weekTimes is null, only startTimes is appended.
        String cmdName = "protocol.csp?fname=net&opt=host_lt&function=set&mac=" + macStr + (weekTimes != null ? "" + weekTimes + "" + beginTime + "" + beginMin + "" + endTime + "" + endMin : "" + startTimes);
        LogUtil.d("proto", "command = " + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new TerminalTimeHandler(this, callback));
        } else {
            LogUtil.d("proto", "setTerminalTime  sendData = POST /" + cmdName);
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 42);
        }
    }


    /**
     * act true sends act=del and false sends act=add for the given appid. This is the opposite
     * mapping to setAppWhite.
     */
    public void setAppBlack(int deviceId, MainService service, String macStr, String id, boolean act, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=app_black&function=set&mac=" + macStr + "&" + "act=" + (act ? "del" : "add") + "&" + "appid=" + id;
        LogUtil.d("proto", "command = " + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new AppBlackHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 43);
        }
    }


    /**
     * act true sends act=add and false sends act=del, so the same boolean means add here but
     * delete in setAppBlack.
     */
    public void setAppWhite(int deviceId, MainService service, String macStr, String id, boolean act, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=app_white&function=set&mac=" + macStr + "&" + "act=" + (act ? "add" : "del") + "&" + "appid=" + id;
        LogUtil.d("proto", "command = " + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new AppWhiteHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 45);
        }
    }


    public void setAppTime(int deviceId, MainService service, String macStr, String appId, boolean act, String startTimes,
                  String beginTime, String beginMin, String endTime, final ResultCallback callback) {
        // When act is false the query carries act=off and no time fields. When act is true,
        // startTimes and the begin and end values follow the appid.
        String cmdName = "protocol.csp?fname=net&opt=app_lt&function=set&mac=" + macStr + "&" + "act=" + (act ? "" : "off") + "&" + "appid=" + appId + (act ? "" + startTimes + "" + beginTime + "" + beginMin + "" + endTime : "");
        LogUtil.d("proto", "command = " + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new AppTimeHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 41);
        }


    }


    /**
     * The times argument is sent as the mode value. Relay code 39 is used only by this method in
     * this class.
     */
    public void setHostMode(int deviceId, MainService service, String macStr, int times, final ResultCallback callback) {
        String cmdName = "" + macStr + "&mode=" + times;
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostModeHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 39);
        }
    }

    public void setHostLm(int deviceId, MainService service, String macStr, int speed, boolean isAdd,
                  final ResultCallback callback) {
        // The speed argument is sent as the mid parameter, and isAdd chooses act=add or act=del.
        String cmdName = "protocol.csp?fname=net&opt=host_lm&function=set&mac=" + macStr + "&" + "mid=" + speed + "&" + "act=" + (isAdd ? "add" : "del");
        LogUtil.d("proto", "command = " + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new HostLmHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 44);
        }
    }

    public void addRuleTimer(int deviceId, MainService service, String macStr, String protocol, boolean isActDel, String startTimes,
                  String endTime, final ResultCallback callback) {
        // isActDel true sends repeat=0 and false sends repeat=1. A null protocol leaves the query
        // ending in "&". flag=add is fixed; deleteRuleTimer sends flag=del.
        String cmdName = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add&mac=" + macStr + "&" + "repeat=" + (isActDel ? "0" : "1") + "&" + "time_start=" + startTimes + "&" + "time_end=" + endTime + "&" + (protocol == null ? "" : "" + protocol);
        LogUtil.d("proto", "command=" + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new AddRuleTimerHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 21);
        }

    }

    public void deleteRuleTimer(int deviceId, MainService service, String macStr, String protocol,
                  final ResultCallback callback) {
        // Removes the timer rule for the MAC. It shares relay code 21 with addRuleTimer and
        // requires a non-null service on the relay route.
        String cmdName = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del&mac=" + macStr + "&" + (protocol == null ? "" : "" + protocol);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new DeleteRuleTimerHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 21);
        }
    }

    public void setRuleRestrict(int deviceId, MainService service, String macStr, String protocol, String download,
                  final ResultCallback callback) {
        // Sets a download cap with restrictflag=1; cancelRuleRestrict sends restrictflag=0 for the
        // same MAC. download is inserted as given.
        String cmdName = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1&mac=" + macStr + "&" + "max_down_speed=" + download + "&" + (protocol == null ? "" : "" + protocol);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new RuleRestrictHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 23);
        }
    }

    //取消主机限速
    public void cancelRuleRestrict(int deviceId, MainService service, String macStr, String protocol,
                  final ResultCallback callback) {


        // Clears the cap set by setRuleRestrict. Both share relay code 23, and this one has no
        // null check on service.
        String cmdName = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0&mac=" + macStr + "&" + (protocol == null ? "" : "" + protocol);
        LogUtil.d("proto", "command=" + cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new CancelRuleRestrictHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 23);
        }
    }

    //获取安全设置
    public void getRuleSecurity(int deviceId, MainService service, final ResultCallback callback) {
        // Reads the security setting. Relay code 25 is used only here, and service must be
        // non-null when the flag is false.
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=net&opt=rule_table_security&function=get";
            FileDownloader.get(cmdName, new RuleSecurityHandler(this, callback));
        } else {
            String cmdName = "protocol.csp?fname=net&opt=rule_table_security&function=get";
            LogUtil.d("proto", "command = " + cmdName);
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 25);
        }
    }

    //开启安全设置
    public void enableRuleSecurity(int deviceId, MainService service, final ResultCallback callback) {
        // enableRuleSecurity sends the parameter value 1 and disableRuleSecurity sends 0. Both
        // share relay code 26.
        String cmdName = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1";
        LogUtil.d("proto", "command=" + cmdName);

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new EnableRuleSecurityHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 26);
        }
    }

    //关闭安全设置
    public void disableRuleSecurity(int deviceId, MainService service, final ResultCallback callback) {
        // Direct and relay strings are written out in full here rather than derived from one path,
        // so any edit to the query must be made in both.
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp + "/protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0";
            FileDownloader.get(cmdName, new DisableRuleSecurityHandler(this, callback));
        } else {
            String cmdName = "POST /protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0";
            service.sendCommand(deviceId, cmdName, callback, 26);
        }
    }


    /**
     * The path is the MAC text as given. Code 29 is shared with clearHostRule, which differs only
     * in using PassThroughCallback on the direct route.
     */
    public void applyHostRule(int deviceId, MainService service, String macStr, final ResultCallback callback) {
        String cmdName = "" + macStr;

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new ApplyHostRuleHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 29);
        }


    }


    /**
     * Relay code 29 is shared with applyHostRule, and a non-null service is required when the flag
     * is false.
     */
    public void clearHostRule(int deviceId, MainService service, String macStr, final ResultCallback callback) {
        String cmdName = "" + macStr;
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 29);
        }
    }


    /**
     * The first int becomes the command text and the second is passed to sendCommand as the device
     * id, so argument order matters.
     */
    public void setChannel(int channel, int requestId, MainService service, final ResultCallback callback) {
        String cmdName = "" + channel;

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(requestId, cmdName, callback, 30);
        }
    }

    /**
     * Reads the 2.4 GHz channel. The relay route shares code 30 with setChannel.
     */
    public void getChannel(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=channel&function=get";

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 30);
        }

    }

    /**
     * 5 GHz counterpart of setChannel. requestId is again used as the device id, and the relay
     * code is 80.
     */
    public void setChannel5g(int channel, int requestId, MainService service, final ResultCallback callback) {
        String cmdName = "" + channel;

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;

            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(requestId, cmdName, callback, 80);
        }
    }

    /**
     * 5 GHz counterpart of getChannel, sharing relay code 80 with setChannel5g.
     */
    public void getChannel5g(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=channel_5g&function=get";
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;

            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 80);
        }
    }

    //获取测速
    public void getTestSpeed(int deviceId, MainService service, final ResultCallback callback) {

        // Reads the speed-test state. getTestSpeed and setTestSpeed share relay code 31 and both
        // need a non-null service on the relay route.
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=testspeed&function=get";
            FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=testspeed&function=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 31);
        }

    }

    /**
     * Starts or triggers the speed test with function=set. stopTestSpeed sends act=off through a
     * different code.
     */
    public void setTestSpeed(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=testspeed&function=set";
            FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=testspeed&function=set";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 31);
        }

    }

    //直连WiFi获取WAN状态
    public void getWanStatus(int deviceId, final ResultCallback callback) {
        // Only the direct route is implemented. With the flag false, an error is logged, nothing
        // is sent and the callback never fires. deviceId is unused.
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wan_status&function=get";
            FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
        } else {
            Log.e("proto", "only direct wifi is allowed111");
        }
    }

    public void setWispConfig(int deviceId, MainService service, int type, String mac, String channel, String pwd, String name,
                  int checkPppoe, final ResultCallback callback) {
        // The parameters map to query fields by position, not by name: mac to mac, type to mode,
        // channel to ssid, name to security, pwd to key and checkPppoe to channel. The ssid,
        // security and key values are URL-escaped.
        String cmdName = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac
                + "&mode=" + type + "&ssid=" + Uri.encode(channel, "UTF-8") + "&security=" + Uri.encode(name, "UTF-8")
                + "&key=" + Uri.encode(pwd, "UTF-8") + "&channel=" + checkPppoe;
        // A null service forces the direct route even when the flag is false, so the inner null
        // check below is always true when reached.
        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String cmdName2 = "http://" + gatewayIp
                    + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));

        } else {
            if (service != null) {
                cmdName = "POST /" + cmdName;
                service.sendCommand(deviceId, cmdName, callback, 37);
            }

        }
    }

    /**
     * Always sends mode=2 with the escaped user name and password. The type argument is not read.
     * A null service forces the direct route.
     */
    public void setPppoe(int deviceId, MainService service, int type, String mac, String username, String passwd, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac
                + "&mode=2&user=" + Uri.encode(username, "UTF-8") + "&passwd=" + Uri.encode(passwd, "UTF-8");

        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String cmdName2 = "http://" + gatewayIp
                    + "/" + cmdName;
            FileDownloader.get(cmdName2, new PppoeHandler(this, callback));

        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 37);
        }

    }

    /**
     * Same query as setPppoe but always sent directly, whatever the flag or service. deviceId,
     * service and type are unused.
     */
    public void setPppoeDirect(int deviceId, MainService service, int type, String mac, String username,
                  String passwd, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac
                + "&mode=2&user=" + Uri.encode(username, "UTF-8") + "&passwd=" + Uri.encode(passwd, "UTF-8");

        String cmdName2 = "http://" + gatewayIp
                + "/" + cmdName;
        FileDownloader.get(cmdName2, new PppoeDirectHandler(this, callback));
    }


    //自动获取Ip
    public void setDhcpMode(int deviceId, MainService service, int type, String mac,
                  final ResultCallback callback) {
        // The path is the MAC text followed by "&mode=1". Like the other WAN setters, a null
        // service forces the direct route.
        String cmdName = "" + mac + "&mode=1";
        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String cmdName2 = "http://" + gatewayIp
                    + "/" + cmdName;
            FileDownloader.get(cmdName2, new DhcpModeHandler(this, callback));

        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 37);
        }
    }

    /**
     * Always-direct twin of setDhcpMode. Only the handler differs, and deviceId, service and type
     * are unused.
     */
    public void setDhcpModeDirect(int deviceId, MainService service, int type, String mac,
                  final ResultCallback callback) {
        String cmdName = "" + mac + "&mode=1";

        String cmdName2 = "http://" + gatewayIp
                + "/" + cmdName;
        FileDownloader.get(cmdName2, new DhcpModeDirectHandler(this, callback));
    }


    //静态IP
    public void setStaticIp(int deviceId, MainService service, int type, String mac, String ip,
                  String netmask, String net, String dns, final ResultCallback callback) {
        // Sends mode=3 with ip, mask and dns inserted without escaping. type is unused, and a null
        // service forces the direct route.
        String cmdName = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac
                + "&mode=3&ip=" + ip + "&mask=" + netmask + "" + net + "&dns=" + dns;

        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String cmdName2 = "http://" + gatewayIp
                    + "/" + cmdName;
            FileDownloader.get(cmdName2, new StaticIpHandler(this, callback));

        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 37);
        }

    }

    /**
     * Same URL as setStaticIp; only the direct-route handler differs, so both produce identical
     * router commands.
     */
    public void setStaticIpConfig(int deviceId, MainService service, int type, String mac, String ip,
                  String netmask, String net, String dns, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wan_conf&function=set&mac=" + mac
                + "&mode=3&ip=" + ip + "&mask=" + netmask + "" + net + "&dns=" + dns;
        if (AppPreferences.getInstance().isAdShown() || service == null) {
            String cmdName2 = "http://" + gatewayIp
                    + "/" + cmdName;
            FileDownloader.get(cmdName2, new StaticIpConfigHandler(this, callback));

        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 37);
        }
    }

    //检测wan类型
    public void checkWanDetect(final ResultCallback callback) {
        // Direct-only, like getWanStatus. With the flag false, an error is logged and the callback
        // is never invoked.
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("trace  misinsamewifi"
                    + AppPreferences.getInstance().isAdShown());
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wan_detect&function=get";
            LogUtil.d(cmdName);
            FileDownloader.get(cmdName, new WanDetectHandler(this, callback));
        } else {
            Log.e("proto", "only direct wifi is allowed222");
        }
    }

    //获取联网方式
    public void getWanConfigPlain(final ResultCallback callback) {
        // Always direct and takes no route decision, so gatewayIp must be set. It issues the same
        // wan_conf query as getWanConfig with its own handler.
        String cmdName = "http://" + gatewayIp
                + "/protocol.csp?fname=net&opt=wan_conf&function=get";
        FileDownloader.get(cmdName, new WanConfigPlainHandler(this, callback));
    }

    //获取联网方式
    public void getWanConfig(int deviceId, MainService service, final ResultCallback callback) {
        // deviceId and service are accepted but unused. The request always goes directly to
        // gatewayIp.
        String cmdName = "http://" + gatewayIp
                + "/protocol.csp?fname=net&opt=wan_conf&function=get";
        FileDownloader.get(cmdName, new WanConfigHandler(this, callback));
    }

    //直连或经服务获取联网方式
    public void getWanConfigDirect(int deviceId, MainService service, final ResultCallback callback) {
        // The route-aware version of the wan_conf read. The relay route uses code 36 and requires
        // a non-null service.
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wan_conf&function=get";
            FileDownloader.get(cmdName, new WanConfigDirectHandler(this, callback));
        } else {
            String cmdName = "protocol.csp?fname=net&opt=wan_conf&function=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 36);
        }
    }


    /**
     * Lists the 2.4 GHz access points in range. Relay code 33; getApList5g is the 5 GHz
     * counterpart with code 331.
     */
    public void getApList(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=ap_list&function=get";
            FileDownloader.get(cmdName, new ApListHandler(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=ap_list&function=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 33);
        }
    }

    /**
     * Reads QoS settings. Relay code 34 is shared with setQos, and both require a non-null service
     * on the relay route.
     */
    public void getQos(int deviceId, MainService service, final ResultCallback callback) {
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=qos&function=get";
            FileDownloader.get(cmdName, new QosHandler(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=qos&function=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 34);
        }
    }

    public void setQos(int requestId, int enable, int up, int down, MainService service,
                  final ResultCallback callback) {
        // The up value comes first, followed by "&down=" and "&enable=", so up 1000, down 2000 and
        // enable 1 end in "1000&down=2000&enable=1".
        String cmdName = "" + up + "&down=" + down + "&enable=" + enable;

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new SetQosHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(requestId, cmdName, callback, 34);
        }

    }


    /**
     * Reads the transmit rate. Relay code 35 is shared with setTxRate, and requestId serves as the
     * device id.
     */
    public void getTxRate(int requestId, MainService service, final ResultCallback callback) {
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=txrate&function=get";
            FileDownloader.get(cmdName, new TxRateHandler(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=txrate&function=get";
            service.sendCommand(requestId, "POST /" + cmdName, callback, 35);
        }
    }

    /**
     * The path is only the rate as decimal text. requestId is passed to sendCommand as the device
     * id.
     */
    public void setTxRate(int requestId, MainService service, int rate, final ResultCallback callback) {
        String cmdName = "" + rate;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new SetTxRateHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(requestId, cmdName, callback, 35);
        }
    }


    public void setWifiTimer(MainService service, Boolean isOpenWifi, boolean timeOn, String week, String startHour,
                  String startMinute, String endHour, String endMinute, final ResultCallback callback) {
        // Booleans become "1"/"0" before formatting, so open Wi-Fi with the timer off gives
        // enable=1&time_on=0. A null isOpenWifi throws while unboxing. The week and time strings
        // are inserted as given.
        String cmdName = String.format("protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s",
                isOpenWifi ? "1" : "0", timeOn ? "1" : "0", week, startHour, startMinute, endHour, endMinute);

        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("set net wifi off_http");
            LogUtil.d("http://" + gatewayIp + "/" + cmdName);
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new SetWifiTimerHandler(this, callback));
        } else {
            LogUtil.d("set net wifi off_tcp");
            // This method takes no device id; the relay route reads it from AppPreferences using
            // the service as the context.
            service.sendCommand(AppPreferences.getInstance().getDeviceId(service), "POST /" + cmdName, callback, 52);
        }


    }


    /**
     * Reads the 2.4 GHz Wi-Fi timer using relay code 52, shared with setWifiTimer. The device id
     * comes from preferences.
     */
    public void getWifiTimer(MainService service, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wifi_lt&function=get";

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new WifiTimerHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(AppPreferences.getInstance().getDeviceId(service), cmdName, callback, 52);
        }
    }


    public void setHostPic(String mac, String url, MainService service, final ResultCallback callback) {
        // mac and url go into the query through String.format without escaping, so a url that
        // contains '&' adds extra parameters.
        String cmdName = String.format("protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s", mac, url);
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(AppPreferences.getInstance().getDeviceId(service), cmdName, callback, 53);
        }
    }


    /**
     * Picks a command path from type and sends it by the usual route, using relay code 54 and the
     * stored device id. The relay route requires a non-null service.
     */
    public void requestByType(MainService service, final ResultCallback callback,
                  int type) {
        String cmdName = null;
        switch (type) {
            case 0:
                cmdName = "";
                break;
            case 1:
                cmdName = "";
                break;
            case 2:
                cmdName = "";
                break;
            default:
                break;
        }
        LogUtil.d(cmdName);
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                    + cmdName, new PassThroughCallback(this, callback));
        } else {
            int deviceId = AppPreferences.getInstance().getDeviceId(service);
            LogUtil.d(cmdName);
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 54);
        }
    }

    //是否开启分享


    public void setHostPush(MainService service, final ResultCallback callback,
                  boolean isShare, String mac) {
        // isShare false sends act=off. The relay route reads the device id from preferences and
        // uses code 55.
        String cmdName = String.format("protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s", mac, isShare ? "" : "off");

        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("trace data" + cmdName);
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName,
                    new PassThroughCallback(this, callback));
        } else {
            int deviceId = AppPreferences.getInstance().getDeviceId(service);
            LogUtil.d("trace data" + cmdName);
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 55);
        }
    }

    /**
     * Plain GET of any URL with the caller's AppInfoCallback. It takes no route decision and does
     * not use gatewayIp.
     */
    public void fetchUrl(String url, final AppInfoCallback listener) {
        FileDownloader.get(url, listener);
    }


    //关闭测速
    public void stopTestSpeed(MainService service, final ResultCallback callback) {

        // The direct route builds StopTestSpeedHandler without the callback, so the caller is
        // notified only on the relay route.
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                    + "protocol.csp?fname=net&opt=testspeed&function=get&act=off", new StopTestSpeedHandler(this));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                String cmdName = "protocol.csp?fname=net&opt=testspeed&function=get&act=off";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 56);
            }
        }
    }


    /**
     * Chooses the command path from isOn, then sends it directly or by relay code 57. The return
     * after the direct send only ends the method early.
     */
    public void setLedState(boolean isOn, MainService service, final ResultCallback callback) {
        String cmdName;
        if (isOn) {
            cmdName = "";
        } else {
            cmdName = "";
        }


        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                    + cmdName, new PassThroughCallback(this, callback));
            return;

        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 57);
            }
        }
    }


    //灯效辨别


    public void dumpLed(MainService service, final ResultCallback callback) {
        String cmdName;

        // Requests the LED state dump. It shares relay code 57 with setLedState and uses the
        // stored device id.
        cmdName = "protocol.csp?fname=system&opt=led&function=set&act=dump";

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
            return;

        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 57);
            }
        }
    }


    /**
     * Fetches ServerConfig.PING_URL with a 5000 ms timeout. Only exceptions thrown while starting
     * the request reach the catch, which calls onFailure.
     */
    public void pingBaidu(final AppInfoCallback callback) {
        try {
            FileDownloader.getWithTimeout(ServerConfig.PING_URL, callback, 5000);

        } catch (Exception e) {
            callback.onFailure();
            e.printStackTrace();
        }


    }


    //获取端口转发列表

    public void getPortForwards(String macString, MainService service, final ResultCallback callback) {

        // Lists port forwards for one MAC with act=dump. Relay code 58 is shared with
        // setPortForward.
        String cmdName = String.format("protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump", macString);

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
            return;

        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 58);
            }
        }
    }

    //设置端口转发


    public void setPortForward(String macString, MainService service, final ResultCallback callback, String act, int outport,
                  int toport, int protocol, int enable) {
        // The int arguments are turned into strings for the %s slots, so outport 8080, toport 80,
        // protocol 1 and enable 1 give out_port=8080&in_port=80&proto=1&enable=1.
        String cmdName = String.format("protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=%s&out_port=%s&in_port=%s&proto=%s&enable=%s",
                macString, act, "" + outport, "" + toport, "" + protocol, "" + enable);

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new PassThroughCallback(this, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 58);
            }
        }
    }


    //获取网址列表


    public void getInterceptUrls(MainService service, final ResultCallback callback) {

        // Reads the intercepted-URL list with act=dump. Relay code 59 is shared with both upload
        // methods.
        String cmdName = "protocol.csp?fname=net&opt=intercept_url_black&function=set&act=dump";

        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new PassThroughCallback(this, callback));
            return;

        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 59);
            }
        }
    }


    /**
     * Encodes every InterceptUrl entry as a numbered group of query parameters. It sends the whole
     * batch in one request, directly or by relay code 59. An empty list produces an empty
     * parameter string.
     */
    public void uploadInterceptUrls(MainService service, final ResultCallback callback, ArrayList<InterceptUrl> dates) {

        StringBuffer sb = new StringBuffer();
        InterceptUrl interceptUrl;

        for (int i = 0; i < dates.size(); i++) {
            interceptUrl = dates.get(i);
            //MAC地址每两位插入冒号
            StringBuffer mac = new StringBuffer();
            // Inserts a colon after every two characters, so "AABBCCDDEEFF" becomes
            // "AA:BB:CC:DD:EE:FF". Each step reads characters j and j+1, so the MAC must have an
            // even length, or the read of j+1 on the last step runs past the end.
            for (int j = 0; j < interceptUrl.getMac().length(); j = j + 2) {
                if (j == 0) {
                    // Each character is taken from the default-charset byte array and cast back to
                    // char. This keeps the text unchanged only for single-byte characters, such as
                    // the hex digits of a MAC.
                    mac.append((char) interceptUrl.getMac().getBytes()[j]);
                    mac.append((char) interceptUrl.getMac().getBytes()[j + 1]);
                } else {
                    mac.append(":");
                    mac.append((char) interceptUrl.getMac().getBytes()[j]);
                    mac.append((char) interceptUrl.getMac().getBytes()[j + 1]);
                }
            }
            // Parameter suffixes are 1-based, so the first entry yields mac_1, url_1 and so on,
            // and the third entry yields mac_3.
            sb.append("&mac_" + (i + 1) + "=" + mac.toString());
            sb.append("&url_" + (i + 1) + "=" + Uri.encode(interceptUrl.getUrl().replace("http://", ""), "UTF-8"));
            sb.append("&time_" + (i + 1) + "=" + interceptUrl.getDate());
            sb.append("&type_" + (i + 1) + "=" + Uri.encode(interceptUrl.getName(), "UTF-8"));
            sb.append("&type_en_" + (i + 1) + "=" + Uri.encode(interceptUrl.getEn_name(), "UTF-8"));
            sb.append("&sport_" + (i + 1) + "=" + interceptUrl.getPort());
            sb.append("&dport_" + (i + 1) + "=" + interceptUrl.getDest_port());
            sb.append("&saddr_" + (i + 1) + "=" + interceptUrl.getIp());
            sb.append("&daddr_" + (i + 1) + "=" + interceptUrl.getDest_ip());
        }
        String cmdName = "" + sb.toString();
        // Scheme-less copy of the direct target, handed to InterceptUrlUploadHandler along with
        // the callback.
        String cmd = "" + gatewayIp + "/" + cmdName;
        if (AppPreferences.getInstance().isAdShown()) {

            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new InterceptUrlUploadHandler(this, cmd, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 59);
            }
        }

    }


    /**
     * Same numbered-parameter batch as uploadInterceptUrls, but the MAC is sent as stored, with no
     * colons inserted, and the fields come from BlackUrl's getters.
     */
    public void uploadBlackUrls(MainService service, final ResultCallback callback, ArrayList<BlackUrl> dates) {

        StringBuffer sb = new StringBuffer();
        BlackUrl blackUrl;

        for (int i = 0; i < dates.size(); i++) {
            blackUrl = dates.get(i);
            sb.append("&mac_" + (i + 1) + "=" + blackUrl.getMac());
            sb.append("&url_" + (i + 1) + "=" + Uri.encode(blackUrl.getUrl().replace("http://", ""), "UTF-8"));
            sb.append("&time_" + (i + 1) + "=" + blackUrl.getTime());
            sb.append("&type_" + (i + 1) + "=" + Uri.encode(blackUrl.getType(), "UTF-8"));
            sb.append("&type_en_" + (i + 1) + "=" + Uri.encode(blackUrl.getType_en(), "UTF-8"));
            sb.append("&sport_" + (i + 1) + "=" + blackUrl.getSport());
            sb.append("&dport_" + (i + 1) + "=" + blackUrl.getDport());
            sb.append("&saddr_" + (i + 1) + "=" + blackUrl.getSaddr());
            sb.append("&daddr_" + (i + 1) + "=" + blackUrl.getDaddr());
        }
        String cmdName = "" + sb.toString();
        // Scheme-less copy of the direct target, passed to BlackUrlUploadHandler.
        String cmd = "" + gatewayIp + "/" + cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new BlackUrlUploadHandler(this, cmd, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 59);
            }
        }

    }

    //上传用户数据

    public void uploadRouterData(String cmdName, final ResultCallback callback) {
        // Posts the command text as a single form field to the cy-router-data path under
        // ServerConfig.STATS_URL. No router route is involved.
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("", cmdName));
        FileDownloader.postForm(ServerConfig.STATS_URL + "cy-router-data", data, new PassThroughCallback(this, callback));
    }

    public void reportRouterStat(int time, int state, final ResultCallback callback) {

        // Joins the two values with a comma, so time 30 and state 1 give "30,1". The DES output
        // bytes are then turned into a String with the platform default charset.
        String data = time + "," + state;
        byte[] btEnc;
        try {
            btEnc = DesCipher.encrypt(data, "");
            String str1 = "" + new String(btEnc);
            LogUtil.d("trace", str1);

            String cmdName = str1;
            FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
        } catch (Exception e) {
            // An encryption failure reports -1 with null data to the callback instead of sending
            // anything.
            e.printStackTrace();
            callback.onResult(-1, null);
        }
    }

    //删单
    public void deleteTerminalIntercept(String macString, final ResultCallback callback) {
        // Encrypts the MAC with DesCipher and posts the result as one form field to the
        // cy-terminal-intercept-del path. Any exception reports -1 to the callback.
        try {
            byte[] btEnc;
            btEnc = DesCipher.encrypt(macString, "");
            String str1 = "";
            str1 = new String(btEnc);
            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("", str1));
            FileDownloader.postForm(ServerConfig.STATS_URL + "cy-terminal-intercept-del", data, new PassThroughCallback(this, callback));

        } catch (Exception e) {
            callback.onResult(-1, null);
        }
    }

    public void reportAppAccuracy(int state, int time, String mac, long url, int time2, final ResultCallback callback) {
        byte[] btEnc;
        try {
            // Colons are removed from the MAC before joining, so state 1, time 2, "AA:BB", url 9
            // and time2 3 give "1,2,AABB,9,3". A null mac throws inside the try. Every exception
            // is swallowed, so the callback is not called on failure.
            String data = state + "," + time + "," + mac.replace(":", "") + "," + url + "," + time2;
            String cmdName = ServerConfig.STATS_URL + "cy-app-accuracy?v=";
            btEnc = DesCipher.encrypt(data, "");
            String str1 = "";
            str1 = new String(btEnc);
            FileDownloader.get(cmdName + str1, new PassThroughCallback(this, callback));
        } catch (Exception e) {
        }

    }

    /**
     * Forwards a ready-made study command path, directly or by relay code 60 with the stored
     * device id. A null service drops it.
     */
    public void sendStudyCommand(MainService service, final ResultCallback callback, String cmdName) {
        String cmd = "" + cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                    + cmd, new PassThroughCallback(this, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmd, callback, 60);
            }

        }
    }

    public void setHostStudyTime(MainService service, final ResultCallback callback,
                  int function, int act, int download, int upload, int enable,
                  String timeInt, int duration, String mac) {
        String actParam = "&act=";
        // function 0 selects dump, 1 add and 2 del. Any other value leaves "&act=" with no value.
        switch (function) {
            case 0:
                actParam = "&act=" + "dump";
                break;
            case 1:
                actParam = "&act=" + "add";
                break;
            case 2:
                actParam = "&act=" + "del";
                break;
            default:
                break;
        }
        // For dump, only the act parameter is sent before the MAC. For any other function, act,
        // download, upload, enable, timeInt and duration (as enable) are appended first. The MAC
        // always comes last.
        String cmdName = "protocol.csp?fname=net&opt=host_study_time&function=set" + (function != 0
                ? actParam + new StringBuffer().append("" + act).append("" + download)
                .append("" + upload).append("" + enable).append("" + timeInt)
                .append("&enable=" + duration).toString() : actParam) + "&mac=" + mac;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                    + cmdName, new PassThroughCallback(this, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 60);
            }
        }
    }

    /**
     * Same function-to-act mapping as setHostStudyTime. For non-dump requests it appends the start
     * and end hours and minutes, week, mid and enable before the MAC, and relays with code 61.
     */
    public void setHostLimitTime(MainService service, int function, String mac, int startHour, int startMinute,
                  int endHour, int endMinute, String week, String mid, int enable, final ResultCallback callback) {
        String actParam = "&act=";
        switch (function) {
            case 0:
                actParam = "&act=" + "dump";
                break;
            case 1:
                actParam = "&act=" + "add";
                break;
            case 2:
                actParam = "&act=" + "del";
                break;
            default:
                break;
        }
        String cmdName = "protocol.csp?fname=net&opt=host_lmt&function=set" + (function != 0
                ? actParam + new StringBuffer().append("" + startHour).append("" + startMinute)
                .append("" + endHour).append("" + endMinute).append("" + week)
                .append("&mid=" + mid).append("&enable=" + enable).toString() : actParam)
                + "&mac=" + mac;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                    + cmdName, new PassThroughCallback(this, callback));
        } else {

            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 61);
            }
        }
    }

    /**
     * Joins time, state, timeInt and type with commas, so 10, 1, 500 and 2 give "10,1,500,2". The
     * encrypted string is appended after "v=" on the cy-router-app-traffic path. Failures are
     * swallowed without calling the callback.
     */
    public void reportAppTraffic(int time, int state, long timeInt, int type, final ResultCallback callback) {
        String data = time + "," + state + "," + timeInt + "," + type;
        byte[] btEnc;
        try {
            btEnc = DesCipher.encrypt(data, "");
            String str1 = "";
            str1 = new String(btEnc);
            String cmdName = ServerConfig.STATS_URL + "cy-router-app-traffic?v=";
            FileDownloader.get(cmdName + str1, new PassThroughCallback(this, callback));

        } catch (Exception e) {


        }
    }


    /**
     * The MAC loses its colons before joining, as in reportAppAccuracy. Any exception, including a
     * null mac, is swallowed and the callback is not called.
     */
    public void reportTerminalTraffic(int time, int state, String mac, int time2, final ResultCallback callback) {
        byte[] btEnc;
        try {
            String data = time + "," + state + "," + mac.replace(":", "") + "," + time2;
            String cmdName = ServerConfig.STATS_URL + "cy-terminal-traffic?v=";
            btEnc = DesCipher.encrypt(data, "");
            String str1 = "";
            str1 = new String(btEnc);
            FileDownloader.get(cmdName + str1, new PassThroughCallback(this, callback));
        } catch (Exception e) {
        }
    }

    //获取系统应用信息
    public void getSysAppInfo(MainService service, final ResultCallback callback) {
        // Reads the router's system app table. The relay route uses code 62 and the stored device
        // id, and a null service drops the request.
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/"
                            + "protocol.csp?fname=net&opt=sys_app_info&function=get",
                    new PassThroughCallback(this, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                if (service != null) {
                    String cmdName = "protocol.csp?fname=net&opt=sys_app_info&function=get";
                    service.sendCommand(deviceId, "POST /" + cmdName, callback, 62);
                }
            }
        }
    }

    //设置app带宽管理

    public void setAppQueue(MainService service, int type, String mac, String id, final ResultCallback callback) {

        // type 0 selects act=dump and type 1 selects act=add.
        String act = null;
        switch (type) {
            case 0:
                act = "dump";
                break;
            case 1:
                act = "add";
                break;
            default:
                break;
        }
        String cmdName = "protocol.csp?fname=net&opt=app_queue&function=set&act=" + act;
        // mac and queue id are appended only when non-null and non-empty, so a dump with both
        // omitted sends only the act parameter.
        if (mac != null && mac.length() > 0) {
            cmdName += "&mac=" + mac;
        }
        if (id != null && id.length() > 0) {
            cmdName += "&queue=" + id;
        }
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new PassThroughCallback(this, callback));
        } else {
            if (service != null) {
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                if (service != null) {
                    service.sendCommand(deviceId, "POST /" + cmdName, callback, 63);
                }
            }
        }
    }

    //获取5g信息
    public void getWifiAp5g(int deviceId, MainService service, final ResultCallback callback) {
        // Reads the 5 GHz access point settings with relay code 70. A null service on the relay
        // route drops the request.
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=wifi_ap_5g&function=get";
            FileDownloader.get(cmdName, new WifiAp5gHandler(this, callback));
        } else {
            if (service != null) {
                cmdName = "protocol.csp?fname=net&opt=wifi_ap_5g&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 70);
            }
        }
    }

    /**
     * 5 GHz timer read. It uses relay code 523, while setWifiTimer5g uses 521; the 2.4 GHz pair
     * shares code 52.
     */
    public void getWifiTimer5g(MainService service, final ResultCallback callback) {
        String cmdName = "protocol.csp?fname=net&opt=wifi_lt_5g&function=get";
        if (AppPreferences.getInstance().isAdShown()) {
            String cmdName2 = "http://" + gatewayIp + "/" + cmdName;
            FileDownloader.get(cmdName2, new WifiTimer5gHandler(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(AppPreferences.getInstance().getDeviceId(service), cmdName, callback, 523);
        }
    }

    public void setWifiTimer5g(MainService service, Boolean isOpenWifi, boolean timeOn, String week, String startHour,
                  String startMinute, String endHour, String endMinute, final ResultCallback callback) {
        // Same formatting rules as setWifiTimer: the booleans become "1"/"0", and a null
        // isOpenWifi throws during unboxing.
        String cmdName = String.format("protocol.csp?fname=net&opt=wifi_lt_5g&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s",
                isOpenWifi ? "1" : "0", timeOn ? "1" : "0", week, startHour, startMinute, endHour, endMinute);

        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("set net wifi off_http");
            LogUtil.d("http://" + gatewayIp + "/" + cmdName);
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new SetWifiTimer5gHandler(this, callback));
        } else {
            LogUtil.d("set net wifi off_tcp");
            service.sendCommand(AppPreferences.getInstance().getDeviceId(service), "POST /" + cmdName, callback, 521);
        }
    }

    //设置5G信息
    public void setWifiAp5g(int deviceId, MainService mService, String username,
                  String password, int hidden, int channel, int channel5g, int country, final ResultCallback callback) {
        // 5 GHz counterpart of setWifiApFull, with relay code 71. The relay route requires a
        // non-null mService.
        String cmdName = "protocol.csp?fname=net&opt=wifi_ap_5g&function=set&ssid="
                + Uri.encode((username), "UTF-8") + "&passwd="
                + Uri.encode((password), "UTF-8") + "&hidden=" + hidden + "&channel="
                + channel + "" + channel5g + "&country=" + country;
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName,
                    new SetWifiAp5gHandler(this, callback));

        } else {
            mService.sendCommand(deviceId, "POST /" + cmdName, callback, 71);
        }
    }

    //获取5g AP列表
    public void getApList5g(int deviceId, MainService service, final ResultCallback callback) {
        // Lists 5 GHz access points in range using relay code 331. The relay route requires a
        // non-null service.
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=ap_list_5g&function=get";
            FileDownloader.get(cmdName, new ApList5gHandler(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=ap_list_5g&function=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 331);
        }
    }

    //获取广告
    public void getAdvert(int deviceId, MainService service, final ResultCallback callback) {
        // Reads the router's advert setting. Relay code 72 is used, and service must be non-null
        // when the flag is false.
        String cmdName;
        if (AppPreferences.getInstance().isAdShown()) {
            cmdName = "http://" + gatewayIp
                    + "/protocol.csp?fname=net&opt=advert&function=get";
            FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
        } else {
            cmdName = "protocol.csp?fname=net&opt=advert&function=get";
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 72);
        }
    }

    public void setAdvert(int requestId, MainService service, final ResultCallback callback, int value) {
        // The path is the value as decimal text. requestId is passed to sendCommand as the device
        // id, with relay code 73.
        String cmdName = "" + value;

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(requestId, cmdName, callback, 73);
        }
    }

    //上传vpn的用户信息
    public void setVpnInfo(int deviceId, MainService service, final ResultCallback callback, String username, String pwd) {
        // User name and password are URL-escaped before formatting, so special characters stay
        // inside their own parameters. Relay code 74.
        String cmdName = String.format("protocol.csp?fname=net&opt=vpn_info&function=set&user=%s&password=%s",
                Uri.encode(username, "UTF-8"), Uri.encode(pwd, "UTF-8"));

        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new PassThroughCallback(this, callback));
        } else {
            cmdName = "POST /" + cmdName;
            service.sendCommand(deviceId, cmdName, callback, 74);
        }

    }

    //获取VPN用户信息
    public void getVpnInfo(int deviceId, MainService service, final ResultCallback callback) {
        // Reads the stored VPN user settings with relay code 75. A null service drops the relayed
        // request.
        if (AppPreferences.getInstance().isAdShown()) {
            FileDownloader.get("http://" + gatewayIp + "/" + "protocol.csp?fname=net&opt=vpn_info&function=get",
                    new PassThroughCallback(this, callback));
        } else {
            if (service != null) {
                String cmdName = "protocol.csp?fname=net&opt=vpn_info&function=get";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 75);
            }
        }
    }

    public void setWechatVap(int deviceId, int requestId, String vssid, int wechat, MainService service, final ResultCallback callback) {
        // The requestId value starts the path, followed by vssid, wechat and a fixed rebind=0.
        // vssid is inserted without escaping. Relay code 50 is shared with the virtual-AP calls.
        String cmdName = "" + requestId + "&vssid=" + vssid + "&wechat=" + wechat + "&rebind=0";
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("proto", "same wifi");
            FileDownloader.get("http://" + gatewayIp + "/" + cmdName, new WechatVapHandler(this, callback));
        } else {
            LogUtil.d("proto", "same  else wifi");
            service.sendCommand(deviceId, "POST /" + cmdName, callback, 50);
        }
    }

    //清理微信排队
    public void cleanWechat(int deviceId, MainService service, final ResultCallback callback) {
        // Sends the wechat_clean set command with relay code 76. A null service drops it.
        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("proto", "same wifi");
            FileDownloader.get("http://" + gatewayIp + "/" + "protocol.csp?fname=net&opt=wechat_clean&function=set",
                    new PassThroughCallback(this, callback));
        } else {
            LogUtil.d("proto", "same  else wifi");
            if (service != null) {
                String cmdName = "protocol.csp?fname=net&opt=wechat_clean&function=set";
                service.sendCommand(deviceId, "POST /" + cmdName, callback, 76);
            }
        }
    }


    /**
     * Serialises the object with fastjson and posts the JSON text to ServerConfig.POST_URL. It
     * takes no router route decision.
     */
    public void postJson(Object object, final ResultCallback callback) {
        FileDownloader.postText(ServerConfig.POST_URL,
                JSON.toJSONString(object), new PassThroughCallback(this, callback));
    }

    //发送路由器中的存储配置信息

    public void uploadStorage(RequestParams requestParams, MainService service, final ResultCallback callback) {
        // Returns early without calling the callback when there is nothing to send.
        if (requestParams == null || requestParams.getType() == null) {
            LogUtil.d(RouterProtocol.class.getName(), "storyEntity is null or no type !");
            return;
        }
        String cmdName = "" + gatewayIp + "/protocol.csp?fname=sys&opt=storage&function=set";

        if (AppPreferences.getInstance().isAdShown()) {
            LogUtil.d("proto", "command = " + cmdName);
            // The direct route posts the parameters as a form body instead of putting them in the
            // URL; each name and value pair is logged first.
            List<NameValuePair> list = requestParams.toNameValuePairs();
            for (NameValuePair pai : list) {
                LogUtil.d("proto", "name = " + pai.getName() + " value =" + pai.getValue());
            }
            FileDownloader.postForm(cmdName, list, new PassThroughCallback(this, callback));

        } else {
            if (service != null) {
                // The relay route sends the query string produced by RequestParams, with the
                // stored device id and code 77.
                cmdName = "" + requestParams.toQueryString();
                LogUtil.d("proto", "command = " + cmdName);
                int deviceId = AppPreferences.getInstance().getDeviceId(service);
                service.sendCommand(deviceId, cmdName, callback, 77);
            }

        }
    }


    public void setMideaConfig(String ssid, String pwd, final ResultCallback callback) {
        String cmdName;
        // The password parameter is included only when pwd is non-null. The SSID is always
        // escaped, and a null ssid is passed to Uri.encode.
        if (pwd != null) {
            cmdName = "protocol.csp?fname=sys&opt=midea_config&function=set&ssid=" + Uri.encode(ssid, "UTF-8") + "&password=" + Uri.encode(pwd, "UTF-8");
        } else {
            cmdName = "protocol.csp?fname=sys&opt=midea_config&function=set&ssid=" + Uri.encode(ssid, "UTF-8");
        }
        // Always sent directly to gatewayIp, with no same-Wi-Fi check or relay alternative.
        cmdName = "http://" + gatewayIp + "/" + cmdName;
        FileDownloader.get(cmdName, new PassThroughCallback(this, callback));

    }


    /**
     * Requests a token from the cgi-bin/token path under WEIXIN_URL and hands the reply to the
     * callback. Nothing here stores the result into accessToken; the other WEIXIN_URL calls read
     * whatever setAccessToken last stored.
     */
    public void fetchWechatToken(final ResultCallback callback) {
        String cmdName = ServerConfig.WEIXIN_URL + "cgi-bin/token?grant_type=client_credential&appid=YOUR_APP_ID&secret=YOUR_APP_SECRET";
        FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
    }

    /**
     * Device status query that appends the current accessToken and the device id as query
     * parameters.
     */
    public void getWechatDeviceStat(ResultCallback callback, int deviceId) {
        String cmdName = ServerConfig.WEIXIN_URL + "device/get_stat?"
                + "access_token=" + accessToken + "&device_id=" + deviceId;
        FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
    }

    /**
     * Posts the caller's body text unchanged, with the current accessToken in the URL.
     */
    public void authorizeWechatDevice(final ResultCallback callback, String body) {
        String cmdName = ServerConfig.WEIXIN_URL + "device/authorize_device?access_token=" + accessToken;
        FileDownloader.postText(cmdName, body, new PassThroughCallback(this, callback));
    }


    /**
     * Builds the same URL as queryWechatOpenId, including the deviceType field, so both methods
     * send identical requests.
     */
    public void getWechatOpenId(int deviceId, final ResultCallback callback) {
        String cmdName = ServerConfig.WEIXIN_URL + "device/get_openid?access_token=" + accessToken + "&device_type=" + deviceType + "&device_id=" + deviceId;
        FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
    }


    /**
     * Like the other post calls, but the reply goes through WechatUnbindHandler instead of
     * PassThroughCallback.
     */
    public void compelUnbindWechat(String body, final ResultCallback callback) {
        String cmdName = ServerConfig.WEIXIN_URL + "device/compel_unbind?access_token=" + accessToken;
        FileDownloader.postText(cmdName, body, new WechatUnbindHandler(this, callback));
    }


    /**
     * Posts the given text to create_qrcode with the current accessToken and passes the reply
     * through to the callback.
     */
    public void createWechatQrcode(String string, ResultCallback callback) {
        String cmdName = ServerConfig.WEIXIN_URL + "device/create_qrcode?access_token=" + accessToken;
        FileDownloader.postText(cmdName, string, new PassThroughCallback(this, callback));
    }


    /**
     * Same request as getWechatOpenId; either method can be used with the same result.
     */
    public void queryWechatOpenId(int deviceId, final ResultCallback callback) {
        String cmdName = ServerConfig.WEIXIN_URL + "device/get_openid?access_token=" + accessToken + "&device_type=" + deviceType + "&device_id=" + deviceId;
        FileDownloader.get(cmdName, new PassThroughCallback(this, callback));
    }
}
