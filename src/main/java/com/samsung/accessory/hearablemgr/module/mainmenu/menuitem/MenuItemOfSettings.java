package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.view.View;

/** One row of the earbuds settings menu: finds and wires its views, then redraws on updates. */
public interface MenuItemOfSettings {
    void init(View root);

    void updateUI();
}
