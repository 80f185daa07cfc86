/*
 * Wires the reset settings row. A tap logs an analytics event and asks the hosting
 * SettingsActivity to show its reset dialog for the current earbud info. No screen is started and
 * updateUI does nothing.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemReset implements MenuItemOfSettings {
    /**
     * The activity is cast to SettingsActivity on each tap, so this row works only when the owning
     * fragment sits inside that activity; any other host throws ClassCastException.
     */
    public Fragment mOwner;

    public MenuItemReset(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        root.findViewById(R.id.layout_item_reset).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.RESET_EARBUDS, SA.Screen.EARBUDS_SETTINGS);
                        ((SettingsActivity) mOwner.getActivity()).alertDialog(v, Application.getCoreService().getEarBudsInfo());
                    }
                }
        );
    }

    @Override
    public void updateUI() {

    }
}
