/*
 * Drives a firmware-over-the-air update for the connected earbuds: it opens a local update binary,
 * checks its header, and hands it to a FotaTransferManager that owns the transfer state and
 * timers. startFota parses the file into a CacheKey holding the entry table and the trailing
 * checksum. On success it resets the transfer state, sends a FotaBinaryInfo message over SPP and
 * arms the response timers; on failure it ends any pending FotaSession request. The constructor
 * registers a receiver, and destroy releases it along with the transfer manager's listener and
 * handler. The background and in-progress flags are statics in FotaRequestController, shared by
 * every instance.
 */
package com.samsung.accessory.obsato.core.service;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import app.fota.FotaRequestController;
import app.fota.FotaSession;

import app.switchmap.CacheKey;
import app.switchmap.BinaryEntry;

import app.listeners.AppHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.TimerTask;

import app.consent.RegisteredReceiver;
import app.consent.ResponseTimer;

import util.ArrayFactory;

import app.message.FotaBinaryInfo;

import pearl.ActionReceiver;
import pearl.CoreService;
import pearl.FotaCompanion;
import pearl.FotaController;
import pearl.FotaResponseTimeoutTask;
import pearl.FotaTransferManager;

import logging.AppLog;

public final class FotaManager implements FotaController {
    public static final FotaCompanion Companion = new FotaCompanion();
    public static final int $stable = 8;
    private static final String TAG = "Pearl_FotaManager";
    /**
     * Each action name is combined with the application's package name, so the names differ per
     * installed package.
     */
    public static final String FOTA_CHECKED_DATE_UPDATE = ArrayFactory.concat("com.sec.android.fotaprovider.FOTA_CHECKED_DATE_UPDATE_", Application.instance.getPackageName());
    public static final String UPDATE_IN_PROGRESS = ArrayFactory.concat("com.sec.android.fotaprovider.UPDATE_IN_PROGRESS_", Application.instance.getPackageName());
    public static final String FOTA_BADGECOUNT = ArrayFactory.concat("com.sec.android.fotaprovider.FOTA_BADGECOUNT_", Application.instance.getPackageName());
    public static final String LAST_UPDATE_INFO = ArrayFactory.concat("com.sec.android.fotaprovider.LAST_UPDATE_INFO_", Application.instance.getPackageName());
    /**
     * Class-wide lock, so background-flag writes from any FotaManager instance are serialized.
     */
    private static final Object SYNCHRONIZED_OBJECT = new Object();
    public final Context mContext;
    private final RegisteredReceiver mFotaReceiver;
    public final CoreService mService;
    private final FotaTransferManager mFotaTransferManager;

    /**
     * The receiver registered here is released in destroy. The transfer manager built from the
     * same CoreService holds the state that getProgress reads and startFota resets.
     */
    public FotaManager(CoreService coreService, Context context) {
        this.mService = coreService;
        this.mContext = context;
        this.mFotaTransferManager = new FotaTransferManager(coreService);
        this.mFotaReceiver = new ActionReceiver(1, this);
        d_2.V0(context, this.mFotaReceiver, 2);
    }

    /**
     * Reads updateState directly from the transfer manager; the log treats it as a percentage.
     */
    public final int getProgress() {
        FotaTransferManager fotaTransferManager = this.mFotaTransferManager;
        AppLog.log("Pearl_FotaTransferManager", "getLatestFOTAProgress() - mCurFOTAProgress: " + fotaTransferManager.updateState + "%");
        return fotaTransferManager.updateState;
    }

    @Override // pearl.FotaController
    public final void destroy() {
        // Reverses the constructor's registration, then detaches the transfer manager from the
        // service and the application context. The application's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is no longer registered, so this should run
        // once.
        d_2.C1(this.mContext, this.mFotaReceiver);
        FotaTransferManager fotaTransferManager = this.mFotaTransferManager;
        AppLog.log("Pearl_FotaTransferManager", "destroy()");
        fotaTransferManager.service.removeListener(fotaTransferManager.receiver);
        Application.instance.unregisterReceiver(fotaTransferManager.handler);
    }

    @Override // pearl.FotaController
    public final boolean isBackgroundFota() {
        return FotaRequestController.isBackground;
    }

    @Override // pearl.FotaController
    public final boolean isInProgress() {
        return FotaRequestController.inProgress;
    }

    @Override // pearl.FotaController
    public final void runBackgroundUpdate() {
    }

    @Override // pearl.FotaController
    public final void setBackgroundFota(boolean backgroundFota) {
        // Only the write takes the lock; isBackgroundFota reads the static field without it.
        synchronized (SYNCHRONIZED_OBJECT) {
            FotaRequestController.isBackground = backgroundFota;
        }
    }

    @Override // pearl.FotaController
    public final void startFota(String filePath) {
        AppHelper.checkParamNotNull(filePath, "filePath");
        AppLog.log(TAG, "mEarBudsInfo.deviceSWVer : " + this.mService.deviceStatus.earbudsVersion);
        AppLog.log(TAG, "FOTA start");
        FotaTransferManager fotaTransferManager = this.mFotaTransferManager;
        AppLog.log("Pearl_FotaTransferManager", "startFota() : " + filePath);
        // The CacheKey is stored on the transfer manager before parsing, so it stays set even when
        // the file is missing or malformed.
        CacheKey binaryFile = new CacheKey(new File(filePath));
        fotaTransferManager.connectedDevice = binaryFile;
        // Becomes true only when the header, every entry and the tail have been read without an
        // IOException reaching the outer catch.
        boolean open = false;
        File file = binaryFile.file;
        if (file.exists()) {
            ArrayList<BinaryEntry> entries = binaryFile.entries;
            // Clearing first keeps entries from an earlier startFota call from mixing with this
            // file's table.
            entries.clear();
            FileInputStream fileInputStream = null;
            BufferedInputStream inputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                inputStream = new BufferedInputStream(fileInputStream);
                // header starts with the magic number 0xCAFECAFE
                if ((int) CacheKey.readLong(inputStream) != -889271554) {
                    throw new IOException("wrong MAGIC_NUMBER");
                }
                // The header holds, in order, the magic number, the total size (only logged), the
                // entry count, then four values per entry. Each value comes from a sequential
                // readLong, so these reads must stay in this order.
                AppLog.log("Pearl_FotaBinaryFile", "totalSize : " + CacheKey.readLong(inputStream));
                // Example: a count of 3 reads 12 more values, giving three BinaryEntry records of
                // id, crc, offset and size.
                int entryCount = (int) CacheKey.readLong(inputStream);
                for (int index = 0; index < entryCount; index++) {
                    int id = (int) CacheKey.readLong(inputStream);
                    int crc = (int) CacheKey.readLong(inputStream);
                    long offset = CacheKey.readLong(inputStream);
                    long size = CacheKey.readLong(inputStream);
                    entries.add(new BinaryEntry(id, crc, offset, size));
                    AppLog.log("Pearl_FotaBinaryFile", String.format("id=%d, crc=%x, offset=%d, size=%d", Integer.valueOf(id), Integer.valueOf(crc), Long.valueOf(offset), Long.valueOf(size)));
                }
                // the last four bytes of the file hold the checksum
                byte[] tail = new byte[4];
                RandomAccessFile randomAccessFile = null;
                // A separate random-access handle is used because the checksum sits at the end of
                // the file, past the header that the buffered stream reads.
                try {
                    randomAccessFile = new RandomAccessFile(file, "r");
                    // For a 1000-byte file this seeks to 996 and reads bytes 996 through 999.
                    randomAccessFile.seek(randomAccessFile.length() - 4L);
                    randomAccessFile.read(tail, 0, 4);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    CacheKey.closeQuietly(randomAccessFile);
                }
                binaryFile.crc = CacheKey.fromBytes(tail);
                open = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CacheKey.closeQuietly(inputStream);
                CacheKey.closeQuietly(fileInputStream);
            }
            if (open) {
                AppLog.log("Pearl_FotaBinaryFile", "open() : return true");
            }
        } else {
            Log.e("Pearl_FotaBinaryFile", "open() : mBinaryFile.exists() == false");
        }
        if (open) {
            // Resets the connection and transfer state so a new update does not carry values over
            // from an earlier attempt.
            fotaTransferManager.connectState = 0;
            fotaTransferManager.transferState = 0;
            fotaTransferManager.active = false;
            fotaTransferManager.startTime = 0L;
            // The binary description goes to the device first; both response timers are started
            // only after it is sent.
            Application.coreService.sendSppMessage(new FotaBinaryInfo(binaryFile));
            ResponseTimer responseTimer = fotaTransferManager.transferHelper;
            AppHelper.checkNotNullNpe(responseTimer);
            responseTimer.startTimer(-69, 20000L);
            TimerTask timerTask = fotaTransferManager.responseTimeoutTask;
            // Cancelling and clearing an earlier task keeps at most one response-timeout task
            // scheduled at a time.
            if (timerTask != null) {
                timerTask.cancel();
                fotaTransferManager.responseTimeoutTask = null;
                AppLog.log("Pearl_FotaTransferManager", "mFOTAResponseWaitingTimer is canceled!!");
            }
            FotaResponseTimeoutTask fotaResponseTimeoutTask = new FotaResponseTimeoutTask(fotaTransferManager);
            fotaTransferManager.responseTimeoutTask = fotaResponseTimeoutTask;
            fotaTransferManager.timer.schedule(fotaResponseTimeoutTask, 1000000L);
            AppLog.log("Pearl_FotaTransferManager", "runFOTAResponseWaitingTimer");
        } else if (FotaSession.current.getRequest() != null) {
            FotaSession.finish(3);
        }
    }
}
