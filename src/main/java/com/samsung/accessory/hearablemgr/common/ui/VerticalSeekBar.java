/*
 * A seek bar shown and touched vertically by rotating a horizontal bar. Measurement and size
 * changes swap width and height, and onDraw rotates the canvas. Touches map the Y coordinate to
 * progress, with the top as max. Each progress change reloads the equalizer progress drawable and
 * re-runs the base size handling with swapped sizes.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.j0_2;

import app.listeners.AppHelper;

public final class VerticalSeekBar extends j0_2 {
    /**
     * When false, touch events are consumed without changing progress.
     */
    public boolean touchEnabled;

    public VerticalSeekBar(final Context context, final AttributeSet set) {
        super(context, set);
        this.touchEnabled = true;
        AppHelper.checkNotNullNpe(context);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        AppHelper.checkParamNotNull(canvas, "c");
        // Shifting by the height and rotating by -90 degrees maps the horizontal drawing onto the
        // view, so the bar's start lands at the bottom edge.
        canvas.rotate(-90.0f);
        canvas.translate(-this.getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(final int n, final int n2) {
        // Measures with the two specs swapped, then swaps the measured result, so the parent sees
        // the rotated size.
        super.onMeasure(n2, n);
        this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }

    // Width and height are swapped because the bar is drawn rotated.
    @Override
    public final void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n2, n, n4, n3);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        AppHelper.checkParamNotNull(motionEvent, "event");
        if (!this.touchEnabled) {
            return true;
        }
        // This check runs after touchEnabled, so a bar with touch turned off still swallows
        // events. A disabled bar returns false and leaves the event unhandled.
        if (!this.isEnabled()) {
            return false;
        }
        final int action = motionEvent.getAction();
        // Action 0 is down, 1 is up and 2 is move; any other action is consumed with no change.
        if (action != 0) {
            if (action != 1 && action != 2) {
                return true;
            }
            // Progress counts up from the bottom: max 100, height 200 and Y 50 give 100 - 25 = 75.
            this.setProgress(this.getMax() - (int)(motionEvent.getY() * this.getMax() / this.getHeight()));
            // The base size handler is called with swapped sizes and zero old sizes so it
            // recomputes for the new progress.
            super.onSizeChanged(this.getHeight(), this.getWidth(), 0, 0);
        }
        else {
            if (this.getParent() != null) {
                // On press the parent is told not to intercept, so a scrolling container does not
                // take over the vertical drag.
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            this.setProgress(this.getMax() - (int)(motionEvent.getY() * this.getMax() / this.getHeight()));
            super.onSizeChanged(this.getHeight(), this.getWidth(), 0, 0);
        }
        return true;
    }

    public final void setOnTouchEnabled(final boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public synchronized void setProgress(final int n) {
        super.setProgress(n);
        // The progress drawable is loaded afresh on every call and set before the size handler is
        // re-run.
        final Drawable drawable = this.getContext().getDrawable(res.DrawableIds.seekbar_progress_equalizer);
        this.setProgressDrawable(drawable);
        super.onSizeChanged(this.getHeight(), this.getWidth(), 0, 0);
    }
}
