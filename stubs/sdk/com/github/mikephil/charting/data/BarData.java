/*
 * Stand-in for MPAndroidChart's BarData (2.x API; no registry this build can reach serves the
 * library): the x labels and the data sets of a bar chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public class BarData {
    final List<String> xVals;
    final List<BarDataSet> dataSets;
    ValueFormatter formatter;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /** The value's text, through the formatter when one is set. */
    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }
}
