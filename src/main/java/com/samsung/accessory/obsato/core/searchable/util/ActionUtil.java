package com.samsung.accessory.obsato.core.searchable.util;

import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;

import settings.SettingsItem;

/**
 * Opens the screen of a search result: summary holds the screen's class name, tag its click id,
 * iconId its menu type. A "fragment" click id or menu type 2 opens it inside the tips and manual
 * host; anything else starts it as an activity told that search launched it and which item was
 * clicked. Always in a new task, so any context works.
 */
public final class ActionUtil {
    public static void onSettingsItemClick(Context context, SettingsItem item) {
        try {
            Class screenClass = Class.forName(item.summary);
            if ("fragment".equals(item.tag) || item.iconId == 2) {
                Navigator.startSearchFragment(context, screenClass, null, true);
            } else {
                Navigator.startSearchActivity(context, screenClass, intent -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("launch_type_search", true);
                    bundle.putString("click_id", item.tag);
                    intent.putExtras(bundle);
                });
            }
        } catch (ClassNotFoundException e) {
            d_2.C("Pearl_ActionUtil", "onSettingsItemClick: no screen " + item.summary);
        }
    }
}
