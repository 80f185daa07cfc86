/*
 * Layout parameters for pager children that carry decor, measuring, index, gravity and weight
 * state beside the base width and height. The no-argument form fills the parent in both
 * directions, and the XML form also reads layout_gravity.
 */
package app.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public boolean needsMeasure;
    public int childIndex;
    public int gravity;
    public float weight = 0.f;

    public PagerLayoutParams() {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so width and height both fill the parent.
        super(-1, -1);
    }

    public PagerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                new int[]{android.R.attr.layout_gravity});
        // Gravity falls back to 48 when layout_gravity is absent; the TypedArray is recycled right
        // after and must not be read again.
        this.gravity = obtainStyledAttributes.getInteger(0, 48);
        obtainStyledAttributes.recycle();
    }
}
