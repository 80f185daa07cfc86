// Stand-in for the vendor material library's expandable chip container (not served by any
// registry): z is the expanded state, a() shows the children that state allows.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SeslExpandableContainer extends LinearLayout {
    public boolean z;

    public SeslExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows every child when expanded, only the first one when collapsed. */
    public void a() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }
}
