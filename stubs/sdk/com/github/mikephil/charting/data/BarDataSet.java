/*
 * Stand-in for MPAndroidChart's BarDataSet (2.x API; no registry this build can reach serves the
 * library): the bars of one series, with a colour for each part of a stack.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    final List<BarEntry> entries;
    int[] colors = {Color.rgb(140, 234, 255)};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** The legend's labels; the chart draws no legend. */
    public void setStackLabels(String[] labels) {
    }

    /** Whether a touched bar is highlighted; the chart takes no touch input. */
    public void setHighlightEnabled(boolean enabled) {
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
