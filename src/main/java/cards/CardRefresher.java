package cards;

import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.obsato.Application;

import util.AppUtils;

/** Asks the home screen to redraw its cards and tips (its receiver handles HomeActivity.ACTION_UPDATE_UI). */
public final class CardRefresher {
    public static void refresh() {
        refresh(Application.instance);
    }

    public static void refresh(Context context) {
        AppUtils.sendBroadcast(context, new Intent("HomeActivity.ACTION_UPDATE_UI"));
    }
}
