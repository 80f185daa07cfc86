/*
 * Binds one plain search result row. It highlights the query inside the title, shows an optional
 * second-level subtitle and a first-level path line, and wires a click that opens the setting. On
 * click it first saves the title as a search query through the helper interface when one is given,
 * then dispatches the item through ActionUtil, and finally sends an analytics event. The touch
 * listener only notifies the helper and returns false, so the touch is not consumed and the click
 * still fires.
 */
package com.samsung.accessory.obsato.core.searchable.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.core.searchable.util.ActionUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.pearlmgr.R;

public class MainItemViewHolder extends SettingItemViewHolder {

    public final LinearLayout parentLayout;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView pathTextView;
    public final View itemDividerView;
    public final LinearLayout depth1stLayout;

    public MainItemViewHolder(@NonNull View view) {
        super(view);
        SearchLog.i("Pearl_MainItemViewHolder", "MainItemViewHolder Creation");

        parentLayout = view.findViewById(R.id.clickable_layout);
        titleTextView = view.findViewById(R.id.menu_title);
        subtitleTextView = view.findViewById(R.id.menu_subtitle);
        pathTextView = view.findViewById(R.id.menu_path_name);
        itemDividerView = view.findViewById(R.id.item_divider_view);
        depth1stLayout = view.findViewById(R.id._1st_depth_layout);

    }

    @Override
    public void updateStatus(final SettingsItem item, String searchText, SearchViewsHelperInterface helperInterface) {

        CharSequence title = TextHighlightUtil.highlightText(getContext(), searchText, item.getTitle());
        titleTextView.setText(title);

        // A null or empty second-depth string hides the subtitle with GONE, so it takes no layout
        // space.
        String _2nd_depth_info = item.get_2ndDepth();
        if (TextUtils.isEmpty(_2nd_depth_info)) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(_2nd_depth_info);
        }

        // The path block and the divider are switched in opposite ways: when a first-level path is
        // shown the divider is hidden, otherwise the divider is shown, so this method never shows
        // both.
        if (item._1stDepthValid()) {
            depth1stLayout.setVisibility(View.VISIBLE);
            pathTextView.setText(item.get_1stDepth());
            itemDividerView.setVisibility(View.GONE);
        } else {
            depth1stLayout.setVisibility(View.GONE);
            itemDividerView.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on every bind because the holder is recycled. Each lambda
        // captures the current item and helperInterface and replaces the listener left from the
        // previous row.
        parentLayout.setOnClickListener((v)->{
            SearchLog.i("Pearl_MainItemViewHolder", "Main Item");
            if (helperInterface != null) {
                helperInterface.saveSearchQuery(item.getTitle());
            }
            ActionUtil.onSettingsItemClick(getContext(), item);

            SamsungAnalyticsUtil.sendEvent("SRCH0202", "SRCH01", item.getTitle());
        });

        parentLayout.setOnTouchListener((view, event) -> {
            if(helperInterface!=null) {
                helperInterface.onTouchListener();
            }
            return false;
        });

    }

}
