/*
 * Animates this layout between sets of shown children. mVisibilityMap holds each child's wanted
 * visibility and mHeightMap holds its unconstrained height, which onMeasure refreshes on every
 * pass. setView marks one child VISIBLE and the rest GONE. update then slides the layout's own
 * height toward the summed heights of the children marked VISIBLE, and fades in or out each child
 * whose real visibility differs from its mark. When the layout becomes visible, initView applies
 * the marks at once, without animation, after the next global layout.
 */
package com.samsung.accessory.obsato.common.ui;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.HashMap;

import braladex.android.util.Log;

public class FocusBlockLayout extends LinearLayout {

    /**
     * Wanted visibility per child; a child never put here counts as GONE.
     */
    public final HashMap<View, Integer> mVisibilityMap = new HashMap<>();
    /**
     * Height of each child measured with an unspecified height, GONE children included; a child
     * missing here counts as 0.
     */
    public final HashMap<View, Integer> mHeightMap = new HashMap<>();

    /**
     * Last visibility reported to onVisibilityChanged; it starts at 0, which equals VISIBLE, so
     * update can animate before any change is reported.
     */
    public int visibility;

    public FocusBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The value may belong to an ancestor rather than to this layout; any change to VISIBLE
        // schedules one instant re-sync once layout has run.
        if (visibility == VISIBLE) {
            addOnGlobalLayoutListener();
        }

        this.visibility = visibility;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        for(int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // measureChild does not skip GONE children, so hidden children get a height too and
            // the target height is known before they appear.
            measureChild(view, widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            mHeightMap.put(view, view.getMeasuredHeight());
        }
    }

    public void addOnGlobalLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initView();
            }
        });
    }

    public void initView() {
        Log.d("Pearl_FocusBlockLayout@" + getId(), "initView()");

        // Applies the wanted state instantly: the running slide is cleared, child visibilities are
        // set directly and the height is fixed to the target; if layout params are absent, the
        // exception is caught and logged.
        try {
            clearAnimation();

            for(int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(getViewVisibility(getChildAt(i)));
            }
            getLayoutParams().height = getToHeight();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the stored heights of children marked VISIBLE; children of 120 and 80 px with only the
     * second marked give 80.
     */
    private int getToHeight() {
        int toHeight = 0;
        for(int i = 0; i < this.getChildCount(); i++) {
            if (getViewVisibility(i) == VISIBLE) {
                toHeight += getHeight(i);
            }
        }
        return toHeight;
    }

    public final int getHeight(int index) {
        return getHeight(getChildAt(index));
    }

    public final int getHeight(View view) {
        int result = 0;
        try {
            result = mHeightMap.getOrDefault(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final int getViewVisibility(int index) {
        return getViewVisibility(getChildAt(index));
    }

    public final int getViewVisibility(View view) {
        int result = GONE;
        try {
            result = mVisibilityMap.getOrDefault(view, GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setView(View view) {
        collapseAll();
        setViewVisibility(view, VISIBLE);

        update();
    }

    public void setViewVisibility(View view, int visibility) {
        mVisibilityMap.put(view, visibility);
    }

    public void collapseAll() {
        for(int i = 0; i < getChildCount(); i++) {
            mVisibilityMap.put(getChildAt(i), GONE);
        }
    }

    public void update() {
        // Marks set while hidden are kept, and initView applies them when the layout becomes
        // visible again.
        if (visibility != VISIBLE) {
            return;
        }
        startSlideAnimation();
        startAlphaAnimation();
    }

    public final void startSlideAnimation() {
        int from = getHeight();
        int to = getToHeight();

        // No slide when the height already matches, as when the shown view is chosen again; the
        // fades still run.
        if (from == to) {
            return;
        }

        Log.d("Pearl_FocusBlockLayout@" + getId(), "update() " + to);
        clearAnimation();
        startAnimation(getFocusBlockSlideAnimation(from, to));
    }

    public final void startAlphaAnimation() {
        for(int i = 0; i < getChildCount(); i++) {
            int type = 0;
            
            int viewVisibility = getViewVisibility(i);

            // A child marked VISIBLE but not shown fades in (type 1); any other mismatch between
            // its real visibility and its mark fades it out (type 2).
            if (getChildAt(i).getVisibility() != viewVisibility) {
                type = viewVisibility == VISIBLE ? 1 : 2;
            }

            if (type != 0) {
                startAlphaAnimation(getChildAt(i), type);
            }
        }
    }

    public final void startAlphaAnimation(View view, int type) {
        /**
         * type 0 : nothing,      1 : alpha 0 -> 1,         2 : alpha 1 -> 0
         */
        view.clearAnimation();
        Animation animation = getFocusBlockAlphaAnimation(type);
        animation.setAnimationListener(new UiUtil.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
                // The child becomes VISIBLE when its fade-in starts and GONE only after its
                // fade-out ends, so it stays drawn while its alpha changes.
                if (type == 1) {
                    view.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                if (type == 2) {
                    view.setVisibility(GONE);
                }
            }
        });
        view.startAnimation(animation);
    }

    public final Animation getFocusBlockSlideAnimation(int from, int to) {
        Animation animation = new SlideAnimation(this, from, to);
        animation.setInterpolator(FocusBlockSlideInterpolator());
        // Runs for 400 ms from the current height to the target, for example from 120 to 80 px.
        animation.setDuration(400);
        return animation;
    }

    public final Animation getFocusBlockAlphaAnimation(int type) {
        Animation alpha;
        // Fade-out takes 100 ms; fade-in waits 100 ms and then takes 200 ms, so it ends at 300 ms,
        // inside the 400 ms slide.
        if (type == 2) {
            alpha = new AlphaAnimation(1f, 0f);
            alpha.setDuration(100);
        } else {
            alpha = new AlphaAnimation(0f, 1f);
            alpha.setStartOffset(100);
            alpha.setDuration(200);
        }
        alpha.setInterpolator(FocusBlockAlphaInterpolator());
        return alpha;
    }

    public static Interpolator FocusBlockSlideInterpolator() {
        // Cubic Bezier with control points (0.40, 0.60) and (0, 1).
        return PathInterpolatorCompat.create(0.40f, 0.60f, 0f, 1f);
    }

    public static Interpolator FocusBlockAlphaInterpolator() {
        return PathInterpolatorCompat.create(0f, 0f, 1f, 1f);
    }
}
