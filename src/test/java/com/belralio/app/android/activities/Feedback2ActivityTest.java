package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.stubs.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback goes to the cloud (3113) with the ticked items and the contact. */
@RunWith(RobolectricTestRunner.class)
public class Feedback2ActivityTest {

    private AppHost host;
    private Feedback2Activity feedback;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        // The screen is opened only after sign-in, so it starts with a live session to send
        // through.
        host.signIn(Robolectric.buildActivity(Feedback2Activity.class).get(), 1001);
        feedback = host.open(Feedback2Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Fills both fields and clicks; the click starts any sending, and the checks are left to the
     * caller.
     */
    private void submit(String text, String contact) {
        ((EditText) feedback.findViewById(R.id.feedback)).setText(text);
        ((EditText) feedback.findViewById(R.id.username)).setText(contact);
        feedback.findViewById(R.id.submit).performClick();
    }

    @Test
    public void feedbackReachesTheCloudWithItsItemsAndContact() throws Exception {
        ((CheckBox) feedback.findViewById(R.id.checkbox_1)).setChecked(true);
        ((CheckBox) feedback.findViewById(R.id.checkbox_3)).setChecked(true);
        submit("Wi-Fi drops at night", "me@example.com");

        assertTrue(AppHost.await(feedback::isFinishing, 5000));
        assertEquals(feedback.getString(R.string.feedback_succeed), AppHost.toast());
        assertEquals(1, host.cloud.feedback.size());
        CloudServer.Feedback sent = host.cloud.feedback.get(0);
        assertEquals("Wi-Fi drops at night", sent.text);
        assertEquals("me@example.com", sent.contact);
        // Ticking checkbox_1 and checkbox_3 gives "1,3": the item numbers joined by commas in box
        // order.
        assertEquals("1,3", sent.items);
    }

    @Test
    public void feedbackNeedsAContactAndSomethingToSay() throws Exception {
        // "not a contact" matches no accepted contact form, so bad_contact_way is shown and
        // nothing is sent.
        submit("slow", "not a contact");
        assertEquals(feedback.getString(R.string.bad_contact_way), AppHost.toast());
        // (a phone number as contact meets a pattern the code leaves blank, so e-mail here)
        submit("   ", "me@example.com");
        // A text of spaces only counts as empty even with a valid contact.
        assertEquals(feedback.getString(R.string.input_suggest), AppHost.toast());
        AppHost.await(() -> false, 300);
        assertTrue(host.cloud.feedback.isEmpty());
    }
}
