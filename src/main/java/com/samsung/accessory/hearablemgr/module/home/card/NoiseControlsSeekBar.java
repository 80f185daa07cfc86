package com.samsung.accessory.hearablemgr.module.home.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The noise controls card's three-stop bar (0 off, 1 noise reduction, 2 ambient sound). It is
 * switched off while a change is on its way to the earbuds and while they are disconnected.
 */
public class NoiseControlsSeekBar extends AppCompatSeekBar {
    public NoiseControlsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabledSeekBar(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.4f);
    }
}
