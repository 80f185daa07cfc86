package app.settings.rows;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners.ActionClickListener;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import res.IdRes;

/**
 * Settings menu rows: kind 0 ambient sound during calls (shown when the feature is supported),
 * kind 1 reset earbuds (its click needs the fragment hosted by SettingsActivity).
 */
public final class AmbientRowBinder implements RowBinder {
    public final int kind;
    public final Fragment fragment;

    public AmbientRowBinder(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void bind(View view) {
        if (kind == 0) {
            view.findViewById(IdRes.layout_visible_during_calls).setVisibility(FeatureManager.has(Feature.AMBIENT_DURING_CALLS) ? View.VISIBLE : View.GONE);
            view.findViewById(IdRes.layout_item_during_calls).setOnClickListener(new ActionClickListener(7, this));
        } else {
            view.findViewById(IdRes.layout_item_reset).setOnClickListener(new ActionClickListener(13, this));
        }
    }

    @Override
    public void release() {
    }
}
