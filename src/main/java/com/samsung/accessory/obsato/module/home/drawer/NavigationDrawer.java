/*
 * Sizes a navigation drawer's width from the screen width in dp and leaves its height to the
 * parent spec. onMeasure picks a target for each width band, measureWithPercentWidth turns a
 * percentage into capped pixels, and resolveMeasureSpec makes the result an exact spec only when
 * the parent allows that size.
 */
package com.samsung.accessory.obsato.module.home.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import navigation.BaseNavigationView;

import text.StringUtils;

import logutil.LogUtil;

import logging.AppLog;

public class NavigationDrawer extends BaseNavigationView {

    public NavigationDrawer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        int densityDpi = getResources().getConfiguration().densityDpi;
        StringUtils.appendAndLog(LogUtil.concat("onMeasure() : screenWidthDp=", screenWidthDp, ", screenHeightDp=", screenHeightDp,
                ", densityDpi="), densityDpi, "Pearl_NavigationView");
        int measureWithPercentWidth;
        // Width bands: 960 dp and up gets a fixed 310 dp, e.g. 310 × 480 / 160 = 930 px at
        // densityDpi 480, while narrower screens use 40%, 60% or 86% of the width.
        if (screenWidthDp >= 960) {
            measureWithPercentWidth = resolveMeasureSpec(widthMeasureSpec, (int) ((getResources().getConfiguration().densityDpi * 310.0f) / 160.0f));
        } else if (screenWidthDp >= 600) {
            measureWithPercentWidth = measureWithPercentWidth(widthMeasureSpec, 40.0f, screenWidthDp);
        } else if (screenWidthDp >= 480) {
            measureWithPercentWidth = measureWithPercentWidth(widthMeasureSpec, 60.0f, screenWidthDp);
        } else {
            // Below 480 dp, for example, 411 dp × 86% = 353.46 dp, which measureWithPercentWidth
            // caps to 350 dp.
            measureWithPercentWidth = measureWithPercentWidth(widthMeasureSpec, 86.0f, screenWidthDp);
        }
        super.onMeasure(measureWithPercentWidth, heightMeasureSpec);
    }

    // Returns an exact spec of targetSize when the parent spec leaves room for it, else the given spec.
    public static int resolveMeasureSpec(int measureSpec, int targetSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY, so both fall through
        // to the size check. UNSPECIFIED (0) always gets the exact target, and any other mode is
        // returned untouched.
        if (mode != Integer.MIN_VALUE) {
            if (mode == 0) {
                return View.MeasureSpec.makeMeasureSpec(targetSize, 1073741824);
            }
            if (mode != 1073741824) {
                return measureSpec;
            }
        }
        // A parent size smaller than the target keeps the parent spec: EXACTLY 800 with target 930
        // stays EXACTLY 800, while EXACTLY 1080 becomes EXACTLY 930.
        return size >= targetSize ? View.MeasureSpec.makeMeasureSpec(targetSize, 1073741824) : measureSpec;
    }

    /**
     * Caps at 350 dp, then converts dp to pixels as densityDpi / 160. The int cast drops the
     * fraction, e.g. 350 dp at 420 dpi gives 918 px.
     */
    public final int measureWithPercentWidth(int measureSpec, float percent, int screenWidthDp) {
        float widthDp = (screenWidthDp * percent) / 100.0f;
        if (widthDp > 350.0f) {
            widthDp = 350.0f;
            AppLog.log("Pearl_NavigationView", "force screenWidthDp=" + widthDp + " (Max width from " + percent + "%)");
        } else {
            AppLog.log("Pearl_NavigationView", "force screenWidthDp=" + widthDp + " (" + percent + "%)");
        }
        return resolveMeasureSpec(measureSpec, (int) ((getResources().getConfiguration().densityDpi * widthDp) / 160.0f));
    }
}
