package com.belralio.app.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belralio.app.android.R;

/**
 * 环形视图，填充剩余量
 */
public class PieView extends View {

    private Paint mOuterPaint;
    private Paint mInerPaint;
    private Paint mStrokePaint;

    private RectF mOuterOval;
    private RectF mInerOval;

    private int mWidth,mHeight;

    private int mInerOffset;

    private int mProgress = 0;

    public PieView(Context context) {
        super(context);
        initPaint();
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint(){
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.arc_stroke_width));

        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setColor(getResources().getColor(R.color.theme_green));

        mInerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInerPaint.setColor(getResources().getColor(R.color.theme_blue));

        mOuterOval = new RectF();
        mInerOval = new RectF();
        mInerOffset = getResources().getDimensionPixelOffset(R.dimen.arc_outter_offset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inerOffset = mInerOffset;
        // The filled arc spans the whole view; the remaining arc is inset by the current offset
        // on every side.
        mOuterOval.set(0, 0, w, h);
        mInerOval.set(inerOffset,inerOffset,w-inerOffset,h-inerOffset);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math: progress 25 gives 90 degrees, while 33 gives 118 because the division
        // truncates.
        int growDegree = mProgress * 360 / 100;
        // The remaining arc starts where the filled arc ends; -90 puts zero at the top.
        int emptyDegree = 360 - growDegree;
        //剩余的弧形
        canvas.drawArc(mInerOval, growDegree -90, emptyDegree, true, mInerPaint);
        //填充的弧形
        canvas.drawArc(mOuterOval, -90, growDegree, true, mOuterPaint);
        //白边
        if (mProgress > 0)
        canvas.drawArc(mOuterOval, -90, growDegree, true, mStrokePaint);
        super.onDraw(canvas);
    }

    /**
     * 设置白边宽度
     * @param size 白边宽度
     */
    public void setStrokeWidth(int size){
        mStrokePaint.setStrokeWidth(size);
    }

    /**
     * 设置内环偏移
     * @param size 偏移量
     */
    public void setOuterOffset(int size){
        // Uses the size saved in onSizeChanged, which is 0 by 0 before the first layout;
        // the offset is kept so the next size change applies it again.
        mInerOffset = size;
        mInerOval.set(size,size,mWidth-size,mHeight-size);
    }

    public void setProgress(int progress){
        // Read as a percent when drawing.
        mProgress = progress;
        invalidate();
    }
}
