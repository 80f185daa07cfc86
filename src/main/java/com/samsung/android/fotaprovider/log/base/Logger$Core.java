/*
 * Minimal logging sink that writes one message at a numeric priority.
 */
package com.samsung.android.fotaprovider.log.base;

public interface Logger$Core {
    void println(int priority, String msg);
}
