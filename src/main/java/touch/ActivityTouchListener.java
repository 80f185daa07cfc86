package touch;

import android.view.MotionEvent;
import android.view.View;

import app.persistence.TaggedHolder;
import app.persistence.TypedHolder;
import app.search3.SettingItemsAdapter;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import java.lang.ref.WeakReference;

import search.SearchHistoryAdapter;

/**
 * Hides the search screen's keyboard on any touch and leaves the event unconsumed, so clicks still
 * fire. Kind 1 is set on the screen's layout (target: the activity); kind 2 on a recent-search row
 * (target: its SearchHistoryAdapter, which reaches the activity through its presenter); kind 3
 * on a result card's "show more" footer (target: its SettingItemsAdapter, whose callback reaches
 * the presenter).
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ActivityTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        SearchResultActivity activity;
        if (kind == 3) {
            TaggedHolder callback = ((SettingItemsAdapter) target).callback;
            if (callback != null) {
                callback.onSearchTouched();
            }
            return false;
        }
        if (kind == 1) {
            activity = (SearchResultActivity) target;
        } else {
            TypedHolder holder = ((SearchHistoryAdapter) target).presenter;
            if (holder.valueA != null) {
                holder.valueB = ((WeakReference) holder.valueA).get();
            }
            activity = (SearchResultActivity) holder.valueB;
            d_2.q0("SearchResultActivity", "OnClickSearchHistoryItemClass onTouchListener");
        }
        if (activity != null) {
            d_2.q0("SearchResultActivity", "onTouchListener hide keyboard");
            activity.hideKeyboard();
        }
        return false;
    }
}
