/*
 * A NestedScrollView that always shows overscroll effects and, on wide screens, measures at the
 * narrower width from ResponsiveWidthUtil, with height measured as usual.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ResponsiveNestedScrollView extends NestedScrollView {
    public ResponsiveNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = ResponsiveWidthUtil.calcWidthMeasureSpec(widthMeasureSpec, getResources().getConfiguration());
        super.onMeasure(width, heightMeasureSpec);
    }
}
