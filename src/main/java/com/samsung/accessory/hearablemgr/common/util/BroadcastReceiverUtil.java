/*
 * Lets each receiver fill in its own intent filter at registration, and unregisters receivers
 * without failing when one is no longer registered.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.core.content.ContextCompat;

/** Registers a receiver with the filter the receiver itself fills in. */
public class BroadcastReceiverUtil {
    public static final String TAG = "Pearl_BroadcastReceiverUtil";

    /**
     * Subclasses add their actions to the empty filter that register() passes in, before the
     * filter is used.
     */
    public abstract static class Receiver extends BroadcastReceiver {
        public abstract void setIntentFilter(IntentFilter intentFilter);
    }

    public static void register(Context context, Receiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        receiver.setIntentFilter(intentFilter);
        // The receiver is registered as exported, so matching broadcasts from other apps are
        // delivered to it as well.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static void unregister(Context context, Receiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregister() : " + e);
        }
    }
}
