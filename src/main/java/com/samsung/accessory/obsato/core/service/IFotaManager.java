/*
 * Declares starting a FOTA update by part ID, a progress query, a background-mode flag and
 * teardown.
 */
package com.samsung.accessory.obsato.core.service;

public interface IFotaManager {
    void startFota(String partID);
    boolean isInProgress();
    void setBackgroundFota(boolean isBackgroundFota);
    boolean isBackgroundFota();
    void runBackgroundUpdate();
    void destroy();
}
