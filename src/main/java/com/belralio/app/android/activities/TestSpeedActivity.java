package com.belralio.app.android.activities;

/**
 * The speed test the older QoS screens open: the same screen as TestSpeedLoWActivity, which
 * returns the measured download speed as "wan_speed".
 */
public class TestSpeedActivity extends TestSpeedLoWActivity {
}
