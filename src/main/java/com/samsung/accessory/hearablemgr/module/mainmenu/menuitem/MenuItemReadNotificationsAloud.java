/*
 * Wires the notifications settings row so that a tap logs an analytics event and opens
 * NewNotificationActivity from the owning fragment. Unlike the flag-driven rows, it has no
 * visibility check and its updateUI does nothing, so the row's visibility is left as the layout
 * sets it.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemReadNotificationsAloud implements  MenuItemOfSettings {

    public Fragment mOwner;

    public MenuItemReadNotificationsAloud(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        // Only the clickable item is looked up, because no layout_visible_ wrapper is handled for
        // this row.
        root.findViewById(R.id.layout_item_notification).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.NOTIFICATIONS, SA.Screen.EARBUDS_SETTINGS);
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), NewNotificationActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {

    }
}
