package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.view.View;

/** Runs init and updateUI over all rows of the settings menu, in order. */
public class MenuItemOfSettingsUtil {
    public static void init(MenuItemOfSettings[] items, View root) {
        for (MenuItemOfSettings item : items) {
            item.init(root);
        }
    }

    public static void updateUI(MenuItemOfSettings[] items) {
        for (MenuItemOfSettings item : items) {
            item.updateUI();
        }
    }
}
