package com.samsung.accessory.hearablemgr.module.home.activity;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.home.card.CardCleaning;
import com.samsung.accessory.obsato.Application;

import braladex.android.util.Log;

/**
 * Home helpers shared by the card list: the common tip cards' first show time and the earbuds'
 * colour code.
 */
public class HomeActivityModelCommon {

    public static void initCardShowTime() {
        CardCleaning.initCardShowTime();
    }

    /**
     * The colour reported by connected earbuds with their extended status, saved for later;
     * otherwise the last saved one (-1 when none).
     */
    public static int getEarBudsColorCode() {
        int savedColor = Preferences.getInt("home_activity.last_device_color", -1);
        if (Application.getCoreService().isConnected() && Application.getCoreService().isExtendedStatusReady()) {
            savedColor = Application.getCoreService().getEarBudsInfo().deviceColor;
            Preferences.putInt("home_activity.last_device_color", savedColor);
        }
        Log.d("Pearl_HomeActivityModelCommon", "getEarBudsColorCode() : " + savedColor);
        return savedColor;
    }
}
