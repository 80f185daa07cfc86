/*
 * A Runnable base class whose run() logs before and after calling the subclass's execute(), which
 * does the actual work.
 */
package com.samsung.accessory.obsato.common.util;

import braladex.android.util.Log;

public abstract class WorkerTask implements Runnable {

    public final String TAG = "Pearl_WorkerTask";

    @Override
    public void run() {
        Log.d(TAG, "execute()");
        execute();
        Log.d(TAG, "execute()_end");
    }

    public abstract void execute();
}
