/*
 * Stand-in for MPAndroidChart's BarDataSet (2.x API; no registry serves the library): the bars of
 * one series, with a colour and a label for each part of a stack.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    final List<BarEntry> entries;
    final String label;
    int[] colors = {Color.rgb(140, 234, 255)};
    String[] stackLabels = {};
    boolean highlightEnabled = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels;
    }

    /** Whether a touched bar is highlighted (the chart takes no touch input here). */
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public String[] getStackLabels() {
        return stackLabels;
    }
}
