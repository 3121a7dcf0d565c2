/*
 * Five vertical bars each pulse their height between full size and 40% in endless loops. Start
 * delays rise by 100 ms per bar, so the pulse travels left to right. Each update stores a bar's
 * scale in scaleYFloats and requests a redraw, and draw reads the array. The animators already
 * start inside createAnimation.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LineScaleIndicator extends BaseIndicatorController {

    /**
     * One vertical scale per bar, starting at 1 so bars draw at full height before the first
     * update.
     */
    float[] scaleYFloats = new float[]{1,1,1,1,1};

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        long[] delays = new long[]{100, 200, 300, 400, 500};
        for (int i = 0; i < 5; i++) {
            final int index = i;
            // 1 to 0.4 and back over 1000 ms; a repeat count of -1 makes it loop forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = 5;
        // Integer division splits the width into 11 slots and drops the remainder: a width of 115
        // gives 10.
        float lineWidth = getWidth() / 11;
        float translationY = getHeight() / 2;

        for (int i = 0; i < 5; i++) {
            // save and restore keep each bar's translate and scale from adding up across the loop.
            canvas.save();
            // Centres bar i in slot 2i+1. With lineWidth 10 the centres are 15, 35, 55, 75 and 95.
            float translationX = lineWidth * (2 + 2*i) - lineWidth / 2;
            canvas.translate(translationX, translationY);
            // Scales only y around the translated centre, so a bar shrinks toward the vertical
            // middle.
            canvas.scale(1, scaleYFloats[i]);
            // At full scale a bar spans 80% of the height: a height of 50 gives -20 to 20, and a
            // scale of 0.4 gives -8 to 8.
            RectF rectF = new RectF(-lineWidth / 2, -getHeight() / 2.5f, lineWidth / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            canvas.restore();
        }
    }
}
