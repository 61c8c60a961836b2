/*
 * Checks the Wi-Fi form's rules on both forms by setting text straight on their fields, then
 * reading what the input filters kept, whether confirm is enabled, which strength label shows, and
 * the error raised when the form is sent. Only the service is bound before each test; no sign-in
 * is made.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the Wi-Fi form lets through to the router: its input filters, checks and strength meter. */
@RunWith(RobolectricTestRunner.class)
public class WifiFormRulesTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void nameAndPasswordFieldsTakeOnlyWhatTheRouterAccepts() {
        ConfigWifi2Activity wifi = host.open(ConfigWifi2Activity.class);
        // A setText is refused whole when any character fails: a space or an asterisk blanks the
        // field, while hyphen, underscore, dot and digits pass.
        wifi.ssidEdit.setText("Home Net");
        assertEquals("", wifi.ssidEdit.getText().toString());
        wifi.ssidEdit.setText("Home*Net");
        assertEquals("", wifi.ssidEdit.getText().toString());
        wifi.ssidEdit.setText("Home-Net_2.4G");
        assertEquals("Home-Net_2.4G", wifi.ssidEdit.getText().toString());
        // Thirty-six characters typed, thirty-one kept: the name is cut at that length rather than
        // refused.
        wifi.ssidEdit.setText("abcdefghijklmnopqrstuvwxyz0123456789");
        assertEquals(31, wifi.ssidEdit.length());

        // Non-ASCII characters reject the whole password, digits included.
        wifi.passwordEdit.setText("密码12345678");
        assertEquals("", wifi.passwordEdit.getText().toString());
        // Seven characters leave confirm off; eight turn it on.
        wifi.passwordEdit.setText("abc1234");
        assertFalse(wifi.confirmButton.isEnabled());
        TextView strength = (TextView) wifi.findViewById(R.id.strength);
        wifi.passwordEdit.setText("abcdefgh");
        assertTrue(wifi.confirmButton.isEnabled());
        // Letters alone read weak, letters and digits middle, and adding symbols reads strong.
        assertEquals(wifi.getString(R.string.weak), strength.getText().toString());
        wifi.passwordEdit.setText("abcd1234");
        assertEquals(wifi.getString(R.string.middle), strength.getText().toString());
        wifi.passwordEdit.setText("abc123_!");
        assertEquals(wifi.getString(R.string.strong), strength.getText().toString());

        // a quote is refused when the form is sent
        wifi.ssidEdit.setText("Home\"Net");
        // The quote passes the input filter, so the check runs only when the form is sent: confirm
        // opens a dialog whose own confirm button triggers it.
        wifi.confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(wifi.getString(R.string.input_invalid), wifi.ssidEdit.getError().toString());
    }

    @Test
    public void clearingThePasswordLeavesConfirmOnAsTheNameFieldDoes() {
        ConfigWifi2Activity wifi = host.open(ConfigWifi2Activity.class);
        wifi.ssidEdit.setText("Home-Net");
        wifi.passwordEdit.setText("abcdefgh");
        // An emptied password keeps confirm on; only a password typed too short turns it off.
        wifi.passwordEdit.setText("");
        assertTrue(wifi.confirmButton.isEnabled());
    }

    @Test
    public void aMultibytePasswordKeepsConfirmOffWhenTheNameIsEditedAfter() {
        // On the plain form, a refused multibyte password keeps confirm off even after a valid
        // name is typed later.
        ConfigWifiActivity wifi = host.open(ConfigWifiActivity.class);
        wifi.passwordEdit.setText("密码12345678");
        wifi.ssidEdit.setText("Home-Net");
        assertFalse(wifi.confirmButton.isEnabled());
    }
}
