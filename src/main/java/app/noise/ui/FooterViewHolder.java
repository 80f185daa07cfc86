/*
 * Row holder for the list footer. It looks up the footer container and its show-more text once at
 * construction and leaves bind empty, so rebinding never changes the row.
 */
package app.noise.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;

import app.persistence.TaggedHolder;
import res.IdRes;
import settings.SettingsItem;

public final class FooterViewHolder extends BaseViewHolder {
    public final RelativeLayout footerParent;
    public final TextView showMoreText;

    public FooterViewHolder(View view) {
        super(view);
        d_2.q0("Pearl_FooterViewHolder", "FooterViewHolder Creation");
        // The found views are cast to RelativeLayout and TextView, so the inflated layout must
        // hold views of those types under these IDs, or construction throws.
        View findViewById = view.findViewById(IdRes.apps_item_footer_parent);
        this.footerParent = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(IdRes.show_more_text);
        this.showMoreText = (TextView) findViewById2;
    }

    // The footer shows no item data.
    @Override
    public final void bind(SettingsItem settingsItem, String query, TaggedHolder listener) {
    }
}
