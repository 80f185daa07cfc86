/*
 * Turns the page indicator's previous and next taps into pager moves for the tips activity,
 * casting target to that activity on every call. The adapter's first and last slots are copies.
 * Only a tap that would step past the first or last real page jumps into a copy slot, presetting
 * currentItemIndex to the page on the far end.
 */
package handlers;

import android.util.Log;

import com.samsung.accessory.obsato.common.ui.PageTextIndicatorView;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;

/**
 * Previous/next buttons of a page indicator. Kind 29: the tips pager, which wraps around through
 * its copy slots at both ends (the pager's page callback then swaps to the real page).
 */
public final class IndicatorClickListener implements PageTextIndicatorView.OnClickListener {
    public final int kind;
    public final Object target;

    public IndicatorClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPrevClick(int position) {
        TipsAndUserManualActivity activity = (TipsAndUserManualActivity) target;
        Log.d("Pearl_TipsAndUserManualActivity", "mPageIndicatorView onPrevClick " + activity.currentItemIndex + "/" + position);
        // Slot 1 is the first real page. With 7 items, prev here sets currentItemIndex to 5 and
        // shows slot 0, the front copy.
        if (activity.currentItemIndex == 1 && position == 1) {
            activity.currentItemIndex = activity.pagerAdapter.getItemCount() - 2;
            activity.viewPager.setCurrentItem(0);
        } else {
            activity.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onNextClick(int position) {
        TipsAndUserManualActivity activity = (TipsAndUserManualActivity) target;
        Log.d("Pearl_TipsAndUserManualActivity", "mPageIndicatorView onNextClick " + activity.currentItemIndex + "/" + position);
        int last = activity.pagerAdapter.getItemCount() - 2;
        // With 7 items, last is 5. Next here sets currentItemIndex to 1 and shows slot 6, the copy
        // past the end.
        if (activity.currentItemIndex == last && position == last) {
            activity.currentItemIndex = 1;
            activity.viewPager.setCurrentItem(last + 1);
        } else {
            activity.viewPager.setCurrentItem(position);
        }
    }
}
