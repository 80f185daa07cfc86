/*
 * Forwards one kind of SPP message from the core service to the ambient-sound-during-calls card.
 * It listens from construction until destroy() is called.
 */
package com.samsung.accessory.obsato.core.service;

import pearl.CoreService;
import android.util.Log;

import com.samsung.accessory.obsato.module.home.card.CardAmbientSoundDuringCalls;

public class AmbientSoundDuringsCallNotiReceiver {

    public final CoreService mCoreService;

    public AmbientSoundDuringsCallNotiReceiver(final CoreService coreService) {

        mCoreService = coreService;

        // Field initializers run before the constructor body, so mListener is already set here
        // even though it is declared further down.
        mCoreService.registerSppMessageListener(mListener);
    }

    public void destroy() {

        mCoreService.unregisterSppMessageListener(mListener);
    }

    public final CoreService.OnSppMessageListener mListener = (msg) -> {

        final int id = msg.id;

        // 109 : AMBIENT_DURING_CALL_NOTI
        if (id == 109) {
            Log.d(TAG, "onSppMessage() : AMBIENT_DURING_CALL_NOTI");

            CardAmbientSoundDuringCalls.onReceivedNoti();
        }
    };

    private static final String TAG = "Pearl_AmbientSoundDuringsCallNotiReceiver";
}
