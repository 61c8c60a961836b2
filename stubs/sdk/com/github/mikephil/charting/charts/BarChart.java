/*
 * Stand-in for MPAndroidChart's BarChart (2.x API; no registry this build can reach serves the
 * library): draws the stacked bars of its data, one slot per x label, as the app's charts are all
 * set up: the value axis at the left, the x labels below, each part's value inside it, no legend,
 * no description. The other settings change nothing; it takes no touch input.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(String description) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setDrawValuesForWholeStack(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = dp(10);
        paint.setTextSize(textSize);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<String> xVals = data.getXVals();
        int slots = Math.max(1, xVals.size());
        float max = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float sum = 0;
                for (float v : e.getVals()) {
                    // Negative values count as zero here, so they add no height and draw no bar
                    // part, where the library plots them below the zero line.
                    sum += Math.max(0, v);
                }
                max = Math.max(max, sum);
            }
        }
        if (max <= 0) {
            max = 1;
        }
        float left = dp(36);
        float right = getWidth() - dp(8);
        float top = dp(8);
        float bottom = getHeight() - dp(8) - textSize * 1.5f;
        float slot = (right - left) / slots;

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Five labels are always spread evenly from zero to the tallest stack, whereas the library
        // picks rounded steps for its axis.
        for (int i = 0; i <= 4; i++) {
            float y = bottom - (bottom - top) * i / 4;
            canvas.drawText(new java.text.DecimalFormat("0.#").format(max * i / 4), left - dp(4), y, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(String.valueOf(xVals.get(i)), left + slot * (i + 0.5f), bottom + textSize * 1.3f, paint);
        }

        int entryCount = 0;
        for (BarDataSet set : data.getDataSets()) {
            entryCount += set.getEntries().size();
        }
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float x0 = left + slot * (e.getXIndex() + 0.15f);
                float x1 = left + slot * (e.getXIndex() + 0.85f);
                float base = bottom;
                float[] vals = e.getVals();
                for (int k = 0; k < vals.length; k++) {
                    float h = (bottom - top) * Math.max(0, vals[k]) / max;
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(x0, base - h, x1, base, paint);
                    if (entryCount <= maxVisibleValueCount) {
                        paint.setColor(Color.WHITE);
                        canvas.drawText(data.format(vals[k]), (x0 + x1) / 2, base - h + Math.min(h, textSize * 1.2f), paint);
                    }
                    base -= h;
                }
            }
        }
    }
}
