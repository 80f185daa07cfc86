/*
 * Draws a seek bar with a tick drawable at just three positions: start, middle and end. The ticks
 * sit on top of the normal SeslSeekBar rendering. setMTickMark can replace the drawable, or set it
 * to null to stop drawing ticks. onDraw paints the base bar, then the ticks, then the thumb again
 * so the thumb stays above them.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SeslSeekBar;

import app.listeners.AppHelper;

public final class TwoTickMarkSeslBar extends SeslSeekBar {
    /**
     * Drawable used for every tick; when it is null, drawTickMarks draws nothing.
     */
    public Drawable tickMark;

    public TwoTickMarkSeslBar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        AppHelper.checkParamNotNull(context, "context");
        this.tickMark = context.getDrawable(res.DrawableIds.tick_mark_basic);
    }

    // Draws tick marks only at the start, the middle and the end of the bar.
    public final void drawTickMarks(final Canvas canvas) {
        final Drawable tickMark = this.tickMark;
        if (tickMark == null) {
            return;
        }
        final int getMax2 = this.getMax();
        // A max of 0 or 1 leaves no separate middle step, so no ticks are drawn at all.
        if (getMax2 <= 1) {
            return;
        }
        final int intrinsicWidth = tickMark.getIntrinsicWidth();
        final int intrinsicHeight = tickMark.getIntrinsicHeight();
        int n;
        // A negative intrinsic size, which a drawable without one reports, falls back to a
        // half-extent of 1, giving 2-pixel bounds centred on the origin.
        if (intrinsicWidth >= 0) {
            n = intrinsicWidth / 2;
        } else {
            n = 1;
        }
        int n2;
        if (intrinsicHeight >= 0) {
            n2 = intrinsicHeight / 2;
        } else {
            n2 = 1;
        }
        tickMark.setBounds(-n, -n2, n, n2);
        // Step between positions is the width inside the padding, less 6 and less two tick widths,
        // split into max intervals. For example, width 400, padding 20 per side, tick width 10 and
        // max 10 give (400 - 40 - 6 - 20) / 10 = 33.4.
        final float n3 = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - 6 - intrinsicWidth * 2) / (float)getMax2;
        final int save = canvas.save();
        int i = 0;
        // The origin moves to the first position, one tick width plus 3 pixels inside the left
        // padding and vertically centred; each loop step then shifts right by one interval.
        canvas.translate(this.getPaddingLeft() + intrinsicWidth + 3, this.getHeight() / 2.0f);
        while (i <= getMax2) {
            // The middle uses integer division, so with max 5 the middle tick sits on step 2.
            if (i == 0 || i == getMax2 || i == getMax2 / 2) {
                tickMark.draw(canvas);
            }
            canvas.translate(n3, 0.0f);
            ++i;
        }
        canvas.restoreToCount(save);
    }

    public final Drawable getMTickMark() {
        return this.tickMark;
    }

    @Override
    public final synchronized void onDraw(final Canvas canvas) {
        AppHelper.checkParamNotNull(canvas, "canvas");
        super.onDraw(canvas);
        // Ticks are drawn after the base drawing so they cover the track. The thumb is then
        // redrawn, shifted by the padding and thumb offset, so it stays above the ticks.
        this.drawTickMarks(canvas);
        if (this.getThumb() != null) {
            final int save = canvas.save();
            canvas.translate((float)(this.getPaddingLeft() - this.getThumbOffset()), (float)this.getPaddingTop());
            this.getThumb().draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public final void setMTickMark(final Drawable tickMark) {
        this.tickMark = tickMark;
    }
}
