package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.util.ServerConfig;
import com.belralio.stubs.CloudServer;
import com.belralio.stubs.HttpServices;
import com.belralio.stubs.RouterServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: starts the stand-in router, cloud and HTTP services on loopback, points the
 * app's address settings at them, and hands a real MainService to bindService.
 */
public class AppHost {
    public final RouterServer router;
    public final CloudServer cloud;
    public final HttpServices http;
    public MainService service;

    public AppHost() throws Exception {
        // a fresh process: the statics a previous test's app set start over
        BelraLioApplication.initialized = false;
        router = new RouterServer();
        router.start();
        cloud = new CloudServer("http://" + router.address());
        cloud.start();
        http = new HttpServices(cloud);
        http.start();
        ServerConfig.CONFIG_URL = http.base() + "conf/android.json";
        ServerConfig.STATS_URL = http.base() + "cystat/";
        ServerConfig.ROUTER_HOST = router.address();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Creates MainService as Android would and answers bindService with its binder. */
    public MainService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainService.class);
        service = Robolectric.buildService(MainService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                service.onBind(intent));
        return service;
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

    public void stop() throws Exception {
        cloud.stop();
        router.stop();
        http.stop();
    }
}
