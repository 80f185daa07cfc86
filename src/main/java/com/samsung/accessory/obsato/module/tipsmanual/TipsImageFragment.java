package com.samsung.accessory.obsato.module.tipsmanual;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.clicks.ClickHandler;

import fragment.BaseFragment;

/**
 * Base for tip pages that show a static image. imageView may be null, so every use is guarded.
 */
public abstract class TipsImageFragment extends BaseFragment {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void G() {
        this.X = true;
        Log.i("TipsImageFragment", "onResume");
    }

    @Override
    public final void K(View view, Bundle savedInstanceState) {
        super.K(view, savedInstanceState);
        Log.i("TipsImageFragment", "onViewCreated");
        // The click listener is attached only if a subclass or the base has provided an image view
        // by this point.
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new ClickHandler(21, this));
        }
    }

    @Override
    public final void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
    }
}
