package com.samsung.accessory.hearablemgr.core.fmm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.receiver.TaskRunner;

/**
 * Receives the find app's requests (extras operation, uid, status, extra), which it addresses to
 * the receiver named in each reply's plugin_receiver. TaskRunner(21) answers them after onReceive
 * returns.
 */
public class FmmRequestReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Pearl_FmmRequestReceiver", "onReceive() : " + intent.getAction());
        new Handler().post(new TaskRunner(intent, 21, context));
    }
}
