/*
 * Binds the footer row of the search result list, which holds a show-more text that switches
 * between an expand label and a collapse label. The generic updateStatus inherited from the base
 * holder does nothing here, so callers set the label through the Context and expanded-state
 * overload.
 */
package com.samsung.accessory.obsato.core.searchable.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.pearlmgr.R;

public class FooterViewHolder extends SettingItemViewHolder {

    public final RelativeLayout parentLayout;
    public final TextView showMoreText;

    public FooterViewHolder(@NonNull View view) {
        super(view);
        SearchLog.i("Pearl_FooterViewHolder", "FooterViewHolder Creation");

        parentLayout = view.findViewById(R.id.apps_item_footer_parent);
        showMoreText = view.findViewById(R.id.show_more_text);

    }

    @Override
    public void updateStatus(SettingsItem item, String searchKeyword, SearchViewsHelperInterface helperInterface) {
    }

    /**
     * The context argument is unused, and only expandedStatus picks the label: true shows the
     * collapse text, false shows the expand text.
     */
    public void updateStatus(Context context, boolean expandedStatus) {
        if (expandedStatus) {
            showMoreText.setText(R.string.search_collapse_settings_search_desc);
        } else {
            showMoreText.setText(R.string.search_expand_settings_search_desc);
        }
    }

}
