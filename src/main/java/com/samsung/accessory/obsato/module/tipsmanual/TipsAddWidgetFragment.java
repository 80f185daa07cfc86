/*
 * Tip page showing a static image about adding a home-screen widget, with an action button wired
 * to ClickHandler in mode 18; the action is hidden when the launcher cannot pin widgets.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.Application;

import res.DrawableIds;
import res.StringRes;

import util.AppUtils;

import app.clicks.ClickHandler;

public class TipsAddWidgetFragment extends TipsImageFragment {
    public static final int DEFAULT_ZERO2 = 0;

    @Override
    public final void initFragment(Context context, View parentView) {
        Log.i("TipsImageFragment", "setImage");
        this.imageView.setBackgroundResource(DrawableIds.tips_add_widget_bud2_to_bud2pro);
        this.imageView.setVisibility(0);
        // The container is emptied before adding, so it holds only the image even if initFragment
        // runs again.
        this.container.removeAllViews();
        this.container.addView(this.imageView);
        int millis = StringRes.tips_add_widget;
        if (this.titleView != null) {
            this.titleView.setText(millis);
        }
        setContents(getString(StringRes.tips_add_widget_desc));

        setButton(StringRes.tips_add_now, new ClickHandler(18, this));
        updateActionVisibility();
    }

    private void updateActionVisibility() {
        int i = 0;
        boolean supported = false;
        // Pinning support is queried only when AppUtils reports widget support; any Throwable from
        // AppWidgetManager is printed and leaves supported false.
        if (AppUtils.isWidgetSupported()) {
            try {
                supported = AppWidgetManager.getInstance(Application.instance).isRequestPinAppWidgetSupported();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (!supported) {
            // 8 is View.GONE, so on an unsupported device the action takes no space; otherwise 0
            // (View.VISIBLE) is kept.
            i = 8;
        }
        // When actionView is null, the visibility is left unchanged.
        if (this.actionView != null) {
            this.actionView.setVisibility(i);
        }
    }
}
