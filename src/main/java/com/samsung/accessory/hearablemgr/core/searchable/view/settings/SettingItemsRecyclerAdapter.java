/*
 * Shows a growing window of settings results followed by a footer row that expands or collapses
 * it. The list passed in must end with a placeholder entry; that entry is never shown, and
 * addItemsInShowList adds a new placeholder of its own as the footer. Each footer click either
 * grows the window or, once everything is shown, clears it and rebuilds the first page. It then
 * redraws all rows and sends an analytics event with 0 for expand and 1 for collapse.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.obsato.core.searchable.view.viewholder.FooterViewHolder;
import com.samsung.accessory.obsato.core.searchable.view.viewholder.MainItemViewHolder;
import com.samsung.accessory.obsato.core.searchable.view.viewholder.MainSwitchControlItemViewHolder;
import com.samsung.accessory.obsato.core.searchable.view.viewholder.SettingItemViewHolder;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This recycle adapter shows the settings search results
 * and expands or collapses them through a footer item
 *
 */

public class SettingItemsRecyclerAdapter extends RecyclerView.Adapter {
    public final SearchViewsHelperInterface saveSearchListener;
    public List<SettingsItem> mSettingsItemList;
    public final Context mContext;
    /**
     * True once the window holds every real result plus the footer. The footer uses it to show its
     * state and to choose between collapsing and growing.
     */
    public boolean isExpandedCompletely;
    /**
     * Set false only when the first page already holds every result; in that case no footer row is
     * added.
     */
    public boolean showExpandIcon;
    public final String query;
    /**
     * Rows actually displayed, in order, including the trailing footer when there is one. Counts
     * and bindings read this list, not mSettingsItemList.
     */
    public List<SettingsItem> mAlreadyShownSettingsItems;

    public SettingItemsRecyclerAdapter(List<SettingsItem> settingsItemList, final SearchViewsHelperInterface saveSearchListener, final String query, final Context context) {
        mContext = context;
        this.query = query;
        isExpandedCompletely = false;
        // always start with the show expand icon as true
        showExpandIcon = true;

        mAlreadyShownSettingsItems = new ArrayList<>();
        mSettingsItemList = settingsItemList;
        this.saveSearchListener = saveSearchListener;
        // Try adding items in the initial show list
        // add first three items and the last view should be arrow
        addItemsInShowList();
        SearchLog.i("Pearl_SettingItemsRecyclerAdapter", "SettingItemsRecyclerAdapter ");


    }

    public final void addItemsInShowList() {
        // The previous window size, footer included, is read before clearing and sets how far the
        // next window reaches; zero means the first page.
        int curShowCount = mAlreadyShownSettingsItems.size();
        int totalCount = mSettingsItemList.size();
        SearchLog.i("Pearl_SettingItemsRecyclerAdapter", "addItemsInShowList: count: " + curShowCount + " Total count: " + totalCount + " showExpandIcon: " + showExpandIcon + " isExpandedCompletely: " + isExpandedCompletely);
        int maxAddItem = 3;

        mAlreadyShownSettingsItems.clear();

        if (curShowCount == 0) {
            // this is the first time adding the data
            if (totalCount <= 4) {
                // the total items in the menu is very less add all
                mAlreadyShownSettingsItems.addAll(mSettingsItemList);
                // Drops the trailing placeholder. Example: three results plus the placeholder give
                // totalCount 4, so three rows show and there is no footer.
                mAlreadyShownSettingsItems.remove(mAlreadyShownSettingsItems.size() - 1);
                // dont have to add footer
                showExpandIcon = false;
            } else {
                // Add first three items and footer
                for (int i = 0; i < maxAddItem; i++) {
                    // Example: 20 results plus the placeholder give totalCount 21, so the first
                    // page is results 0 to 2 plus the footer, four rows in all.
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            }
        } else {
            // Grows the window by nine results at a time. With totalCount 21, a window of 4 gives
            // 4 + 10 = 14 < 21, so 13 results plus the footer make 14 rows. On the next click 24
            // >= 21, so the other branch runs.
            if (curShowCount + 10 < totalCount) {
                maxAddItem = curShowCount + 9;
                for (int i = 0; i < maxAddItem; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            } else {
                // the remaining items fit - add all except the last one
                maxAddItem = totalCount -1;
                // Adds every real result and leaves out the placeholder at the end. With
                // totalCount 21 that is 20 results, and the new footer brings the size to 21.
                for (int i = 0; i < maxAddItem; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            }
        }

        if (showExpandIcon) {
            // ADD the footer view
            SettingsItem i = new SettingsItem("Title",
                    "Subtitle", "Path", "0", "",
                    null, true, 0, 0, 0, "dummy", 0, "");
            i.setActionController(null);
            i.setViewType(1004);
            mAlreadyShownSettingsItems.add(i);
        }
        // A full window, all results plus the footer, equals totalCount exactly; a first page
        // without a footer has totalCount minus one rows and never counts as expanded.
        if ((mAlreadyShownSettingsItems.size() == totalCount)) {
            SearchLog.i("Pearl_SettingItemsRecyclerAdapter", "addItemsInShowList: Expanded to the fullest");
            isExpandedCompletely = true;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case 1001:
                view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_menus_item, parent, false);
                viewHolder = new MainItemViewHolder(view);
                break;
            case 1002:
                view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_menu_item_with_switch_control, parent, false);
                viewHolder = new MainSwitchControlItemViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_menus_item_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SearchLog.i("Pearl_SettingItemsRecyclerAdapter", "onBindViewHolder: position: " + position);
        SettingsItem item = mAlreadyShownSettingsItems.get(position);
        int holderType = getHolderType(holder);

        switch (holderType) {
            case 1004:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.updateStatus(mContext, isExpandedCompletely);
                footerViewHolder.parentLayout.setOnClickListener(view -> {
                    SearchLog.i("Pearl_SettingItemsRecyclerAdapter", "Footer arrow item clicked.");
                    // When fully expanded, clearing the window makes the next curShowCount zero,
                    // so addItemsInShowList rebuilds the first page; otherwise the window grows
                    // from its current size.
                    if (isExpandedCompletely) {
                        mAlreadyShownSettingsItems.clear();
                        isExpandedCompletely = false;
                        // Send log
                        SamsungAnalyticsUtil.sendEvent("SRCH0207", "SRCH01", 1);
                    } else {
                        // Send log
                        SamsungAnalyticsUtil.sendEvent("SRCH0207", "SRCH01", 0);
                    }
                    addItemsInShowList();
                    notifyDataSetChanged();
                });
                // Returning false lets the click listener still receive the touch after the
                // activity has been told about it.
                footerViewHolder.parentLayout.setOnTouchListener((view, motionEvent) -> {
                    if (saveSearchListener != null) {
                        saveSearchListener.onTouchListener();
                    }
                    return false;
                });
                break;
            default:
                // Every holder that is not a footer is bound through SettingItemViewHolder with
                // the item, the query and the listener.
                SettingItemViewHolder viewHolder = (SettingItemViewHolder) holder;
                viewHolder.updateStatus(item, query, saveSearchListener);
                break;
        }
    }

    /**
     * Maps a holder back to its view type by its class; a holder of any other class gives -1 and
     * falls to the default branch in onBindViewHolder.
     */
    public final int getHolderType(RecyclerView.ViewHolder holder) {
        if (holder instanceof MainItemViewHolder) {
            return 1001;
        } else if (holder instanceof MainSwitchControlItemViewHolder) {
            return 1002;
        } else if (holder instanceof FooterViewHolder) {
            return 1004;
        }
        return -1;
    }

    @Override
    public int getItemViewType (int position) {
        // Types 1001 and 1002 pass through; 1003, -1 and the placeholder type all become 1004 and
        // get the footer layout and a FooterViewHolder.
        int viewType = mAlreadyShownSettingsItems.get(position).getViewType();
        switch (viewType) {
            case 1001:
                return 1001;
            case 1002:
                return 1002;
        }
        return 1004;
    }

    @Override
    public int getItemCount() {
        return mAlreadyShownSettingsItems.size();
    }
}
