/*
 * Draws the 28 entries of LETTERS as equal rows over the view's height, highlighting the one in
 * choose, and maps a touch's y position to a row. A finger-down or move onto a new row sets
 * choose, calls the listener and shows the letter in the overlay. Lifting or cancelling clears
 * choose and hides the overlay.
 */
package com.dalvalia.motorcycle.CitySelect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The index bar beside the city list: "定位", "热门" and A to Z from top to bottom. Touching or
 * sliding over it reports the letter under the finger and shows it in the overlay.
 */
public class SideLetterBar extends View {

    /**
     * Sets the row order on screen; the touch index and the draw loop both use positions in this
     * array.
     */
    public static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the row being touched, or -1 when none is highlighted.
     */
    private int choose = -1;

    private TextView overlay;

    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Each row gets an equal share of the height, e.g. a height of 560 gives 20 px per row.
        float itemHeight = (float) getHeight() / LETTERS.length;
        // Text size is 70% of a row or 45% of the width, whichever is smaller: 14 px for a 20 px
        // row in a 60 px wide bar.
        paint.setTextSize(Math.min(itemHeight * 0.7f, width * 0.45f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#178FFF") : Color.parseColor("#666666"));
            // Centres the text vertically in row i: ascent is negative, so subtracting half of
            // descent plus ascent moves the baseline below the row's middle.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finds the row under the finger: y 250 in a 560 px bar gives 250 / 560 * 28 = 12.5, which
        // the cast makes 12, the row for K.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a move onto a different, in-range row fires the listener, so sliding within
                // one row reports it once; a touch below the bar gives an index of 28 or more and
                // is skipped.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                // Consuming the down event keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
