package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.util.ServerConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.FileDownloader;
import com.belralio.stubs.CloudServer;
import com.belralio.stubs.HttpServices;
import com.belralio.stubs.RouterServer;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: starts the stand-in router, cloud and HTTP services on loopback, points the
 * app's address settings at them, and hands a real MainService to bindService.
 */
public class AppHost {
    public final RouterServer router;
    public final CloudServer cloud;
    public final HttpServices http;
    public MainService service;
    private ServiceController<MainService> serviceController;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public AppHost() throws Exception {
        // a fresh process: the statics a previous test's app set start over
        BelraLioApplication.initialized = false;
        AppPreferences.getInstance().setAdShown(false);
        AppPreferences.getInstance().setRouterPassword(null);
        RouterProtocol.getInstance().setGatewayIp(null);
        // so do the preferences kept in memory, the local broadcast bus with the receivers of an
        // earlier test's screens, and the push agent with that test's preferences
        for (Field single : new Field[] {AppPreferences.class.getDeclaredField("instance"),
                LocalBroadcastManager.class.getDeclaredField("mInstance"),
                PushAgent.class.getDeclaredField("instance")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
        // and the toast and the loading views AppUtils keeps from that test's screens
        Field toast = AppUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        Field loading = AppUtils.class.getDeclaredField("loadingDialogs");
        loading.setAccessible(true);
        ((List<?>) loading.get(null)).clear();
        router = new RouterServer();
        router.start();
        cloud = new CloudServer("http://" + router.address());
        cloud.start();
        http = new HttpServices(cloud);
        http.start();
        ServerConfig.CONFIG_URL = http.base() + "conf/android.json";
        ServerConfig.STATS_URL = http.base() + "cystat/";
        ServerConfig.POST_URL = http.base() + "vpn/service/data";
        ServerConfig.WEIXIN_URL = http.base() + "weixin/";
        ServerConfig.ROUTER_HOST = router.address();
        // any page of the stand-in services answers for the internet
        ServerConfig.PING_URL = http.base() + "conf/android.json";
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Creates MainService as Android would and answers bindService with its binder. */
    public MainService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainService.class);
        serviceController = Robolectric.buildService(MainService.class, intent).create();
        service = serviceController.get();
        // Android keeps its last connectivity broadcast (sticky) and hands it to a receiver as it
        // registers: the service learns that the phone is online
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                service.onBind(intent));
        return service;
    }

    /**
     * Saves deviceId as the bound router and lets RouterProtocol.checkSameWifi find the phone on
     * that router's LAN, as the main screen does before the settings screens open.
     */
    public void joinRouterLan(Context context, int deviceId) throws InterruptedException {
        AppPreferences.getInstance().setDeviceId(deviceId, context);
        boolean[] done = {false};
        RouterProtocol.getInstance().checkSameWifi(context, deviceId, (code, data) -> done[0] = true);
        await(() -> done[0], 5000);
    }

    /**
     * Logs in through the cloud with the account 13800000000 the test added, as the app does at
     * start (the config it downloads names the catalogues): the reply's code, -99 when none came.
     */
    public int login() throws InterruptedException {
        int[] result = {-99};
        service.loginWithPassword("13800000000", "secret1", true, (code, data) -> result[0] = code);
        await(() -> result[0] != -99, 15000);
        return result[0];
    }

    /** Logs in with a new account 13800000000 owning router deviceId (online). */
    public int login(int deviceId) throws InterruptedException {
        cloud.addAccount("13800000000", "secret1");
        cloud.addRouter("13800000000", deviceId, "Home", true);
        return login();
    }

    /** Logs in with a new account owning router deviceId, then joins that router's LAN. */
    public void signIn(Context context, int deviceId) throws InterruptedException {
        login(deviceId);
        joinRouterLan(context, deviceId);
    }

    /** Saves 13800000000 as the account the app logged in with, for it to log in by itself. */
    public static void saveAccount(Context context) {
        Account account = new Account();
        account.setPhone("13800000000");
        account.setPassword(CryptoUtils.encrypt("secret1"));
        account.setLoginType((byte) 1);
        AppUtils.saveAccount(context, account);
    }

    /** The text of the latest toast (AppUtils shows it in its own view), or "" when none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Runs the main looper, its clock advancing with real time, until the condition holds. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Starts a screen as Android would (setup); stop() destroys it again, so that its refresh
     * loops and timers do not run on into a later test.
     */
    public <T extends Activity> T open(Class<T> type) {
        return open(type, null).get();
    }

    public <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * Runs the main looper, its clock standing, until no HTTP request of the app is in flight and
     * nothing is due on it: each reply asked for has reached the screen that asked.
     */
    public static boolean settle(long millis) throws Exception {
        Field pool = FileDownloader.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // a request the looper last sent is in the pool's hands by now
            Thread.sleep(20);
            if (requests.getActiveCount() == 0 && looper.isIdle()) {
                return true;
            }
            looper.idle();
        }
        return false;
    }

    public void stop() throws Exception {
        // replies still on their way reach the screens that asked while these are open; none is
        // left to land in a later test
        settle(5000);
        // the service, closing its connection to the cloud, then the screens
        if (serviceController != null) {
            serviceController.destroy();
        }
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        cloud.stop();
        router.stop();
        http.stop();
    }
}
