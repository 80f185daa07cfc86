/*
 * Android service that exposes the core to clients through a CoreBinder returned from onBind. Its
 * lifecycle callbacks only log and delegate to the base class. dump, used for system diagnostics,
 * copies the buds log files through the BudsLogManager when the file provider is in use.
 * onStartCommand returns START_NOT_STICKY.
 */
package com.samsung.accessory.obsato.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.listeners.AppHelper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import pearl.BudsLogManager;
import pearl.CoreBinder;

import app.noise.BudsLogWriter;

import logging.AppLog;

public final class MainService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Created once per service instance, so every bound client receives the same binder.
     */
    public final CoreBinder binder = new CoreBinder(this);

    @Override // android.app.Service
    public final void dump(FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        AppHelper.checkParamNotNull(fileDescriptor, "fd");
        AppHelper.checkParamNotNull(printWriter, "writer");
        AppHelper.checkParamNotNull(args, "args");
        AppLog.log("Pearl_MainService", "dump sys");
        String modelName = BudsLogManager.modelName;
        // A null log manager fails the check with an exception rather than silently skipping the
        // copy.
        BudsLogManager logManager = BudsLogWriter.getLogManager();
        AppHelper.checkNotNullNpe(logManager);
        if (BudsLogManager.isUsingFileProvider()) {
            logManager.copyLogFiles();
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        AppHelper.checkParamNotNull(intent, "intent");
        AppLog.log("Pearl_MainService", "onBind()");
        return this.binder;
    }

    @Override // android.app.Service
    public final void onCreate() {
        AppLog.log("Pearl_MainService", "onCreate()");
        super.onCreate();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        AppLog.log("Pearl_MainService", "onDestroy()");
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppHelper.checkParamNotNull(intent, "intent");
        AppLog.log("Pearl_MainService", "onStartCommand()");
        // 2 is Service.START_NOT_STICKY: if the process is killed, the system does not recreate
        // the service unless new start intents are pending.
        return 2;
    }
}
