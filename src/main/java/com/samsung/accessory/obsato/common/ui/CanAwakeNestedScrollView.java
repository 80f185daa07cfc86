/*
 * A NestedScrollView with a public method that calls the inherited, protected awakenScrollBars(),
 * so outside code can briefly show the scroll bars on demand.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CanAwakeNestedScrollView extends NestedScrollView {
    public CanAwakeNestedScrollView(Context context) {
        super(context);
    }

    public CanAwakeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void awakenScrollBar() {
        super.awakenScrollBars();
    }
}
