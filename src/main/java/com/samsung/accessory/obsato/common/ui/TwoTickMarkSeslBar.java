/*
 * Draws tick marks at the start, middle and end of the seek bar track on top of the normal
 * drawing, then draws the thumb again so it sits above the marks. Nothing extra is drawn when the
 * tick drawable is missing or when max is 0 or 1.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.accessory.pearlmgr.R;

public class TwoTickMarkSeslBar extends SeslSeekBar {
    public Drawable mTickMark;

    public TwoTickMarkSeslBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTickMark = context.getDrawable(R.drawable.tick_mark_basic);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTickMark(canvas);
        drawThumb(canvas);
    }

    public final void drawTickMark(Canvas canvas) {
        if (mTickMark == null) {
            return;
        }

        int max = getMax();
        if (max <= 1) {
            return;
        }

        int tickMarkW = mTickMark.getIntrinsicWidth();
        int tickMarkH = mTickMark.getIntrinsicHeight();
        // A negative intrinsic size, meaning the drawable has none, falls back to a half-size of
        // 1.
        int halfW = tickMarkW >= 0 ? tickMarkW / 2 : 1;
        int halfH = tickMarkH >= 0 ? tickMarkH / 2 : 1;

        mTickMark.setBounds(-halfW, -halfH, halfW, halfH);

        // Track width minus padding, a 3px margin on each side and one tick width at each end; for
        // example, a width of 300 with max 10 gives a spacing of 30.
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - 6 - (tickMarkW * 2);
        float spacing = width / (float) max;
        int saveCount = canvas.save();

        // Draw tick marks only at the start, middle and end positions
        canvas.translate(tickMarkW + 3 + getPaddingLeft(), getHeight() / 2.0f);
        for (int i = 0; i <= max; i++) {
            // The middle index uses integer division, so max 5 marks index 2.
            if (i == 0 || i == max || i == max / 2) {
                mTickMark.draw(canvas);
            }
            canvas.translate(spacing, 0.0f);
        }
        canvas.restoreToCount(saveCount);
    }

    public void drawThumb(Canvas canvas) {
        if (getThumb() != null) {
            int saveCount = canvas.save();
            // The thumb's bounds are relative to the padded area, so the canvas is shifted by the
            // left padding minus the thumb offset, and by the top padding.
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            getThumb().draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

}
