/*
 * Draws a filled disc with a stroked arc over it that shows progress as a share of a maximum,
 * starting at the top and sweeping clockwise. XML attributes supply the stroke width, both colors,
 * the maximum and the starting progress, and the paints are built from them once. onMeasure forces
 * a square view and works out the center, radius and arc bounds that onDraw then reads.
 * setProgress stores a new value and schedules a redraw.
 */
package com.brimetor.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.brimetor.common.R;

public class CircleProgressBar extends View {

    private Paint mCirclePaint;//圆圈画笔

    private Paint mRingPaint;//扇形画笔

    private float mRadius;//半径

    private int mXCenter;//中心点x

    private int mYCenter;//中心点y

    private float mStrokeWith;//描边宽度

    private int mCircleColor;//圆圈颜色

    private int mRingColor;//扇形颜色

    private int mMaxProgress;//总进度

    private int mProgress;//当前进度

    private RectF mRectF;//方形，扇形的容器

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        // Must run after initAttrs, because the paints copy the color and stroke width that
        // initAttrs reads.
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Any attribute that is not set, including every one when attrs is null from the
        // one-argument constructor, falls back to the default given at its read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar);

        // getDimension returns pixels, so the fallback of 20 is 20 pixels, not dp.
        mStrokeWith = typedArray.getDimension(R.styleable.CircleProgressBar_cpb_strokeWith,
                20);

        mCircleColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_circleColor,
                Color.parseColor("#66000000"));

        mRingColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_ringColor,
                Color.parseColor("#FFF13263"));

        mMaxProgress = typedArray.getInt(R.styleable.CircleProgressBar_cpb_max, 100);

        mProgress = typedArray.getInt(R.styleable.CircleProgressBar_cpb_progress, 0);

        // Recycle only after every attribute has been read, since the array cannot be used
        // afterwards.
        typedArray.recycle();
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWith);

        // Allocated once and refilled in onMeasure, so onDraw never allocates.
        mRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The larger side wins, so a 300x200 spec gives a 300x300 view.
        int max = Math.max(width, height);

        // With max 300 and stroke 20 the radius is 130, while the arc bounds below run from 10 to
        // 290. The ring's centerline radius is then 140 and its stroke spans 130 to 150, so the
        // disc ends exactly at the ring's inner edge.
        mRadius = 0.5f * (max - (2.0f * mStrokeWith));
        // Integer division, so an odd size such as 301 puts the center at 150.
        mXCenter = max / 2;
        mYCenter = max / 2;
        mRectF.left = mStrokeWith * 0.5f;
        mRectF.top = mStrokeWith * 0.5f;
        mRectF.right = max - mStrokeWith * 0.5f;
        mRectF.bottom = max - mStrokeWith * 0.5f;

        setMeasuredDimension(max, max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        //画扇形
        if (mProgress > 0) {
            // -90 degrees starts at twelve o'clock. The cast makes the division floating point, so
            // progress 25 of 100 sweeps 90 degrees instead of 0. Progress of zero or less draws no
            // arc at all.
            canvas.drawArc(mRectF, -90.0f, (float) mProgress / mMaxProgress * 360.0f, false,
                    mRingPaint);
        }
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // postInvalidate only schedules a redraw, so this can be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }
}
