/*
 * setPos stores the step count and requests a redraw. onDraw insets the oval by half the stroke,
 * draws the full blue track, then a green arc from the top covering the clamped number of steps.
 */
package com.belralio.app.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belralio.app.android.R;

/**
 * The speed test's ring of 24 steps: setPos(n) fills n of them, clockwise from the top.
 */
public class WenCircleProgressBar extends View {
    /**
     * Each step is 360 / 24 = 15 degrees.
     */
    private static final int STEPS = 24;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int pos;

    public WenCircleProgressBar(Context context) {
        this(context, null);
    }

    public WenCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDimensionPixelOffset(R.dimen.arc_stroke_width);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.theme_blue));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.theme_green));
    }

    public void setPos(int pos) {
        // Stored as given; onDraw clamps it.
        this.pos = pos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // pos 6 gives 90 degrees, 30 is drawn as a full ring and a negative value draws no arc.
        int shown = Math.max(0, Math.min(pos, STEPS));
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, shown * 360f / STEPS, false, progressPaint);
    }
}
