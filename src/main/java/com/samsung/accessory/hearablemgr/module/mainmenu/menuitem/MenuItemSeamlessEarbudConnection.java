/*
 * Wires the seamless earbud connection settings row. A tap logs an analytics event and opens
 * SeamlessConnectionActivity from the owning fragment. The row has no feature check and no call
 * check, and updateUI is empty, so nothing here hides or refreshes it.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemSeamlessEarbudConnection implements MenuItemOfSettings {
    public Fragment mOwner;

    public MenuItemSeamlessEarbudConnection(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        root.findViewById(R.id.layout_item_seamless_connection).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The event is sent before the activity starts, so it is recorded even if
                        // the launch throws.
                        SamsungAnalyticsUtil.sendEvent(SA.Event.SEAMLESS_EARBUDS_CONNECTION_SWITCH, SA.Screen.EARBUDS_SETTINGS);
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), SeamlessConnectionActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {

    }
}
