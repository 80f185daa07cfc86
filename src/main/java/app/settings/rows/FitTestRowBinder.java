package app.settings.rows;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners.ActionClickListener;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import res.IdRes;

/**
 * Settings menu rows that open a screen: kind 0 the earbud fit test (shown when the feature is
 * supported), kind 1 seamless earbud connection.
 */
public final class FitTestRowBinder implements RowBinder {
    public final int kind;
    public final Fragment fragment;

    public FitTestRowBinder(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void bind(View view) {
        if (kind == 0) {
            view.findViewById(IdRes.layout_visible_fit_test).setVisibility(FeatureManager.has(Feature.EARBUD_FIT_TEST) ? View.VISIBLE : View.GONE);
            view.findViewById(IdRes.layout_item_fit_test).setOnClickListener(new ActionClickListener(8, this));
        } else {
            view.findViewById(IdRes.layout_item_seamless_connection).setOnClickListener(new ActionClickListener(14, this));
        }
    }

    @Override
    public void release() {
    }
}
