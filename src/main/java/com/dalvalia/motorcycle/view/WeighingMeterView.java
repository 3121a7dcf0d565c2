package com.dalvalia.motorcycle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Arc gauge for the practice rate. The dial is a 300° arc open at the bottom (from 120° clockwise
 * to 60°, 0° being 3 o'clock); the progress arc is drawn over it from the same start.
 */
public class WeighingMeterView extends View {

    /** Sweep of the whole dial, in degrees. */
    private static final float DIAL_SWEEP = 300f;
    private static final float DIAL_START = 90f + (360f - DIAL_SWEEP) / 2f;
    private static final long ANIM_DURATION = 1000;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;
    private float mRadius;
    private float mSweep;
    private ValueAnimator mAnimator;

    public WeighingMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        float stroke = 12 * mDensity;
        mRadius = 100 * mDensity;
        for (Paint paint : new Paint[]{mTrackPaint, mProgressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(stroke);
        }
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setColor(Color.BLUE);
    }

    /**
     * Sets the dial's look: the colour of the whole dial, the colour and alpha (0–255) of the
     * progress arc, and the dial radius in dp.
     */
    public void setData(String trackColor, String progressColor, int alpha, float radiusDp) {
        mTrackPaint.setColor(Color.parseColor(trackColor));
        mProgressPaint.setColor(Color.parseColor(progressColor));
        mProgressPaint.setAlpha(alpha);
        mRadius = radiusDp * mDensity;
        requestLayout();
        invalidate();
    }

    /**
     * Animates the progress arc from its current sweep to value degrees of the 300° dial (a
     * percentage times 3), clamped to the dial.
     */
    public void setPercentData(float value, Interpolator interpolator) {
        float target = Math.max(0f, Math.min(DIAL_SWEEP, value));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSweep, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(interpolator);
        mAnimator.addUpdateListener(animation -> {
            mSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content takes the dial with its stroke.
        int size = (int) Math.ceil(2 * mRadius + mTrackPaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mArcRect.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        canvas.drawArc(mArcRect, DIAL_START, DIAL_SWEEP, false, mTrackPaint);
        if (mSweep > 0) {
            canvas.drawArc(mArcRect, DIAL_START, mSweep, false, mProgressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
