/*
 * Stand-in for MPAndroidChart's ComponentBase (2.x API; no registry this build can reach serves the
 * library): a part of the chart. BarChart draws each part as the app's charts are set up, so
 * switching changes nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}
