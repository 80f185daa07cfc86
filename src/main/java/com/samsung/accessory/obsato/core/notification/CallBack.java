/*
 * Declares a single hook for receiving integer call-state changes.
 */
package com.samsung.accessory.obsato.core.notification;

public interface CallBack {
    void callStateChanged(int state);
}
