/*
 * Shows search results in a RecyclerView a page at a time. allItems is the full list, whose last
 * entry is a footer. showList holds the rows currently displayed and is rebuilt by updateShowList,
 * which the constructor calls once to show the first page. A row's index of 1001 or 1002 selects a
 * plain or switch-control holder, and any other index selects the footer holder. The footer shows
 * expand or collapse text from isExpandedCompletely, and its click and touch listeners are built
 * with this adapter.
 */
package app.search3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickHandler;
import app.noise.ui.BaseViewHolder;
import app.noise.ui.FooterViewHolder;
import app.noise.ui.MainItemViewHolder;
import app.noise.ui.MainSwitchControlItemViewHolder;
import app.persistence.TaggedHolder;

import com.bumptech.glide.d_2;

import res.LayoutIds;
import res.StringRes;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsItem;

import touch.ActivityTouchListener;

public final class SettingItemsAdapter extends RecyclerView.Adapter {
    public final TaggedHolder callback;
    public boolean isExpandedCompletely;
    public boolean showExpandIcon;
    /**
     * Displayed rows; its size just before clearing decides how many rows the next updateShowList
     * call shows.
     */
    public final ArrayList showList;
    /**
     * Kept as the given reference, not copied, so changes the caller makes to this list affect
     * later pages.
     */
    public final List allItems;
    public final String query;

    public SettingItemsAdapter(List allItems, TaggedHolder callback, String query, Context context) {
        this.query = query;
        this.isExpandedCompletely = false;
        this.showExpandIcon = true;
        this.showList = new ArrayList();
        this.allItems = allItems;
        this.callback = callback;
        updateShowList();
        d_2.q0("Pearl_SettingItemsRecyclerAdapter", "SettingItemsRecyclerAdapter ");
    }

    @Override
    public final int getItemCount() {
        return this.showList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Indexes such as 1003 or -1 fall through to 1004, so those items get a FooterViewHolder.
        int index = ((SettingsItem) this.showList.get(position)).index;
        if (index == 1001) {
            return 1001;
        }
        if (index == 1002) {
            return 1002;
        }
        return 1004;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        d_2.q0("Pearl_SettingItemsRecyclerAdapter", "onBindViewHolder: position: " + position);
        SettingsItem settingsItem = (SettingsItem) this.showList.get(position);
        // The kind is derived from the holder's class. Any holder that is not a footer, including
        // an unknown class that yields -1, is cast to BaseViewHolder and bound with the query and
        // callback.
        int holderType = viewHolder instanceof MainItemViewHolder ? 1001
                : viewHolder instanceof MainSwitchControlItemViewHolder ? 1002
                : viewHolder instanceof FooterViewHolder ? 1004 : -1;
        if (holderType != 1004) {
            ((BaseViewHolder) viewHolder).bind(settingsItem, this.query, this.callback);
            return;
        }
        FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
        // Shows the collapse text once everything is shown, and the expand text otherwise.
        boolean bl = isExpandedCompletely;
        if (bl) {
            footerViewHolder.showMoreText.setText(StringRes.search_collapse_settings_search_desc);
        } else {
            footerViewHolder.showMoreText.setText(StringRes.search_expand_settings_search_desc);
        }
        // New listeners are created on each bind and replace those set on that footer view before.
        ClickHandler clickHandler = new ClickHandler(6, this);
        View view = footerViewHolder.footerParent;
        view.setOnClickListener(clickHandler);
        view.setOnTouchListener(new ActivityTouchListener(3, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Only 1001 and 1002 have their own layouts; every other view type, 1004 included,
        // inflates the footer layout.
        if (viewType == 1001) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutId = LayoutIds.searchable_menus_item;
            baseViewHolder = new MainItemViewHolder(inflater.inflate(layoutId, parent, false));
        } else if (viewType == 1002) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutId = LayoutIds.searchable_menu_item_with_switch_control;
            baseViewHolder = new MainSwitchControlItemViewHolder(inflater.inflate(layoutId, parent, false));
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutId = LayoutIds.searchable_menus_item_footer;
            baseViewHolder = new FooterViewHolder(inflater.inflate(layoutId, parent, false));
        }
        return baseViewHolder;
    }

    // The last entry of allItems is the footer, so it is left out of the copied items.
    public final void updateShowList() {
        // count and total equal previousCount and totalCount and are used only for the diagnostic
        // message.
        int count = showList.size();
        int total = this.allItems.size();
        d_2.q0("Pearl_SettingItemsRecyclerAdapter", "addItemsInShowList: count: " + count + " Total count: " + total + " showExpandIcon: " + this.showExpandIcon + " isExpandedCompletely: " + this.isExpandedCompletely);
        int previousCount = this.showList.size();
        int totalCount = this.allItems.size();
        this.showList.clear();
        // First page. When there are at most 4 entries, e.g. 3 results plus the footer, all
        // results are shown and the expand footer is dropped. allItems must hold at least one
        // entry here, since remove(size - 1) on an empty list throws.
        if (previousCount == 0) {
            if (totalCount <= 4) {
                this.showList.addAll(this.allItems);
                ArrayList arrayList = this.showList;
                arrayList.remove(arrayList.size() - 1);
                this.showExpandIcon = false;
            } else {
                // With more than 4 entries the first page shows the first 3 results, and the
                // footer added below brings showList to 4.
                for (int i = 0; i < 3; i++) {
                    this.showList.add((SettingsItem) this.allItems.get(i));
                }
            }
        } else if (previousCount + 10 < totalCount) {
            for (int i = 0; i < previousCount + 9; i++) {
                this.showList.add((SettingsItem) this.allItems.get(i));
            }
        } else {
            // Copies every entry except the last one of allItems, which is the footer.
            for (int i = 0; i < totalCount - 1; i++) {
                this.showList.add((SettingsItem) this.allItems.get(i));
            }
        }
        // The footer is a new SettingsItem, not the last entry of allItems, and it is added only
        // while showExpandIcon is true.
        if (this.showExpandIcon) {
            SettingsItem settingsItem_footer = new SettingsItem(0);
            settingsItem_footer.parent = null;
            settingsItem_footer.index = 1004;
            this.showList.add(settingsItem_footer);
        }
        // True only when all results plus the new footer are shown. Later calls repeat the full
        // list, and nothing here sets the flag back to false.
        if (this.showList.size() == totalCount) {
            d_2.q0("Pearl_SettingItemsRecyclerAdapter", "addItemsInShowList: Expanded to the fullest");
            this.isExpandedCompletely = true;
        }
    }

}
