/*
 * actionOk starts a firmware-over-the-air software update through the FOTA provider's event
 * handler, using the application context, and logs the request.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;

import braladex.android.util.Log;

public class CardFotaUtil {
    public static void actionOk(Activity activity) {
        FotaProviderEventHandler.softwareUpdate(Application.getContext());
        Log.d("Pearl_CardFotaUtil", "FotaProviderEventHandler : SOFTWARE_UPDATE");
    }
}
