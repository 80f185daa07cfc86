/*
 * Turns the screen configuration into an optional content width and rewrites a width measure spec
 * to match it. calcResponsiveWidth picks a percentage of the screen width in dp and converts it to
 * pixels. makeExactlyMeasureSpec applies that width only when the spec leaves room for it.
 * calcWidthMeasureSpec joins the two steps and returns the spec unchanged when no width applies.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.Nullable;

import braladex.android.util.Log;

public class ResponsiveWidthUtil {
    public static int calcWidthMeasureSpec(int widthMeasureSpec, Configuration config) {
        int width = widthMeasureSpec;
        Integer responsiveWidth = calcResponsiveWidth(config);
        // A null result means the screen is narrow or short, and the spec passes through
        // unchanged.
        if (responsiveWidth != null) {
            width = makeExactlyMeasureSpec(widthMeasureSpec, responsiveWidth);
        }

        return width;
    }


    public static int makeExactlyMeasureSpec(int measureSpec, int exactlySize) {
        int size = View.MeasureSpec.getSize(measureSpec);

        int specMode = View.MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            // UNSPECIFIED carries no size to compare against, so the width is imposed outright.
            case View.MeasureSpec.UNSPECIFIED:
                return View.MeasureSpec.makeMeasureSpec(exactlySize, View.MeasureSpec.EXACTLY);

            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                // Only shrink to the responsive width when the available size allows it
                return size >= exactlySize
                        ? View.MeasureSpec.makeMeasureSpec(exactlySize, View.MeasureSpec.EXACTLY)
                        : measureSpec;

            default:
                return measureSpec;
        }
    }

    @Nullable
    public static Integer calcResponsiveWidth(Configuration config) {
        Integer result = null;
        int dp = config.screenWidthDp;
        int heightDp = config.screenHeightDp;
        int densityDpi = config.densityDpi;
        // Example: a screen 1000dp wide at 320dpi gives 750dp, which is 1500px. Widths from 589 to
        // 959dp use 86% only when the height exceeds 411dp; otherwise the result is null.
        if (dp >= 960) {
            result = toPixel(toPercentValue(dp, 75), densityDpi);
        } else if (dp >= 589 && heightDp > 411) {
            result = toPixel(toPercentValue(dp, 86), densityDpi);
        }

        Log.d("Pearl_ResponsiveWidthUtil", "calcResponsiveWidth() : screenWidthDp = " + dp + " (" + densityDpi + "), result = " + result);
        return result;
    }

    public static float toPercentValue(int dp, float percent) {
        return (dp * percent) / 100;
    }

    public static int toPixel(float dp, int densityDpi) {
        // Uses 160 dpi as the baseline for dp, and the cast truncates toward zero.
        return (int) ((dp * densityDpi) / 160);
    }
}
