/*
 * Wires the Labs settings row. init sets its wrapper visible or gone, and a tap logs an analytics
 * event and opens LabsActivity from the owning fragment. updateUI is empty, so visibility is
 * evaluated once.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import bluetooth.filter.GameModeManager;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemLabs implements MenuItemOfSettings {
    public Fragment mOwner;

    public MenuItemLabs(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        root.findViewById(R.id.layout_visible_labs).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.layout_item_labs).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.LABS, SA.Screen.EARBUDS_SETTINGS);
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), LabsActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {
    }

    /**
     * The row shows if any of three conditions holds: game mode support, the DOUBLE_TAP_SIDE flag
     * or the PASS_THROUGH flag. It is hidden only when all three are false. Evaluation stops at
     * the first true term.
     */
    public boolean isVisibility() {
        return GameModeManager.isSupported() || FeatureManager.has(Feature.DOUBLE_TAP_SIDE) ||
                FeatureManager.has(Feature.PASS_THROUGH);
    }
}
