/*
 * Click handler for a plain search result row. It keeps the holder, the optional TaggedHolder and
 * the item, and on click hands the item to ActionUtil together with the holder's Context.
 */
package app.noise.ui;

import android.view.View;

import com.bumptech.glide.d_2;

import app.listeners.AppHelper;
import com.samsung.accessory.obsato.core.searchable.util.ActionUtil;
import app.persistence.TaggedHolder;
import settings.SettingsItem;

public final class MainItemClickListener implements View.OnClickListener {
    public final MainItemViewHolder holder;
    public final TaggedHolder listener;
    public final SettingsItem item;

    public MainItemClickListener(MainItemViewHolder mainItemViewHolder, TaggedHolder taggedHolder, SettingsItem settingsItem) {
        this.holder = mainItemViewHolder;
        this.listener = taggedHolder;
        this.item = settingsItem;
    }

    @Override
    public final void onClick(View view) {
        BaseViewHolder baseViewHolder = this.holder;
        baseViewHolder.getClass();
        d_2.q0("Pearl_MainItemViewHolder", "Main Item");
        TaggedHolder taggedHolder = this.listener;
        SettingsItem settingsItem = this.item;
        // The listener may be null. When it is present, the item's title is saved as the search
        // query before the action runs.
        if (taggedHolder != null) {
            taggedHolder.saveSearchQuery(settingsItem.title);
        }
        // Uses the Context taken from the row's view when the holder was constructed.
        ActionUtil.onSettingsItemClick(baseViewHolder.context, settingsItem);
        d_2.a1("SRCH0202", "SRCH01", null, settingsItem.title);
    }
}
