/*
 * Shows a neck-stretch how-to screen: an animation view and four bulleted instruction lines joined
 * into one text block, with the toolbar set up for up navigation. onCreate gives the animation a
 * click handler and, when the launching intent carries extras, makes one extra d_2.a1 call.
 * onResume replays the animation and resets the flag that decides which accessibility delegate
 * updateAccessibilityDelegate installs on the animation.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;

import app.base.ConnectionActivity;
import app.calibration.NeckStretchAccessibilityDelegate;
import app.clicks.ClickHandler;

import res.IdRes;
import res.LayoutIds;
import res.PluralResources;
import res.StringRes;

import logging.AppLog;

public class NeckStretchGuideActivity extends ConnectionActivity {

    private static final String TAG = "Pearl_NeckStretchGuideActivity";
    public static final int DEFAULT_VALUE = 0;

    public LottieAnimationView mAnimationView;

    /**
     * Chooses the delegate variant: false installs NeckStretchAccessibilityDelegate(1) and true
     * installs variant 0. onResume always resets it to false before reinstalling.
     */
    public boolean mRemoveAnimationContentDescription = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_neck_stretch_guide);

        Bundle extras = getIntent().getExtras();
        mAnimationView = findViewById(IdRes.lottie_animation);

        // Any extras bundle, whatever it holds, triggers the d_2.a1 call; a launch with no extras
        // skips it.
        if (extras != null) {
            AppLog.info(TAG, "NeckStretchGuideActivity by notification");
            d_2.a1("SET151", "SET015", null, "a");
        }

        // The layout may lack the animation view, so both this listener and the replay in onResume
        // are guarded by a null check.
        if (mAnimationView != null) {
            mAnimationView.setOnClickListener(new ClickHandler(13, this));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Items are separated by a blank line. The fourth uses a plural resource with quantity 10,
        // which both selects the plural form and fills the format argument, so it reads with the
        // number 10.
        ssb.append("- " + getText(StringRes.how_to_stretch_guide_text1))
                .append("\n\n")
                .append("- " + getText(StringRes.how_to_stretch_guide_text2))
                .append("\n\n")
                .append("- " + getText(StringRes.how_to_stretch_guide_text3))
                .append("\n\n")
                .append("- " + getResources().getQuantityString(PluralResources.how_to_stretch_guide_text4, 10, 10));

        ((TextView) findViewById(IdRes.text_neck_stretch_text)).setText(ssb);

        setupToolbar(findViewById(IdRes.toolbar));

        updateAccessibilityDelegate();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mAnimationView != null) {
            mAnimationView.playAnimation();
            mRemoveAnimationContentDescription = false;
            updateAccessibilityDelegate();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Also forces the animation visible. There is no null check here, so when onCreate calls this
     * without an animation view, the resulting exception is caught and printed rather than ending
     * the activity.
     */
    public final void updateAccessibilityDelegate() {
        try {
            mAnimationView.setVisibility(View.VISIBLE);
            if (mRemoveAnimationContentDescription) {
                mAnimationView.setAccessibilityDelegate(new NeckStretchAccessibilityDelegate(0));
            } else {
                mAnimationView.setAccessibilityDelegate(new NeckStretchAccessibilityDelegate(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
