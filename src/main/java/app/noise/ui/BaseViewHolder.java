/*
 * Base for the search result rows. It keeps the item view's Context for subclasses, and each
 * subclass fills its row in bind from a SettingsItem, the typed query and an optional
 * TaggedHolder.
 */
package app.noise.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.persistence.TaggedHolder;
import settings.SettingsItem;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public abstract void bind(SettingsItem settingsItem, String str, TaggedHolder taggedHolder);

    public BaseViewHolder(View view) {
        super(view);
        Context context2 = view.getContext();
        this.context = context2;
    }
}
