/*
 * Single-method callback through which a finished request hands back its result.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface;

public interface SaDataConsumer<T> {
    void onReceiveResult(T data);
}
