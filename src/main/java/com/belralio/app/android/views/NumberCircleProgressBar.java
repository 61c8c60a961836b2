/*
 * The constructor sets up three paints from resources: a blue track, a green arc and green text.
 * setProgress stores the raw value and requests a redraw. onDraw clamps the value to 0..MAX, draws
 * the full track, the arc from the top and the percentage centred in the view.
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
 * A ring that fills clockwise from the top with the progress, a percent, and shows that number
 * in its middle.
 */
public class NumberCircleProgressBar extends View {
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public NumberCircleProgressBar(Context context) {
        this(context, null);
    }

    public NumberCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dimension resource sets the width of both rings, so they line up.
        float stroke = getResources().getDimensionPixelOffset(R.dimen.arc_stroke_width);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.theme_blue));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.theme_green));
        textPaint.setColor(getResources().getColor(R.color.theme_green));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // The value is stored unclamped; clamping happens only at draw time.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // 130 draws as 100% and -4 as 0%.
        int shown = Math.max(0, Math.min(progress, MAX));
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A value of 25 sweeps 25 × 360 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, shown * 360f / MAX, false, progressPaint);
        // Text height follows the view; a 200 px square gives 50 px text.
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 4f);
        // Since ascent is negative, this places the text's visual middle on the centre line. With
        // ascent -30 and descent 8, the baseline is height/2 + 11.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(shown + "%", getWidth() / 2f, baseline, textPaint);
    }
}
