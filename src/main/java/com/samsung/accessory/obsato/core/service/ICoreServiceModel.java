/*
 * Declares the callbacks a core service model implements: incoming SPP messages paired with earbud
 * info, extended-status updates, FOTA serial-number updates combining earbud and FOTA info, and
 * Bluetooth connect and disconnect events.
 */
package com.samsung.accessory.obsato.core.service;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.core.EarBudsFotaInfo;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import app.message.BaseMessage;

public interface ICoreServiceModel {
    void onSppMessage(BaseMessage msg, EarBudsInfo earBudsInfo);
    void onExtendedStatusUpdatedAfterRsp();
    void onExtendedStatusUpdatedSamsungAnalytics(EarBudsInfo info);
    void updateFotaSerialNumberInfo(EarBudsInfo info, EarBudsFotaInfo fotaInfo);
    void onConnected(BluetoothDevice device);
    void onDisconnected(BluetoothDevice device);
}
