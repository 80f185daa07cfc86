/*
 * Cancels the last toast before showing a new one, so only the newest message stays on screen.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.widget.Toast;

public class SingleToast {
    public static Toast mToast;

    public static void show(Context context, String msgText, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(context, msgText, duration);
        mToast.show();
    }
}
