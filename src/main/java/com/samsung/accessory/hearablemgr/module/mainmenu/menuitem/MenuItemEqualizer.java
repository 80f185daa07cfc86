/*
 * Wires the equalizer settings row and its subtitle. init caches the description TextView and
 * makes a tap log an analytics event and open EqualizerActivity. updateUI then reads the stored
 * equalizer index and writes its name into that TextView. The row is never hidden.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemEqualizer implements MenuItemOfSettings {
    public Fragment mOwner;
    /**
     * Set only by init, and updateUI dereferences it, so calling updateUI before init throws a
     * NullPointerException.
     */
    public TextView subText;

    public MenuItemEqualizer(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        subText = root.findViewById(R.id.text_description_equalizer);
        root.findViewById(R.id.layout_item_equalizer).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.EQUALIZER, SA.Screen.EARBUDS_SETTINGS);
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), EqualizerActivity.class));
                    }
                }
        );


    }

    @Override
    public void updateUI() {
        // When no value is stored the index falls back to 0, and
        // EqualizerActivity.indexToEqualizer turns that into the label shown before any choice is
        // saved.
        String equalizerType = EqualizerActivity.indexToEqualizer(Preferences.getInt("preference_equalizer.equalizer_type", 0));
        subText.setText(equalizerType);
    }

}
