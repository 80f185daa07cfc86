/*
 * Navigation drawer that overrides its own width before normal measurement, choosing it from the
 * screen width in dp. onMeasure picks a fixed 310 dp on wide screens or a share of the screen
 * width capped at 350 dp. It converts that to pixels with dpToPixel and turns it into a spec
 * through makeExactlyMeasureSpec, while the height spec passes through unchanged.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

import braladex.android.util.Log;

public class NavigationDrawer extends NavigationView {

    public NavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        int densityDpi = getResources().getConfiguration().densityDpi;
        Log.d("Pearl_NavigationView", "onMeasure() : screenWidthDp=" + screenWidthDp + ", screenHeightDp=" + screenHeightDp + ", densityDpi=" + densityDpi);

        // Thresholds: 960 dp and up get 310 dp; 600 to 959 get 40%, 480 to 599 get 60% and
        // narrower screens 86%, each through setMaxWidth.
        if (screenWidthDp >= 960) {
            float motherViewWidthPixel = 310f;
            widthMeasureSpec = makeExactlyMeasureSpec(widthMeasureSpec, dpToPixel(motherViewWidthPixel));
        } else {
            // limit width by a ratio of the screen width
            if (screenWidthDp >= 600) {
                // Example: a 720 dp wide screen gives 288 dp, which at 420 dpi is 756 px.
                widthMeasureSpec = setMaxWidth(widthMeasureSpec, screenWidthDp, 40f);
            } else if (screenWidthDp >= 480) {
                widthMeasureSpec = setMaxWidth(widthMeasureSpec, screenWidthDp, 60f);
            } else {
                widthMeasureSpec = setMaxWidth(widthMeasureSpec, screenWidthDp, 86f);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final int makeExactlyMeasureSpec(int measureSpec, int specSize) {
        // UNSPECIFIED always becomes EXACTLY at the target; AT_MOST or EXACTLY is replaced only
        // when the parent offers at least the target, so a smaller parent size keeps its original
        // spec and mode.
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                return MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                if (size >= specSize) {
                    measureSpec = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
                }
                break;
            default:
                break;
        }
        return measureSpec;
    }

    public final int dpToPixel(float dp) {
        int densityDpi = getResources().getConfiguration().densityDpi;
        // Uses 160 dpi as the baseline and truncates the fraction, e.g. 310 dp at 480 dpi is 930
        // px.
        return (int) (dp * densityDpi / 160.0f);
    }

    public final int setMaxWidth(int widthMeasureSpec, int screenWidth, float screenWidthPercent) {
        final float drawerMaxWidth = 350;
        // Example: 900 dp at 40% is 360 dp, above the 350 dp cap, so 350 is used; 360 dp at 86% is
        // 309.6 dp and is kept.
        float motherViewWidth = screenWidth * screenWidthPercent / 100f;
        if (motherViewWidth > drawerMaxWidth) {
            Log.d("Pearl_NavigationView", "force screenWidthDp=" + drawerMaxWidth + " (Max width from " + screenWidthPercent + "%)");
            motherViewWidth = drawerMaxWidth;
        } else {
            Log.d("Pearl_NavigationView", "force screenWidthDp=" + motherViewWidth + " (" + screenWidthPercent + "%)");
        }
        return makeExactlyMeasureSpec(widthMeasureSpec, dpToPixel(motherViewWidth));
    }
}
