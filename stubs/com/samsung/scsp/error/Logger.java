package com.samsung.scsp.error;

import android.util.Log;

import java.util.function.Supplier;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its logger (com.samsung.scsp, not served by any registry):
 * one logger per name, writing through android.util.Log with the name as tag.
 */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger get(String tag) {
        return new Logger(tag);
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }

    public void d(Supplier<String> msg) {
        Log.d(tag, msg.get());
    }
}
