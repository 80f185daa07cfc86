/*
 * Base for tip pages whose media is a still image shown in the shared image view and placed in the
 * media container.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;
import android.view.View;

public abstract class TipsImageFragment extends TipsBasicFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setImage(int resourceId) {
        imageView.setBackgroundResource(resourceId);
        // Undoes the GONE that onViewCreated sets.
        imageView.setVisibility(View.VISIBLE);
        addView(imageView);
    }
}
