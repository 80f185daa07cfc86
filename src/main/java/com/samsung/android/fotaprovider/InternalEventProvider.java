package com.samsung.android.fotaprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.listeners.AppHelper;
import app.message.DeviceStrings;

import com.samsung.accessory.fotaprovider.UpdateChecker;
import com.samsung.android.fotaagent.DeviceRegistration;
import com.samsung.android.fotaagent.ProcessFOTA;
import com.samsung.android.fotaagent.network.action.UpdateCheckerAction;
import com.samsung.android.fotaagent.network.action.UpdateCheckerResult;

import fotaresult.NetworkResult;
import com.samsung.android.fotaprovider.log.Log;

/**
 * The update provider's door for the app's own events: FotaUtil.callInternalEvent calls
 * content://<package>.InternalEventProvider with the event as the method. A software-update request
 * starts the update in the foreground, as the provider's external-event receiver does; the setup
 * wizard's completion registers the connected earbuds with the update agent; an update
 * check asks the update server (the polling row of the agent's database names it) and answers the
 * caller's callback; the other events are logged.
 */
public class InternalEventProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Log.I("internal event: " + method + ", arg: " + arg);
        if ("softwareUpdate".equals(method)) {
            new ProcessFOTA().updateOnForeground();
        } else if ("setupWizardComplete".equals(method)) {
            DeviceRegistration.register(null);
        } else if ("checkNewUpdate".equals(method)) {
            UpdateChecker.UpdateCheckerCallback callback = (UpdateChecker.UpdateCheckerCallback) extras.getSerializable("callback");
            new Thread(() -> callback.onChecked(checkNewUpdate(arg))).start();
        }
        return null;
    }

    /**
     * 1 when the update server lists the earbuds' firmware version as updatable, 0 when not, -1 when
     * the device is not registered or the server gave no answer; an unchanged version keeps the
     * last result.
     */
    public int checkNewUpdate(String packageName) {
        if (!AppHelper.isRegisteredStatus()) {
            Log.I("[UpdateChecker] fail in update checking because not registered");
            return -1;
        }
        if (!UpdateChecker.shouldCheckUpdatable()) {
            return UpdateChecker.getCheckedResult();
        }
        NetworkResult result = DeviceStrings.requestNetworkConnection(getContext(), new UpdateCheckerAction(packageName));
        if (!result.isSuccess()) {
            return -1;
        }
        UpdateChecker.setCheckedVersion();
        UpdateChecker.setCheckedResult(((UpdateCheckerResult) result).isUpdateAvailable() ? 1 : 0);
        return UpdateChecker.getCheckedResult();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
