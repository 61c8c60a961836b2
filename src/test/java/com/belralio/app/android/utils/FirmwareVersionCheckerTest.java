package com.belralio.app.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FirmwareVersionCheckerTest {

    private static boolean lower(String version, String minVersion) {
        boolean[] result = new boolean[1];
        FirmwareVersionChecker.compareVersions(version, minVersion, lower -> result[0] = lower);
        return result[0];
    }

    @Test
    public void versionsCompareNumberByNumber() {
        assertEquals(true, lower("1.9.0", "1.19.0"));
        assertEquals(true, lower("1.20.9", "1.21.0"));
        assertEquals(false, lower("1.21.0", "1.21.0"));
        assertEquals(false, lower("1.21.1", "1.21.0"));
        assertEquals(false, lower("2.0.0", "1.21.1"));
        // a missing part counts as 0, letters around a number are ignored
        assertEquals(false, lower("1.21", "1.21.0"));
        assertEquals(true, lower("1.21", "1.21.1"));
        assertEquals(false, lower("V1.22.0", "1.21.0"));
        // a router that reports no version is taken as too old
        assertEquals(true, lower(null, "1.19.0"));
        assertEquals(true, lower("", "1.19.0"));
    }
}
