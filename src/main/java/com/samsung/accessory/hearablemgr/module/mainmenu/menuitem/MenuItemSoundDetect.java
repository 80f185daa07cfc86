/*
 * Wires the sound detect settings row. init sets its wrapper visible or gone from the SOUND_DETECT
 * feature flag, and a tap opens SoundDetectActivity from the owning fragment. Unlike the sibling
 * rows, its tap sends no analytics event. updateUI is empty.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.module.mainmenu.SoundDetectActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemSoundDetect implements MenuItemOfSettings {
    public Fragment mOwner;

    public MenuItemSoundDetect(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        root.findViewById(R.id.layout_visible_sound_detect).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.layout_item_sound_detect).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), SoundDetectActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {
    }

    /**
     * Checked only in init, so a later flag change takes effect only when init runs again.
     */
    public boolean isVisibility() {
        return FeatureManager.has(Feature.SOUND_DETECT);
    }
}
