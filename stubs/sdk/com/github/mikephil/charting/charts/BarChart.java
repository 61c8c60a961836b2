/*
 * Stand-in for MPAndroidChart's BarChart (2.x API; no registry serves the library): draws the
 * stacked bars of its data, one slot per x label, with the value axis, the x labels, the values
 * and the legend as switched on. It takes no touch input.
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
    private String description = "Description";
    private int maxVisibleValueCount = 100;
    private boolean drawValuesForWholeStack = true;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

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
        this.description = description;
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
        this.drawValuesForWholeStack = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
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
                    sum += Math.max(0, v);
                }
                max = Math.max(max, sum);
            }
        }
        if (max <= 0) {
            max = 1;
        }
        float left = axisLeft.isEnabled() ? dp(36) : dp(8);
        float right = getWidth() - (axisRight.isEnabled() ? dp(36) : dp(8));
        float top = dp(8) + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textSize * 1.5f : 0);
        float bottom = getHeight() - dp(8) - (legend.isEnabled() ? textSize * 2 : 0)
                - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textSize * 1.5f : 0);
        float slot = (right - left) / slots;

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isEnabled() || axisRight.isEnabled()) {
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                String label = new java.text.DecimalFormat("0.#").format(max * i / 4);
                if (axisLeft.isEnabled()) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, left - dp(4), y, paint);
                }
                if (axisRight.isEnabled()) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, right + dp(4), y, paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + textSize * 1.3f : top - textSize * 0.5f;
            for (int i = 0; i < xVals.size(); i++) {
                float x = left + slot * (i + 0.5f);
                canvas.drawText(String.valueOf(xVals.get(i)), x, y, paint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, top, x, bottom, paint);
                }
            }
        }

        int entryCount = 0;
        for (BarDataSet set : data.getDataSets()) {
            entryCount += set.getEntries().size();
        }
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float x0 = left + slot * (e.getXIndex() + 0.15f);
                float x1 = left + slot * (e.getXIndex() + 0.85f);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x0, top, x1, bottom, paint);
                }
                float base = bottom;
                float sum = 0;
                float[] vals = e.getVals();
                for (int k = 0; k < vals.length; k++) {
                    float h = (bottom - top) * Math.max(0, vals[k]) / max;
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(x0, base - h, x1, base, paint);
                    if (entryCount <= maxVisibleValueCount && !drawValuesForWholeStack) {
                        drawValue(canvas, data.format(vals[k]), (x0 + x1) / 2, base - h, h);
                    }
                    base -= h;
                    sum += vals[k];
                }
                if (entryCount <= maxVisibleValueCount && drawValuesForWholeStack) {
                    drawValue(canvas, data.format(sum), (x0 + x1) / 2, base, bottom - base);
                }
            }
        }

        float y = getHeight() - dp(8);
        if (legend.isEnabled()) {
            float x = left;
            paint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet set : data.getDataSets()) {
                String[] labels = set.getStackLabels();
                for (int k = 0; k < labels.length; k++) {
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(x, y - textSize, x + textSize, y, paint);
                    paint.setColor(Color.BLACK);
                    canvas.drawText(labels[k], x + textSize * 1.4f, y, paint);
                    x += textSize * 2 + paint.measureText(labels[k]);
                }
            }
        }
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(8), y, paint);
        }
    }

    private void drawValue(Canvas canvas, String text, float x, float barTop, float barHeight) {
        paint.setColor(drawValueAboveBar ? Color.BLACK : Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = drawValueAboveBar ? barTop - dp(3) : barTop + Math.min(barHeight, paint.getTextSize() * 1.2f);
        canvas.drawText(text, x, y, paint);
    }
}
