package com.samsung.android.fotaprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.fotaagent.ProcessFOTA;
import com.samsung.android.fotaprovider.log.Log;

/**
 * The update provider's door for the app's own events: FotaUtil.callInternalEvent calls
 * content://<package>.InternalEventProvider with the event as the method. A software-update request
 * starts the update in the foreground, as the provider's external-event receiver does; the other
 * events are logged.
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
        }
        return null;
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
