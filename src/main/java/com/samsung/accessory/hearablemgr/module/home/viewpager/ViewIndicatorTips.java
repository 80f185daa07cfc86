/*
 * Keeps a row of dots in step with the pages of a tips pager. Each page selection first asks
 * mCardTips to refresh its view and then marks the matching dot. show(len, idx) rebuilds len dots
 * with idx selected. Unlike the device indicator, no list backs the dots and visibility depends on
 * the count alone.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.hearablemgr.module.home.card.CardTips;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class ViewIndicatorTips extends ViewPager2.OnPageChangeCallback {

    public CardTips mCardTips;

    public LinearLayout containerView;
    public int drawableRes;

    public ViewIndicatorTips(CardTips mCardTips, LinearLayout containerView, int drawableRes) {
        this.mCardTips = mCardTips;
        this.containerView = containerView;
        this.drawableRes = drawableRes;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        mCardTips.updateView();

        if (containerView.getChildCount() > 1) {
            // Runs only with two or more dots; the modulo maps a position beyond the dot count
            // back into range, e.g. position 5 with 4 dots selects dot 1.
            setIndicatorAsSelected(position % containerView.getChildCount());
        }
    }

    public final void setIndicatorAsSelected(int index) {
        for (int i = 0; i < containerView.getChildCount(); i++) {
            containerView.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);

    }

    /**
     * An idx outside 0 to len-1 leaves every dot unselected; with len 0 or 1 the row is hidden.
     */
    public void show(int len, int idx) {

        this.containerView.removeAllViews();
        int activatedIndex = idx;
        for (int i = 0; i < len; i++) {
            ImageView iv = addDotImageView(i);
            iv.setSelected(i == activatedIndex);
        }
        setIndicatorAsSelected(activatedIndex);

        Log.i("Pearl_ViewIndicator", "content view: " + containerView.getChildCount());

        this.containerView.setVisibility(len > 1 ? View.VISIBLE : View.GONE);
    }

    public final ImageView addDotImageView(int position) {
        // Uses the card's activity as context and the same size, margins and background as the
        // device indicator's plain dots; each dot is inserted at position, so show adds them in
        // order.
        ImageView indicatorImage = new ImageView(mCardTips.mActivity);

        Resources resources = mCardTips.mActivity.getResources();
        int dotSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_size);

        int lrMargin = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_lr_margin);

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        ((LinearLayout.LayoutParams) params).setMargins(lrMargin, 0, lrMargin, 0);

        indicatorImage.setLayoutParams(params);
        indicatorImage.setBackgroundResource(drawableRes);
        containerView.addView(indicatorImage, position);
        return indicatorImage;
    }


}
