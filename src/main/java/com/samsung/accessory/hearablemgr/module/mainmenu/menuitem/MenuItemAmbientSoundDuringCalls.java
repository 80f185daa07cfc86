/*
 * Wires one settings row to the ambient-sound-during-calls screen. init sets the row's wrapper
 * visible or gone from the AMBIENT_DURING_CALLS feature flag. It then attaches a tap handler that
 * logs an analytics event and either shows a snackbar while Util.isCalling() is true or starts
 * AmbientDuringCallsActivity from the owning fragment. updateUI is empty, so visibility is fixed
 * at init.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemAmbientSoundDuringCalls implements MenuItemOfSettings {
    public Fragment mOwner;

    public MenuItemAmbientSoundDuringCalls(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        // Visibility is set on the outer layout_visible_ wrapper while the click goes to the inner
        // layout_item_ view, so a hidden row takes no space and gets no taps.
        root.findViewById(R.id.layout_visible_during_calls).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.layout_item_during_calls).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent("SET0018", SA.Screen.EARBUDS_SETTINGS);
                        // The analytics event is sent before this check, so a tap refused during a
                        // call is still logged.
                        if (Util.isCalling()) {
                            SingleSnackbar.show(mOwner.getActivity(), R.string.cant_change_settings_during_a_call);
                            return;
                        }
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), AmbientDuringCallsActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {
    }

    public boolean isVisibility() {
        return FeatureManager.has(Feature.AMBIENT_DURING_CALLS);
    }
}
