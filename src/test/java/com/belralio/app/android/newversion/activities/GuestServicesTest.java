/*
 * Exercises the router's ad-blocking switch and the WeChat guest Wi-Fi screen against the
 * simulated router and HTTP backend that AppHost holds. setUp binds the service and joins the
 * router LAN as 1001. Each test seeds replies (net/advert, net/wifi_vap, the WeChat status) before
 * opening an activity, then drives clicks and polls with AppHost.await until the asynchronous
 * replies land. Requests sent with a blank command collect in host.router.unnamed, and the tests
 * read its last entry to see what went out. The last test runs the whole bind flow: authorize,
 * confirm, scan by ticket, return and unbind.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The router's ad blocking switch and WeChat Wi-Fi (WeChat friends reach the guest Wi-Fi). */
@RunWith(RobolectricTestRunner.class)
public class GuestServicesTest {

    /**
     * Per-test fixtures: the simulated host and the Robolectric application used to build intents.
     */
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
    public void adBlockingShowsTheRouterStateAndIsSwitchedOff() throws Exception {
        // Seeded before the activity opens, so the state read at launch is already enable 1.
        host.router.put("net/advert", "{\"enable\":1}");
        // as the discover tab opens it
        BjzsActivity bjzs = host.open(BjzsActivity.class, new Intent(app, BjzsActivity.class)).get();
        // The state arrives asynchronously, so the test polls until the switch turns on.
        assertTrue(AppHost.await(() -> bjzs.switchButton.isChecked(), 5000));

        bjzs.switchButton.performClick();
        assertTrue(AppHost.await(() -> bjzs.getString(R.string.set_ok).equals(AppHost.toast()), 5000));
        // the switch's command is left blank in the app: only its value is sent
        Map<String, String> sent = host.router.unnamed.get(host.router.unnamed.size() - 1);
        // Clicking the checked switch turns it off, so the sent map holds the key 0; toString of
        // the map is the failure message, to show what was actually sent.
        assertTrue(sent.toString(), sent.containsKey("0"));

        // Pointing the gateway at port 1 on localhost makes the next request fail to connect,
        // which drives the set_fail toast.
        RouterProtocol.getInstance().setGatewayIp("127.0.0.1:1");
        bjzs.switchButton.performClick();
        assertTrue(AppHost.await(() -> bjzs.getString(R.string.set_fail).equals(AppHost.toast()), 5000));
    }

    @Test
    public void awayFromHomeTheAdBlockingStateComesThroughTheCloud() throws Exception {
        // The same router reply is expected to set the switch once the account is signed in.
        host.signIn(app, 1001);
        AppPreferences.getInstance().setAdShown(false);
        host.router.put("net/advert", "{\"enable\":1}");
        BjzsActivity bjzs = host.open(BjzsActivity.class, new Intent(app, BjzsActivity.class)).get();
        assertTrue(AppHost.await(() -> bjzs.switchButton.isChecked(), 5000));
    }

    @Test
    public void theGuestNameOfABoundRouterIsSavedWithoutQuotes() throws Exception {
        host.http.weixin.status.put("1001", 2);
        host.router.put("net/wifi_vap", "{\"enable\":1,\"vssid\":\"Guest-WX\",\"wechat\":\"1\",\"rebind\":\"0\"}");
        WeiXinSetActivity wx = host.open(WeiXinSetActivity.class, new Intent(app, WeiXinSetActivity.class)).get();
        assertTrue(AppHost.await(() -> wx.weixinSwitch.isChecked(), 5000));

        wx.findViewById(R.id.weixin_iv_rename).performClick();
        EditText name = (EditText) wx.renamePopup.getContentView().findViewById(R.id.edit_rename);
        // The rename popup is prefilled with the guest name read from the router's reply.
        assertEquals("Guest-WX", name.getText().toString());
        name.setText("Kid's \"Net\"");
        wx.renamePopup.getContentView().findViewById(R.id.tv_ok).performClick();
        // Typed Kid's "Net" becomes Kids Net: single and double quotes are removed before the name
        // is shown and sent, and the space is kept.
        assertEquals("Kids Net", wx.nameText.getText().toString());
        assertTrue(AppHost.await(() -> wx.getString(R.string.set_ok).equals(AppHost.toast()), 5000));
        // the command is left blank in the app; the name and switch are sent by name
        Map<String, String> sent = host.router.unnamed.get(host.router.unnamed.size() - 1);
        assertEquals("Kids Net", sent.get("vssid"));
        // The wechat flag from the router's reply goes back unchanged along with the new name.
        assertEquals("1", sent.get("wechat"));
    }

    @Test
    public void theRouterIsBoundToWeChatByItsCodeAndUnboundAgain() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the app find WeChat installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        host.router.put("net/wifi_vap", "{\"enable\":1,\"vssid\":\"Guest-WX\",\"wechat\":\"1\",\"rebind\":\"0\"}");
        ActivityController<WeiXinSetActivity> controller =
                host.open(WeiXinSetActivity.class, new Intent(app, WeiXinSetActivity.class));
        WeiXinSetActivity wx = controller.get();
        // the name comes from the router, the switch from WeChat's status: two replies
        assertTrue(AppHost.await(() -> shadowOf(wx.weixinSwitch).getOnClickListener() != null
                && "Guest-WX".equals(wx.nameText.getText().toString()), 5000));
        // The router isn't bound yet, so the unbind control stays hidden.
        assertEquals(View.GONE, wx.findViewById(R.id.weixin_unbind).getVisibility());

        wx.weixinSwitch.performClick();
        // authorized with the router's WAN MAC, then asked to confirm
        assertTrue(AppHost.await(() -> wx.noticePopup != null && wx.noticePopup.isShowing(), 5000));
        // After the switch click the backend status for 1001 is 1, and the switch stays off until
        // binding completes.
        assertEquals(Integer.valueOf(1), host.http.weixin.status.get("1001"));
        assertFalse(wx.weixinSwitch.isChecked());
        wx.noticePopup.getContentView().findViewById(R.id.tv_ok).performClick();
        // Confirming the notice makes the backend issue a ticket for 1001, which the scan below
        // needs.
        assertTrue(AppHost.await(() -> host.http.weixin.ticketOf("1001") != null, 5000));

        // the user scans the code in WeChat and comes back
        host.http.weixin.scan(host.http.weixin.ticketOf("1001"), "o-friend-1");
        // Cycling the activity through pause, stop, restart and resume stands in for coming back
        // from WeChat, and the screen then shows the bound state.
        controller.pause().stop().restart().start().resume();
        assertTrue(AppHost.await(() -> wx.weixinSwitch.isChecked()
                && wx.findViewById(R.id.weixin_unbind).getVisibility() == View.VISIBLE, 5000));

        wx.findViewById(R.id.weixin_unbind).performClick();
        // The same notice popup is reused for the unbind confirmation, with its content text
        // replaced.
        assertEquals("您是否确认解除微信绑定，解除后您将需要重新进行绑定。",
                ((TextView) wx.noticePopup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        wx.noticePopup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.await(() -> "微信解绑成功".equals(AppHost.toast()), 5000));
        // Unbinding leaves status 1 and an empty user list for the router, and hides the unbind
        // control again.
        assertEquals(Integer.valueOf(1), host.http.weixin.status.get("1001"));
        assertTrue(host.http.weixin.users.get("1001").isEmpty());
        assertEquals(View.GONE, wx.findViewById(R.id.weixin_unbind).getVisibility());
    }
}
