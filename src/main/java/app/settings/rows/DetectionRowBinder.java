/*
 * Binds one of two settings rows into the menu's root view, chosen by kind. Each row's container
 * is shown or hidden by a feature flag, and its item gets an ActionClickListener (kind 10 or 15)
 * with this binder as its target. release() has nothing to undo.
 */
package app.settings.rows;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listeners.ActionClickListener;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import res.IdRes;
import res.StringRes;

/**
 * Settings menu rows shown when their feature is supported: kind 0 in-ear detection, kind 1
 * sound detect.
 */
public final class DetectionRowBinder implements RowBinder {
    public final int kind;
    public final Fragment fragment;

    public DetectionRowBinder(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void bind(View view) {
        if (kind == 0) {
            // The in-ear title text is replaced only when auto pause/resume is supported;
            // otherwise it keeps its current text. Visibility below depends on a separate feature.
            if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME)) {
                ((TextView) view.findViewById(IdRes.text_title_in_ear_detection)).setText(StringRes.in_ear_detection);
            }
            view.findViewById(IdRes.layout_visible_in_ear_detection).setVisibility(FeatureManager.has(Feature.IN_EAR_DETECTION) ? View.VISIBLE : View.GONE);
            // The click listener is attached whether or not the row was just made GONE.
            view.findViewById(IdRes.layout_item_in_ear_detection).setOnClickListener(new ActionClickListener(10, this));
        } else {
            view.findViewById(IdRes.layout_visible_sound_detect).setVisibility(FeatureManager.has(Feature.SOUND_DETECT) ? View.VISIBLE : View.GONE);
            view.findViewById(IdRes.layout_item_sound_detect).setOnClickListener(new ActionClickListener(15, this));
        }
    }

    @Override
    public void release() {
    }
}
