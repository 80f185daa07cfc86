/*
 * Base for tip pages that show a static image; it logs lifecycle steps and, once the view exists,
 * attaches a ClickHandler in mode 21 to the image.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.clicks.ClickHandler;

import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsBasicFragment;

public abstract class TipsImageFragment extends TipsBasicFragment {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("TipsImageFragment", "onResume");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("TipsImageFragment", "onViewCreated");
        // imageView can still be null after the superclass call, so the listener is attached only
        // when it exists.
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new ClickHandler(21, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
