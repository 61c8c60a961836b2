/*
 * Stand-in for MPAndroidChart's BarEntry (2.x API; no registry this build can reach serves the
 * library): one stacked bar at an x index.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    final float[] vals;
    final int xIndex;

    public BarEntry(float[] vals, int xIndex) {
        this.vals = vals;
        this.xIndex = xIndex;
    }

    public float[] getVals() {
        return vals;
    }

    public int getXIndex() {
        return xIndex;
    }
}
