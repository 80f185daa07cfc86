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
        openScreen(context, item.summary, item.tag, item.iconId);
    }

    /** The same for the other family's search item (fragment, click id, menu type). */
    public static void onSettingsItemClick(Context context, com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem item) {
        openScreen(context, item.getFragment(), item.getClickId(), item.getMenuType());
    }

    public static void openScreen(Context context, String screenClassName, String clickId, int menuType) {
        try {
            Class screenClass = Class.forName(screenClassName);
            if ("fragment".equals(clickId) || menuType == 2) {
                Navigator.startSearchFragment(context, screenClass, null, true);
            } else {
                Navigator.startSearchActivity(context, screenClass, intent -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("launch_type_search", true);
                    bundle.putString("click_id", clickId);
                    intent.putExtras(bundle);
                });
            }
        } catch (ClassNotFoundException e) {
            d_2.C("Pearl_ActionUtil", "onSettingsItemClick: no screen " + screenClassName);
        }
    }
}
