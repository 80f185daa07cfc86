/*
 * A FrameLayout that passes a width spec narrowed by ResponsiveWidthUtil to its normal measuring,
 * so on wide screens it and its children take a fixed share of the screen width.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ResponsiveWidthLayout extends FrameLayout {
    public ResponsiveWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = ResponsiveWidthUtil.calcWidthMeasureSpec(widthMeasureSpec, getResources().getConfiguration());
        super.onMeasure(width, heightMeasureSpec);
    }
}
