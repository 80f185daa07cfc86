/*
 * Base for tip pages that play a list of animations in one view. The view is created in onCreate,
 * then setAnimationList fills it and adds it to the page. It plays on resume and is reset on
 * pause, so the animations run only while the page is in the foreground. Subclasses call
 * setAnimationList after onCreate and reach the view through getVIListView.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.os.Bundle;

import com.samsung.accessory.obsato.common.ui.LottieVIListView;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsBasicFragment;

public abstract class TipsVIListFragment extends TipsBasicFragment {
    public LottieVIListView lottieVIListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the view exists before setAnimationList or getVIListView is called;
        // calling either earlier would act on null.
        lottieVIListView = new LottieVIListView(getContext());
    }

    public void setAnimationList(int[] animationArray) {
        lottieVIListView.setAnimationList(animationArray);
        addView(lottieVIListView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips playback if resume comes before onCreate has built the view.
        if (lottieVIListView != null) {
            lottieVIListView.playAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lottieVIListView != null) {
            lottieVIListView.reset();
        }
    }

    public LottieVIListView getVIListView() {
        return lottieVIListView;
    }
}
