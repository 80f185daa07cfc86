package androidx.viewpager2.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;

/**
 * The app's page change callback (not a library class). Kind 2: the tips pager, whose first and
 * last slots are copies of the last and first real pages; settling on a copy jumps to the real
 * page, and the page indicator follows the selected page.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        TipsAndUserManualActivity activity = (TipsAndUserManualActivity) target;
        int count = activity.pagerAdapter.getItemCount();
        // Stopped on the trailing copy of the first page, so jump to real page 1.
        if (state == ViewPager2.SCROLL_STATE_IDLE && activity.currentItemIndex == count - 1) {
            activity.currentItemIndex = 1;
            activity.viewPager.setCurrentItem(1, false);
        }
        // Stopped on the leading copy of the last page, so jump to the last real page.
        if (state == ViewPager2.SCROLL_STATE_IDLE && activity.currentItemIndex == 0) {
            activity.currentItemIndex = count - 2;
            activity.viewPager.setCurrentItem(count - 2, false);
        }
        Log.d("Pearl_TipsAndUserManualActivity", "onPageScrollStateChanged " + state);
    }

    @Override
    public void onPageSelected(int position) {
        TipsAndUserManualActivity activity = (TipsAndUserManualActivity) target;
        Log.d("Pearl_TipsAndUserManualActivity", "onPageSelected() , position  : " + position);
        RecyclerView recyclerView = (RecyclerView) activity.viewPager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View childView = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
        if (childView != null) {
            UiUtil.awakeScrollbarWidthChildView(childView);
        }
        activity.pageIndicator.setPage(position);
        activity.currentItemIndex = position;
    }
}
