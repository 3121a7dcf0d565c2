/*
 * Four bars pulse between full size and 40% in endless loops. Each bar has its own duration and
 * delay, so the bars move out of step instead of as a wave. Updates store scales in scaleFloats
 * and request a redraw. Because draw applies the scale to both axes, a bar narrows as well as
 * shortens.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LineScalePartyIndicator extends BaseIndicatorController {

    float[] scaleFloats = new float[]{1,1,1,1,1};

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Durations and delays pair by index: bar 0 runs 1260 ms per cycle after a 770 ms delay,
        // and bar 1 runs 430 ms after 290 ms.
        long[] duration = new long[]{1260, 430, 1010, 730};
        long[] delays = new long[]{770, 290, 280, 740};
        for (int i = 0; i < 4; i++) {
            final int index = i;
            // Animates 1 to 0.4 and back; each update writes this bar's slot and redraws.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(duration[i]);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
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
        // Nine slots, found by integer division, with bars centred in slots 1, 3, 5 and 7. A width
        // of 90 gives lineWidth 10 and centres at 15, 35, 55 and 75.
        float lineWidth = getWidth() / 9;
        float translationY = getHeight() / 2;

        for (int i = 0; i < 4; i++) {
            canvas.save();
            float translationX = lineWidth * (2 + 2*i) - lineWidth / 2;
            canvas.translate(translationX, translationY);
            // Scales both axes around the bar's centre: at 0.4, a bar 10 wide and 80% of the
            // height becomes 4 wide and 32% high.
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            RectF rectF = new RectF(-lineWidth / 2, -getHeight() / 2.5f, lineWidth / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            canvas.restore();
        }
    }
}
