/*
 * Draws a circular progress indicator. setProgress clamps the value and asks for a redraw. onDraw
 * then paints a grey full ring, a blue arc over it sized by the progress, and the percentage text
 * centred in the square. The paints and the oval are set up once and reused on every draw.
 */
package com.belralio.filemanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, 0 to 100, and shows the percentage inside.
 */
public class CircleProgressBar extends View {

	private static final int MAX = 100;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		ringPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(4 * density);
		progressPaint.setColor(Color.rgb(0x1e, 0x9b, 0xe9));
		textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Sets the progress, kept within 0 to 100, and redraws. */
	public void setProgress(int progress) {
		// Clamping keeps the arc within one full turn: 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(MAX, progress));
		// postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = ringPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		// Insetting by the stroke width keeps the stroke inside the view: on a 100 by 80 view with
		// a 4 px stroke, the square side is 80 and the oval runs from 4 to 76.
		oval.set(stroke, stroke, size - stroke, size - stroke);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// Starts at -90 degrees, the top, and sweeps clockwise: progress 25 gives 90 degrees, a
		// quarter ring.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// until the text's vertical middle sits at the square's centre.
		float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", size / 2, y, textPaint);
	}
}
