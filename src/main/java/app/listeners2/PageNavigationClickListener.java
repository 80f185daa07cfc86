/*
 * Moves a page text indicator one page back or forward and keeps a tips view pager in step.
 * Direction 0 decrements currentPage but not below 1; any other direction increments it but not
 * above maxPage. If the indicator has a callback, the activity behind it moves its viewPager to
 * the new page. At the ends, the activity's currentItemIndex is switched to the opposite end and
 * the pager jumps to item 0 or item a() - 1. The new page is logged whether or not a callback
 * exists.
 */
package app.listeners2;

import android.view.View;

import com.samsung.accessory.obsato.common.ui.PageTextIndicatorView;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;

import app.listeners.AppHelper;
import app.persistence.TipsPageCallback;
import logging.AppLog;
import logutil.LogUtil;

/*
 * Handles the previous (0) and next buttons of a PageTextIndicatorView.
 */
public final class PageNavigationClickListener implements View.OnClickListener {

    public final int direction;
    public final PageTextIndicatorView indicator;

    public PageNavigationClickListener(final PageTextIndicatorView indicator, final int direction) {
        this.direction = direction;
        this.indicator = indicator;
    }

    @Override
    public final void onClick(final View view) {
        final PageTextIndicatorView indicator = this.indicator;
        switch (this.direction) {
            case 0: {
                AppHelper.checkParamNotNull(indicator, "this$0");
                // Worked example: with currentPage 1, max(1.0, 0) gives 1, so the first page stays
                // put.
                indicator.currentPage = (int) Math.max(1.0, (indicator.currentPage - 1));

                final PageIndicatorCallback listener = indicator.clickListener;
                if (listener != null) {
                    // The callback must be a TipsPageCallback whose activity is a
                    // TipsAndUserManualActivity; any other type throws ClassCastException here.
                    final TipsAndUserManualActivity activity = (TipsAndUserManualActivity) ((TipsPageCallback) listener).activity;
                    AppLog.log("Pearl_TipsAndUserManualActivity", "mPageIndicatorView onPrevClick " + activity.currentItemIndex + "/" + indicator.currentPage);

                    // With a() at 6, being on item 1 and page 1 sets currentItemIndex to 4 and
                    // moves the pager to item 0; otherwise the pager goes to item currentPage.
                    if (activity.currentItemIndex == 1 && indicator.currentPage == 1) {
                        activity.currentItemIndex = activity.pagerAdapter.a() - 2;
                        activity.viewPager.setCurrentItem(0);
                    } else {
                        activity.viewPager.setCurrentItem(indicator.currentPage);
                    }
                }

                LogUtil.logValue("onPrevClick() prev page : ", indicator.currentPage, "Pearl_PageTextIndicatorView");
                break;
            }
            default: {
                AppHelper.checkParamNotNull(indicator, "this$0");
                // Worked example: with maxPage 4 and currentPage 4, min(4, 5) gives 4, so the last
                // page stays put.
                indicator.currentPage = (int) Math.min((double) indicator.maxPage, (double) (indicator.currentPage + 1));

                final PageIndicatorCallback listener2 = indicator.clickListener;
                if (listener2 != null) {
                    final TipsAndUserManualActivity activity2 = (TipsAndUserManualActivity) ((TipsPageCallback) listener2).activity;
                    AppLog.log("Pearl_TipsAndUserManualActivity", "mPageIndicatorView onNextClick " + activity2.currentItemIndex + "/" + indicator.currentPage);

                    // With a() at 6, being on item 4 and page 4 sets currentItemIndex to 1 and
                    // moves the pager to item 5; otherwise the pager goes to item currentPage.
                    if (activity2.currentItemIndex == activity2.pagerAdapter.a() - 2 && indicator.currentPage == activity2.pagerAdapter.a() - 2) {
                        activity2.currentItemIndex = 1;
                        activity2.viewPager.setCurrentItem(activity2.pagerAdapter.a() - 1);
                    } else {
                        activity2.viewPager.setCurrentItem(indicator.currentPage);
                    }
                }

                LogUtil.logValue("onNextClick() next page : ", indicator.currentPage, "Pearl_PageTextIndicatorView");
                break;
            }
        }
    }
}
