/*
 * Static image tip page about healthy earbud use, with a title and two description paragraphs.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.content.Context;
import android.util.Log;
import android.view.View;

import res.DrawableIds;
import res.StringRes;

public class TipsHealthyUseFragment extends TipsImageFragment {
    @Override
    public final void initFragment(Context context, View parentView) {
        Log.i("TipsImageFragment", "setImage");
        // Set as the background rather than the image source, then made visible with 0
        // (View.VISIBLE).
        this.imageView.setBackgroundResource(DrawableIds.tips_healthy_use);
        this.imageView.setVisibility(0);
        // Emptied before adding, so the container keeps a single child if initFragment runs again.
        this.container.removeAllViews();
        this.container.addView(this.imageView);
        int millis = StringRes.tips_healthy_earbud_use;
        if (this.titleView != null) {
            this.titleView.setText(millis);
        }
        // The blank line between the two strings shows them as separate paragraphs.
        setContents(new StringBuilder().append(getString(StringRes.tips_healthy_earbud_use_desc_1)).append("\n\n").append(getString(StringRes.tips_healthy_earbud_use_desc_2)));
    }
}
