/*
 * Stand-in for MPAndroidChart's XAxis (2.x API; no registry this build can reach serves the
 * library): the axis of the x labels.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
    public enum XAxisPosition {
        BOTTOM
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
