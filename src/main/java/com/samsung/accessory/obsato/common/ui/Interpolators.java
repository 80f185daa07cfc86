/*
 * Supplies a symmetric ease-in-out curve, a cubic Bezier with control points (0.33, 0) and (0.67,
 * 1).
 */
package com.samsung.accessory.obsato.common.ui;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class Interpolators {
    
    public static Interpolator SineInOut33Interpolator() {
        return PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f);
    }

}
