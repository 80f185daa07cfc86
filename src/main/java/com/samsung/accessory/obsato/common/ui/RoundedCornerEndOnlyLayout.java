/*
 * Clips its children to a rectangle with 26dp rounded corners only on the end side: the right side
 * in LTR and the left side in RTL. The path, rectangle and radii are reused, but they are rebuilt
 * on every dispatchDraw so size and direction changes take effect.
 */
package com.samsung.accessory.obsato.common.ui;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerEndOnlyLayout extends FrameLayout {

    public RectF mRectF;
    public Path mPath;
    /**
     * Eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    public float[] mRadii;

    public RoundedCornerEndOnlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectF = new RectF();
        mPath = new Path();
        mRadii = new float[8];
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getContext().getResources().getDisplayMetrics());
        mPath.reset();
        // The clip bounds come from the canvas size, not from the view's own size.
        mRectF.set(0, 0, canvas.getWidth(), canvas.getHeight());

        if (UiUtil.isLayoutRtl(this)) {
            mRadii[0] = radius;
            mRadii[1] = radius;
            mRadii[2] = 0;
            mRadii[3] = 0;
            mRadii[4] = 0;
            mRadii[5] = 0;
            mRadii[6] = radius;
            mRadii[7] = radius;
        } else {
            mRadii[0] = 0;
            mRadii[1] = 0;
            mRadii[2] = radius;
            mRadii[3] = radius;
            mRadii[4] = radius;
            mRadii[5] = radius;
            mRadii[6] = 0;
            mRadii[7] = 0;
        }

        mPath.addRoundRect(mRectF, mRadii, Path.Direction.CW);
        // The clip is set before super.dispatchDraw, so it limits only the children; the
        // background drawn earlier by draw() is not clipped.
        canvas.clipPath(mPath);

        super.dispatchDraw(canvas);
    }
}
