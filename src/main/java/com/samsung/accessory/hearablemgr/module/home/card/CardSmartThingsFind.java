package com.samsung.accessory.hearablemgr.module.home.card;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

/**
 * The find-my-earbuds tip card's show-again flag: shown until Close or Get started clears it.
 */
public class CardSmartThingsFind {

    public static void setShowAgain(boolean showAgain) {
        Preferences.putBoolean("preference_tipcards.smartthings_find_card_show_again", showAgain);
    }

    public static boolean needToShow() {
        return Preferences.getBoolean("preference_tipcards.smartthings_find_card_show_again", true);
    }

    public static boolean shouldShowCard() {
        return needToShow();
    }
}
