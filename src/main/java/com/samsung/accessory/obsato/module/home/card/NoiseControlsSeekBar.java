package com.samsung.accessory.obsato.module.home.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SeslSeekBar;

/** The noise controls card's three-position bar (off, noise reduction, ambient sound). */
public class NoiseControlsSeekBar extends SeslSeekBar {

    public NoiseControlsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(2);
    }

    /** Disabled while a move is animated, and while the earbuds are not connected. */
    public void setEnabledSeekBar(boolean enabled) {
        setEnabled(enabled);
    }
}
