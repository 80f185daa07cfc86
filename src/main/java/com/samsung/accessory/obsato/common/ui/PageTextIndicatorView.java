/*
 * Builds a horizontal row made of a previous arrow, a "current/max" text label and a next arrow,
 * all created in code. The constructor creates the children first and only then adds them, so
 * initLayout depends on init having run. Arrow clicks move mCurrentPage within 1..mMaxPage and
 * report the new page to the listener. The label text changes only in setPage, and setMaxPage
 * always resets the view to page 1.
 */
package com.samsung.accessory.obsato.common.ui;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class PageTextIndicatorView extends LinearLayout {
    /**
     * Nested-interface callback for the arrows; while null, clicks still move mCurrentPage but
     * nothing is notified.
     */
    public OnClickListener mOnClickListener = null;

    public ImageView mPageIndicatorPrev;
    public ImageView mPageIndicatorNext;
    public TextView mPageIndicatorText;

    /**
     * 1-based page shown in the label; it stays 0 until setMaxPage or setPage runs.
     */
    public int mCurrentPage;
    /**
     * Stays 0 until setMaxPage accepts a value, so a next click before then gives min(0, 0 + 1) =
     * 0.
     */
    public int mMaxPage;

    public PageTextIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initLayout();
    }

    public final void initLayout() {
        setOrientation(HORIZONTAL);
        // The order of adding puts prev at the start, the text in the middle and next at the end.
        addView(mPageIndicatorPrev);
        addView(mPageIndicatorText);
        addView(mPageIndicatorNext);
    }

    public final void init(Context context) {
        // The children must exist before initLayout runs, because addView rejects a null child.
        initButton(context);
        initText(context);
    }

    public final void initButton(Context context) {
        mPageIndicatorPrev = new ImageView(context);
        mPageIndicatorNext = new ImageView(context);
        mPageIndicatorPrev.setBackgroundResource(R.drawable.background_button_ripple);
        mPageIndicatorNext.setBackgroundResource(R.drawable.background_button_ripple);
        mPageIndicatorPrev.setContentDescription(context.getString(R.string.tips_va_previous_page));
        mPageIndicatorNext.setContentDescription(context.getString(R.string.tips_va_next_page));

        mPageIndicatorPrev.setOnClickListener((view) -> {
            // Clamped at 1, so on page 1 a click keeps page 1 but still calls onPrevClick(1) and
            // logs.
            mCurrentPage = Math.max(1, mCurrentPage - 1);

            if (mOnClickListener != null) {
                mOnClickListener.onPrevClick(mCurrentPage);
            }
            Log.d("Pearl_PageTextIndicatorView", "onPrevClick() prev page : " + mCurrentPage);
        });
        mPageIndicatorNext.setOnClickListener((view) -> {
            // Clamped at mMaxPage: with max 3 and page 3, a click stays on 3 and still fires
            // onNextClick(3).
            mCurrentPage = Math.min(mMaxPage, mCurrentPage + 1);

            if (mOnClickListener != null) {
                mOnClickListener.onNextClick(mCurrentPage);
            }
            Log.d("Pearl_PageTextIndicatorView", "onNextClick() next page : " + mCurrentPage);
        });

        initButtonDrawable(context);
    }

    public final void initButtonDrawable(Context context) {
        // Both arrows share one back-arrow drawable, and the rotation below turns one of them to
        // face the other way.
        mPageIndicatorPrev.setImageResource(R.drawable.tw_ic_ab_back_mtrl);
        mPageIndicatorNext.setImageResource(R.drawable.tw_ic_ab_back_mtrl);
        // One 24dp by 24dp params object is shared by both arrows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) UiUtil.DP_TO_PX(24), (int) UiUtil.DP_TO_PX(24));
        mPageIndicatorPrev.setLayoutParams(layoutParams);
        mPageIndicatorNext.setLayoutParams(layoutParams);

        mPageIndicatorPrev.setColorFilter(ContextCompat.getColor(context, R.color.color_subheader_text));
        mPageIndicatorNext.setColorFilter(ContextCompat.getColor(context, R.color.color_subheader_text));

        int x4Padding = (int) UiUtil.DP_TO_PX(4);
        mPageIndicatorPrev.setPadding(x4Padding, x4Padding, x4Padding, x4Padding);
        mPageIndicatorNext.setPadding(x4Padding, x4Padding, x4Padding, x4Padding);

        // The layout direction is read only once here, so the choice of which arrow is turned 180
        // degrees is fixed at construction.
        if (getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            mPageIndicatorPrev.setRotation(180);
        } else {
            mPageIndicatorNext.setRotation(180);
        }
    }

    public final void initText(Context context) {
        mPageIndicatorText = new TextView(context);
        // Forced to LTR so that "2/5" keeps its number order in right-to-left locales.
        mPageIndicatorText.setLayoutDirection(LAYOUT_DIRECTION_LTR);

        mPageIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.color_subheader_text));
        // The single-argument setTextSize takes the value in sp.
        mPageIndicatorText.setTextSize(16);

        int x6Padding = (int) UiUtil.DP_TO_PX(6);
        mPageIndicatorText.setPadding(x6Padding, 0, x6Padding, 0);
    }

    public void setMaxPage(int maxPage) {
        // Zero or negative values are logged and ignored, and the previous max and page are kept.
        if (maxPage < 1) {
            Log.d("Pearl_PageTextIndicatorView", "max page must higher then 1");
            return;
        }

        this.mMaxPage = maxPage;
        // Moves to page 1 and redraws the label with the new max.
        setPage(1);
    }

    public void setPage(int page) {
        // Out-of-range pages wrap around: with max 5, page 0 becomes 5 and page 6 becomes 1.
        if (page < 1) {
            page = mMaxPage;
        } else if (page > mMaxPage) {
            page = 1;
        }
        Log.d("Pearl_PageTextIndicatorView", "setPage : " + page + " / " + mMaxPage);

        mCurrentPage = page;
        mPageIndicatorText.setText(mCurrentPage + "/" + mMaxPage);

        // Both arrows are made visible on every call, even on the first or last page.
        mPageIndicatorPrev.setVisibility(View.VISIBLE);
        mPageIndicatorNext.setVisibility(View.VISIBLE);
    }

    /**
     * An overload that takes the nested interface; it only stores the arrow callback and sets no
     * click listener on this view itself.
     */
    public void setOnClickListener(PageTextIndicatorView.OnClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    /**
     * Each method receives the page after the arrow handler has already clamped it.
     */
    public interface OnClickListener {
        void onPrevClick(int currentPage);

        void onNextClick(int currentPage);
    }
}
