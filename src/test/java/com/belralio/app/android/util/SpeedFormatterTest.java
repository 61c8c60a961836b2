/*
 * Checks SpeedFormatter's one- and two-decimal rounding under US, German and French default
 * locales; the last two write decimals with a comma. The default locale is global JVM state, so it
 * is saved first and restored in finally.
 */
package com.belralio.app.android.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class SpeedFormatterTest {

    @Test
    public void roundsBandwidthsAlikeInLocalesWithADecimalComma() {
        Locale saved = Locale.getDefault();
        try {
            for (Locale locale : new Locale[] {Locale.US, Locale.GERMANY, Locale.FRANCE}) {
                Locale.setDefault(locale);
                // the QoS screen's 1536 K upload, shown in M
                assertEquals(locale.toString(), 1.5f, SpeedFormatter.toFloatOneDecimal(1536 / 1024.0), 0f);
                assertEquals(locale.toString(), 2.7f, SpeedFormatter.toFloatOneDecimal(2.66), 0f);
                // the traffic chart's bars, in MB
                assertEquals(locale.toString(), 3.46f, SpeedFormatter.toFloatTwoDecimals(3.456), 0f);
                // 0.004 rounds to 0.00, which gives 0.
                assertEquals(locale.toString(), 0f, SpeedFormatter.toFloatTwoDecimals(0.004), 0f);
            }
        } finally {
            Locale.setDefault(saved);
        }
    }
}
