package com.samsung.android.fotaagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.fotaprovider.log.Log;

/**
 * The update agent's receivers: onReceive keeps the context, intent and action for handle(), and an
 * exception thrown while handling is logged instead of ending the process.
 */
public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    public Context context;
    public Intent intent;
    public String action;

    public abstract void handle();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.action = intent.getAction();
        try {
            handle();
        } catch (Exception e) {
            Log.W(e.toString());
        }
    }
}
