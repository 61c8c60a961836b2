/*
 * Tests the router VPN screens against two stubs. One is the router's net/vpn_info object; the
 * other is the VpnServer under host.http, which holds accounts with their packages and history,
 * orders, and the routerOpen map. Each test seeds both, then opens one screen with the intent its
 * caller would build. It checks the fields the screens expose, toasts, started activities and stub
 * state. Timed polling is pushed forward by idling the main looper.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Response.VpnInfoResponse;
import com.belralio.stubs.VpnServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's VPN: the account the router holds, its packages, buying one, switching it on. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {

    /**
     * The account's user name, used by both the router seed and the VPN server.
     */
    private static final String PHONE = "13900000000";
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aPaidAccountSwitchesTheRoutersVpnOnAndItShowsOnceTheRouterHasDialled() throws Exception {
        // The router holds the account, not connected.
        host.router.put("net/vpn_info", "{\"user\":\"" + PHONE + "\",\"password\":\"vpnpass1\",\"cid\":\"c-77\",\"connect\":0}");
        // The server knows the same account and password, so the screen's lookups find it.
        VpnServer.Account account = host.http.vpn.addAccount(PHONE, "vpnpass1");
        // The package's showEtime, 2099-01-01, is the date the login state text ends with.
        account.packages.add(JSONObject.parseObject("{\"id\":\"p1\",\"name\":\"Basic\",\"resttime\":\"20\","
                + "\"showStime\":\"2024-01-01\",\"showEtime\":\"2099-01-01\"}"));
        // One history entry makes the bad-history text show a count of 1.
        account.history.add(JSONObject.parseObject("{\"time\":\"2024-02-01\",\"content\":\"spam\"}"));
        // as the discover tab opens it
        VpnSettingActivity vpn = host.open(VpnSettingActivity.class, new Intent(app, VpnSettingActivity.class)).get();
        assertTrue(AppHost.await(() -> "有效期至2099-01-01".equals(vpn.loginStateView.getText().toString()), 5000));
        assertEquals("续费", vpn.buySuitStateView.getText().toString());
        assertTrue(AppHost.await(() -> "违规1次".equals(vpn.badHistoryStateView.getText().toString()), 5000));
        // it loads on opening and again once the service is bound, each load ending in the switch
        // set from the router's state: the switch is used once both are back
        assertTrue(AppHost.settle(5000));
        assertFalse(vpn.connectToggle.isChecked());

        vpn.connectToggle.performClick();
        assertTrue(AppHost.await(() -> "正在拨号".equals(vpn.vpnStateView.getText().toString()), 5000));
        // routerOpen is keyed by the router user id, 1001, and holds 1 for open.
        assertEquals("1", host.http.vpn.routerOpen.get("1001"));

        // the router dials; the screen asks it again until three replies say connected
        host.router.put("net/vpn_info", "{\"user\":\"" + PHONE + "\",\"password\":\"vpnpass1\",\"cid\":\"c-77\",\"connect\":1}");
        // At most 5 rounds: each idles 10 s of looper time, then waits up to 1 s for the state
        // text, and the loop stops early once it shows.
        for (int i = 0; i < 5 && !"已启用".equals(vpn.vpnStateView.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            AppHost.await(() -> "已启用".equals(vpn.vpnStateView.getText().toString()), 1000);
        }
        assertEquals("已启用", vpn.vpnStateView.getText().toString());
        // The screen made three attempts before three replies said connected.
        assertEquals(3, vpn.toggleAttempts);
    }

    @Test
    public void withoutAnAccountOnTheRouterTheSwitchOpensTheLogin() throws Exception {
        // An empty user and password mean the router holds no account.
        host.router.put("net/vpn_info", "{\"user\":\"\",\"password\":\"\",\"connect\":0}");
        VpnSettingActivity vpn = host.open(VpnSettingActivity.class, new Intent(app, VpnSettingActivity.class)).get();
        assertTrue(AppHost.await(() -> vpn.getString(R.string.vpn_login_state).equals(vpn.loginStateView.getText().toString()), 5000));
        vpn.connectToggle.performClick();
        // The switch stays off and the login screen starts instead; the server gets no open
        // request.
        assertFalse(vpn.connectToggle.isChecked());
        assertEquals(VpnLoginActivity.class.getName(), shadowOf(vpn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.http.vpn.routerOpen.isEmpty());
    }

    @Test
    public void aPurchaseStaysUnpaidUntilItsOrderIsPaid() throws Exception {
        host.http.vpn.addAccount(PHONE, "vpnpass1");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing the package makes the package manager report it as present.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // as the VPN screen opens it: the router's account
        BuyVpnActivity buy = host.open(BuyVpnActivity.class, new Intent(app, BuyVpnActivity.class)
                .putExtra("vir", vpnInfo())).get();
        // The price text appears once the server's packages load; two packages fill the list.
        assertTrue(AppHost.await(() -> "￥30".equals(buy.priceView.getText().toString()), 5000));
        assertEquals(2, buy.packageList.getAdapter().getItemCount());

        // A buy without the terms checkbox ticked is refused with a toast, and no order is made.
        buy.findViewById(R.id.btn_buy_vpn).performClick();
        assertEquals("请同意服务条款", AppHost.toast());
        buy.findViewById(R.id.checked).performClick();
        buy.findViewById(R.id.btn_buy_vpn).performClick();
        // Alipay: the order is made, the payment fails
        assertTrue(AppHost.await(() -> "订单支付失败".equals(AppHost.toast()), 5000));
        assertEquals(1, host.http.vpn.orders.size());
        VpnServer.Order alipay = host.http.vpn.orders.values().iterator().next();
        // The first payment path creates one order with dataId 101, left unpaid.
        assertEquals("101", alipay.dataId);
        assertFalse(alipay.paid);
        assertFalse(buy.isFinishing());

        // WeChat Pay: back from WeChat, the order is asked for and is unpaid
        buy.findViewById(R.id.selected1).performClick();
        buy.findViewById(R.id.btn_buy_vpn).performClick();
        // The second path sets orderId once its order is made.
        assertTrue(AppHost.await(() -> buy.orderId != null, 5000));
        // Request code 0 and result code 10 replay the return from the payment app.
        shadowOf(buy).callOnActivityResult(0, 10, null);
        // A condition that is never true makes this a plain 500 ms wait, giving the order query
        // time to come back.
        AppHost.await(() -> false, 500);
        assertFalse(buy.isFinishing());
        // An unpaid order adds no package to the account.
        assertTrue(host.http.vpn.accounts.get(PHONE).packages.isEmpty());

        // paid, as only a test may set it
        host.http.vpn.orders.get(buy.orderId).paid = true;
        shadowOf(buy).callOnActivityResult(0, 10, null);
        // The same replay with the order paid now finishes the screen.
        assertTrue(AppHost.await(buy::isFinishing, 5000));
        assertEquals("订单支付成功", AppHost.toast());
    }

    @Test
    public void loggingOutClearsTheRoutersAccount() throws Exception {
        host.router.put("net/vpn_info", "{\"user\":\"" + PHONE + "\",\"password\":\"vpnpass1\",\"cid\":\"c-77\",\"connect\":0}");
        host.http.vpn.addAccount(PHONE, "vpnpass1");
        // as the VPN screen opens it
        Intent intent = new Intent(app, VpnMeCenterActivity.class).putExtra("vir", vpnInfo()).putExtra("cid", "c-77");
        VpnMeCenterActivity me = host.open(VpnMeCenterActivity.class, intent).get();
        assertEquals(PHONE, ((TextView) me.findViewById(R.id.tv_vpn_phone)).getText().toString());
        me.findViewById(R.id.vpn_logout).performClick();
        assertTrue(AppHost.await(me::isFinishing, 5000));
        // Logging out writes an empty user and password back to the router.
        assertEquals("", host.router.get("net/vpn_info").getString("user"));
        assertEquals("", host.router.get("net/vpn_info").getString("password"));
    }

    /**
     * Builds a VpnInfoResponse with error 0, matching the router seed used in these tests.
     */
    private static VpnInfoResponse vpnInfo() {
        return JSONObject.parseObject("{\"error\":0,\"user\":\"" + PHONE + "\",\"password\":\"vpnpass1\",\"cid\":\"c-77\",\"connect\":0}",
                VpnInfoResponse.class);
    }
}
