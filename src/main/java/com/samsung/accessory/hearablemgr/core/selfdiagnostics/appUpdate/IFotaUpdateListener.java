package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

/**
 * Result of the earbuds' firmware check (FotaUpdateCheckListener): -1 failed, 1 update available.
 */
public interface IFotaUpdateListener {
    void onFotaUpdatechecked(int updateStatus);
}
