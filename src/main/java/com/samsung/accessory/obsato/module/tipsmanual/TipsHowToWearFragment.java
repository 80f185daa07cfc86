/*
 * Animated tip page on earbud fit: it loops the wear animation, sets the title and two description
 * paragraphs, and adds a fit-test button handled by ClickHandler in mode 20.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.content.Context;
import android.view.View;

import res.RawIds;
import res.StringRes;

import app.clicks.ClickHandler;

public class TipsHowToWearFragment extends TipsAnimationFragment {
    public static final int DEFAULT_ZERO3 = 0;

    @Override
    public final void initFragment(Context context, View parentView) {
        int millis = RawIds.tips_how_to_wear;
        if (this.animationView != null) {
            // Follows the same steps as setAnimation, but clears the container first and adds the
            // view to it directly; without a view, the animation part is skipped and only the
            // texts and button are set.
            this.animationView.setAnimation(millis);
            this.animationView.setRepeatCount(-1);
            this.container.removeAllViews();
            this.container.addView(this.animationView);
            updateAccessibilityDelegate();
        }
        int millis2 = StringRes.tips_check_your_earbud_fit;
        if (this.titleView != null) {
            this.titleView.setText(millis2);
        }
        setContents(new StringBuilder().append(getString(StringRes.tips_how_to_wear_desc1)).append("\n\n").append(getString(StringRes.tips_how_to_wear_desc3)));
        setButton(StringRes.tips_test_fit, new ClickHandler(20, this));
    }
}
