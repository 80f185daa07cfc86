/*
 * Turns a widget's actual width and height into one scale factor for its layout. Each WidgetType
 * maps to a base width and height. The ratio is the height over the base height, which is then
 * clamped in a way that depends on mode.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import braladex.android.util.Log;

public class WidgetSizeManager {
    /**
     * Stays 1 when the type has no base size.
     */
    public float mRatio = 1;

    public WidgetSizeManager(WidgetType widgetType, float width, float height, int mode) {
        float baseWidth = 0.0f;
        float baseHeight = 0.0f;

        switch (widgetType) {
            case PORT_2x1:
            case PORT_2x1_MIN_WIDTH:
            case PORT_2x1_OLD:
                baseWidth = 160.0f;
                baseHeight = 103.0f;
                break;
            case PORT_3x1:
            case PORT_3x1_OLD:
                baseWidth = 244.0f;
                baseHeight = 103.0f;
                break;
            case PORT_2x2:
            case PORT_2x2_MIN_WIDTH:
                baseWidth = 160.0f;
                baseHeight = 215.0f;
                break;
            case PORT_3x2:
            case PORT_3x2_MIN_WIDTH:
                baseWidth = 244.0f;
                baseHeight = 215.0f;
                break;
            case LAND_2x1:
            case LAND_2x1_MIN_WIDTH:
            case LAND_2x1_OLD:
                baseWidth = 242.0f;
                baseHeight = 43.0f;
                break;
            case LAND_3x1:
            case LAND_3x1_OLD:
                baseWidth = 372.0f;
                baseHeight = 43.0f;
                break;
            case LAND_2x2:
            case LAND_2x2_MIN_WIDTH:
                baseWidth = 242.0f;
                baseHeight = 94.0f;
                break;
            case LAND_3x2:
                baseWidth = 372.0f;
                baseHeight = 94.0f;
                break;
            case PORT_4x1:
            case PORT_4x1_OLD:
                baseWidth = 328.0f;
                baseHeight = 103.0f;
                break;
            case PORT_4x2:
                baseWidth = 328.0f;
                baseHeight = 215.0f;
                break;
            case LAND_4x1:
            case LAND_4x1_OLD:
                baseWidth = 503.0f;
                baseHeight = 43.0f;
                break;
            case LAND_4x2:
                baseWidth = 503.0f;
                baseHeight = 94.0f;
                break;
            default:
                break;
        }

        // Every current WidgetType constant has a base size, so this return only matters for a
        // type added without one.
        if (baseWidth == 0.0f) {
            return;
        }

        mRatio = height / baseHeight;

        // Mode 0 lets a taller widget grow up to 1.2, but no faster than its width allows. For
        // example, PORT_2x1 at width 180 and height 130 gives 1.262 and a width ratio of 1.125, so
        // the result is 1.125.
        if (mode == 0 && mRatio > 1) {
            float ratioW = Math.max(width / baseWidth, 1);
            mRatio = Math.min(mRatio, ratioW);
            mRatio = Math.min(mRatio, 1.2f);
        } else {
            // Every other case, including mode 0 with a widget no taller than its base, is held
            // between 0.7 and 1. A PORT_2x1 only 60 high gives 0.583, which is raised to 0.7.
            mRatio = Math.min(mRatio, 1);
            mRatio = Math.max(mRatio, 0.7f);
        }

        Log.d("Pearl_WidgetSizeManager","widgetType : " + widgetType + ", width : " + width + ", height : " + height + ", mRatio : " + mRatio);
    }

    public float getRatio() {
        return mRatio;
    }

}
