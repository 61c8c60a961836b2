package com.belralio.app.android.utils;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the bars of the traffic charts with their value, at most two decimals (2.5, 0.75, 3).
 */
public class HourAxisFormatter implements ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.##");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
