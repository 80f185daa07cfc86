package com.samsung.accessory.hearablemgr.module.home;

import android.app.Activity;

import com.bumptech.glide.c_2;
import com.samsung.accessory.obsato.module.home.SamsungFindUtil;

/**
 * Find-my-earbuds service checks for the home menu card. The service's answer is kept in c_2.y by
 * app.ui.FmeServiceReadyCallback; the app is opened through SamsungFindUtil.
 */
public class SmartThingsUtil {

    public static boolean getFmeServiceReady(boolean log) {
        return c_2.y;
    }

    public static void startSmartThingsFind(Activity activity, String deviceId) {
        SamsungFindUtil.Companion.startSamsungFind(activity, deviceId);
    }
}
