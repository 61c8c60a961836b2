/*
 * Stand-in for MPAndroidChart's ValueFormatter (2.x API; no registry this build can reach serves
 * the library): turns a drawn value into its text.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
