package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch of the home cards, which the card list recycles and sets again on every bind.
 */
public class RecycleAnimationSwitchCompat extends SwitchCompat {

    public RecycleAnimationSwitchCompat(Context context) {
        super(context);
    }

    public RecycleAnimationSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
