/*
 * Wires one settings row to the earbud fit test screen. init shows or hides the row's wrapper from
 * the EARBUD_FIT_TEST feature flag, and a tap logs an analytics event and starts FitTestActivity
 * from the owning fragment. Unlike the rows that refuse taps during a call, nothing blocks this
 * tap. updateUI is empty, so visibility is decided only once.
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
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemEarbudFitTest implements MenuItemOfSettings {
    public Fragment mOwner;

    public MenuItemEarbudFitTest(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        root.findViewById(R.id.layout_visible_fit_test).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.layout_item_fit_test).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.EARBUDS_FIT_TEST, SA.Screen.EARBUDS_SETTINGS);
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), FitTestActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {

    }

    /**
     * Read only from init, so a feature change after that does not show or hide the row until init
     * runs again.
     */
    public boolean isVisibility() {
        return FeatureManager.has(Feature.EARBUD_FIT_TEST);
    }
}
