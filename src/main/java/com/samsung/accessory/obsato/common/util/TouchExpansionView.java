/*
 * Wraps a view so that setting its click listener also enlarges its touch area through
 * TouchExpansionUtil.expand.
 */
package com.samsung.accessory.obsato.common.util;

import android.view.View;

public class TouchExpansionView {

    public final View mView;

    public TouchExpansionView(View view) {
        mView = view;
    }

    public void setOnClickListener(View.OnClickListener l) {
        mView.setOnClickListener(l);
        TouchExpansionUtil.expand(mView);
    }
}
