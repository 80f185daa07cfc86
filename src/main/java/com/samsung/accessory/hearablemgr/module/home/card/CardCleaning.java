package com.samsung.accessory.hearablemgr.module.home.card;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

/**
 * The ear-wax cleaning tip card: due once its show time has come. Closing it moves the show time
 * 30 days on (HomeActivityModel); initCardShowTime sets the first one.
 */
public class CardCleaning {

    public static void initCardShowTime() {
        if (Preferences.getLong("preference_tipcards.cleaning_card_show_time", 0L) == 0) {
            Preferences.putLong("preference_tipcards.cleaning_card_show_time", System.currentTimeMillis());
        }
    }

    public static boolean needToShow() {
        long showTime = Preferences.getLong("preference_tipcards.cleaning_card_show_time", 0L);
        return showTime != 0 && System.currentTimeMillis() >= showTime;
    }

    public static boolean shouldShowCard() {
        return needToShow();
    }
}
