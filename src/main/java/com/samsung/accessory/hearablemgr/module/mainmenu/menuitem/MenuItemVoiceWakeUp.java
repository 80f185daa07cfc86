/*
 * Wires the voice wake-up settings row, the only sibling row whose visibility is recomputed after
 * init. init keeps the wrapper view, sets it from checkEnabledWelnetix(), and makes a tap log an
 * analytics event and open the wake-up screen. Each updateUI call repeats that check on the kept
 * view, so the row follows the current result. init must run before updateUI.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.pearlmgr.R;

/**
 * Settings row for voice wake-up, shown only while checkEnabledWelnetix() returns true.
 */
public class MenuItemVoiceWakeUp implements MenuItemOfSettings {
    public Fragment mOwner;

    /**
     * Kept from init because updateUI toggles it again. It is null until init runs, so calling
     * updateUI earlier throws.
     */
    public View visibleWelnetix;

    public MenuItemVoiceWakeUp(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        visibleWelnetix = root.findViewById(R.id.layout_visible_welnetix_wake_up);
        visibleWelnetix.setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.layout_item_welnetix_wake_up).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.VOICE_WAKE_UP_SWITCH, SA.Screen.EARBUDS_SETTINGS);
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), WelnetixVoiceWakeUpActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {
        visibleWelnetix.setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
    }

    public boolean isVisibility() {
        return Application.getAomManager().checkEnabledWelnetix();
    }
}
