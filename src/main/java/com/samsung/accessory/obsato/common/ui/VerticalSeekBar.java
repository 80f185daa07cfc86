/*
 * Stands a horizontal seek bar upright. It measures and sizes with width and height swapped,
 * rotates the canvas -90 degrees when drawing, and maps touch Y to progress, with the top as max
 * and the bottom as 0. Each setProgress call reloads the progress drawable and resends the swapped
 * size so the new drawable's bounds match.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.samsung.accessory.pearlmgr.R;

public class VerticalSeekBar extends AppCompatSeekBar {
    public boolean onTouchEnabled = true;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Width and height are swapped because the bar is drawn rotated
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measured with the specs swapped, then transposed back for the parent.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        setProgressDrawable(getContext().getDrawable(R.drawable.seekbar_progress_equalizer));
        // Goes through the swapping onSizeChanged override, resetting bounds for the drawable that
        // was just loaded.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void onDraw(Canvas c) {
        // Rotating -90 degrees and then shifting by -height makes the bar's x-axis run from bottom
        // to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, events are consumed and ignored, so parents do not receive them
        // either.
        if (!onTouchEnabled) {
            return true;
        }

        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No break here: a press falls through and also sets progress.
                attemptClaimDrag();
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: max 100, height 400, touch at y 100 gives 100 - 25 = 75. Touches above
                // or below the view give values outside 0..max, which ProgressBar.setProgress
                // clamps.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    public final void attemptClaimDrag() {
        if (getParent() != null) {
            // Stops parents such as scroll containers from intercepting the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setOnTouchEnabled(boolean onTouchEnabled) {
        this.onTouchEnabled = onTouchEnabled;
    }
}
