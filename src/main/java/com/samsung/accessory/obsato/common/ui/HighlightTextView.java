package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.listeners.AppHelper;

import flags.ButtonShapeFlags;

public final class HighlightTextView extends AppCompatTextView {

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppHelper.checkNotNullNpe(context);
        // Button shape is enabled only when the flag is set. Any Throwable from the call is
        // ignored and leaves the text view unchanged.
        try {
            if(ButtonShapeFlags.enabled) {
                this.semSetButtonShapeEnabled(true);
            }
        }
        catch(Throwable ignored) {
        }
    }

    /**
     * The vendor TextView call that turns the button shape on; plain Android has no button shapes,
     * so there is nothing to draw.
     */
    public void semSetButtonShapeEnabled(boolean enabled) {
    }
}
