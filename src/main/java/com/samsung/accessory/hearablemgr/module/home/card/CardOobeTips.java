package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

/**
 * The first-run tips card: shown for a device until its "Let's go" clears the per-device flag.
 */
public class CardOobeTips {

    public static boolean needToShow(Activity activity) {
        return Preferences.getBoolean("preference_tipcards.oobe_card_show_again", true, UhmFwUtil.getLastLaunchDeviceId());
    }
}
