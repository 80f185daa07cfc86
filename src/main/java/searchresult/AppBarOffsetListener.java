/*
 * Sizes the empty-result layout from the app bar's offset each time the offset changes. It reads
 * the activity's toolbar and the current window frame on every call.
 */
package searchresult;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.d_2;
import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import res.IdRes;

/**
 * Keeps the search screen's empty-result layout filling the visible height below the toolbar as
 * the app bar collapses or expands; fully collapsed, it matches its parent.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SearchResultActivity activity;

    public AppBarOffsetListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        View emptyView = activity.findViewById(IdRes.no_results_found_layout);
        d_2.z("SearchResultActivity", "updateEmptyViewLayout");
        // The empty-result layout may be absent, and then nothing is resized.
        if (emptyView == null) {
            return;
        }
        Rect frame = new Rect();
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        appBarLayout.getWindowVisibleDisplayFrame(frame);
        // Example: a visible frame from 0 to 2000 with a 150-pixel toolbar gives maxHeight 1850.
        int maxHeight = frame.bottom - frame.top - activity.toolbar.getHeight();
        // verticalOffset is zero when the bar is fully expanded and negative as it collapses, so
        // the absolute value is how far it has collapsed.
        int currentHeight = Math.abs(verticalOffset);
        int newHeight;
        if (currentHeight >= appBarLayout.getTotalScrollRange()) {
            newHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // With a scroll range of 400 and an offset of -100, the height is 1850 - (400 - 100) =
            // 1550. An offset of -400 or beyond takes the MATCH_PARENT branch.
            newHeight = maxHeight - (appBarLayout.getTotalScrollRange() - currentHeight);
        }
        d_2.z("SearchResultActivity", "currentHight: " + layoutParams.height + " ;newHight: " + newHeight);
        // Layout params are set only when the height changes, which avoids a relayout on every
        // offset callback.
        if (layoutParams.height != newHeight) {
            layoutParams.height = newHeight;
            // setLayoutParams must run on the UI thread.
            emptyView.post(() -> {
                emptyView.setLayoutParams(layoutParams);
                emptyView.requestLayout();
            });
        }
    }
}
