package com.samsung.accessory.obsato.common.ui;

import androidx.core.widget.NestedScrollView;

public class CanAwakeNestedScrollView extends NestedScrollView {
    protected CanAwakeNestedScrollView() {
        super(null, null);
    }

    /**
     * Public wrapper for the protected awakenScrollBars().
     */
    public void awakenScrollBar() {
        super.awakenScrollBars();
    }
}
