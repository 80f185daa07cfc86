/*
 * Base holder for every search result row type. It caches the item view's Context at construction
 * and declares updateStatus, which each subclass implements to bind a SettingsItem using the
 * current query and an optional helper.
 */
package com.samsung.accessory.obsato.core.searchable.view.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

public abstract class SettingItemViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public SettingItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public abstract void updateStatus(SettingsItem item, String query, SearchViewsHelperInterface helperInterface);
}
