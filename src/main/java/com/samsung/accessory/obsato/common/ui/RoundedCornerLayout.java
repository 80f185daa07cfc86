/*
 * Clips its children to the canvas rectangle with 26dp rounded corners on all four corners. The
 * reused path is rebuilt on every dispatchDraw so new sizes apply, and the background drawn before
 * dispatchDraw is left unclipped.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {

    public RectF mRectF;
    public Path mPath;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectF = new RectF();
        mPath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The radius is converted from dp on each draw; at a density of 2.0 it is 52px.
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getContext().getResources().getDisplayMetrics());
        mPath.reset();
        mRectF.set(0, 0, canvas.getWidth(), canvas.getHeight());

        mPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW);
        canvas.clipPath(mPath);

        super.dispatchDraw(canvas);
    }
}
