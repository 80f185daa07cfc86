/*
 * Builds the suggested search tags as five localized strings in a fixed order: sound, call,
 * earbuds touch, connectivity and wearing comfort.
 */
package com.samsung.accessory.obsato.core.searchable.data;

import android.content.Context;

import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionList {
    public static List<String> get(Context context) {
        // A new ArrayList on every call, so a caller may change its copy without affecting later
        // calls.
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.search_tag_sound));
        list.add(context.getString(R.string.search_tag_call));
        list.add(context.getString(R.string.search_tag_earbudstouch));
        list.add(context.getString(R.string.search_tag_connectivity));
        list.add(context.getString(R.string.search_tag_wearingcomfort));
        return list;
    }
}
