package com.bumptech.glide;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;


/**
 * The app's merged static helpers (not part of the image library, despite the package): view
 * helpers, the find-service flag, the firmware-update database and polling helpers. It is also the
 * base of the firmware-update device checks (FotaServerUtil).
 */
public abstract class c_2 {

    /** Whether the find service answered that it is ready (set by FmeServiceReadyCallback). */
    public static boolean y;

    /** Whether the find service is ready. */
    public static boolean W() {
        return y;
    }

    /** Opens the account sign-in, as a pop-up or not, through the screen's result launcher. */
    public static void r0(boolean isPopUp, androidx.activity.result.ActivityResultLauncher launcher) {
        com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface.launchSaSignIn(isPopUp, launcher);
    }

    // ---- views (the same as UiUtil's) ----

    /** Enables or disables a view and everything inside it. */
    public static void N0(View view, boolean enabled) {
        UiUtil.setEnabledWithChildren(view, enabled);
    }

    /** Sets the view's width in pixels. */
    public static void P0(View view, int width) {
        UiUtil.setViewWidth(view, width);
    }

    /** Pixels of a dp length on this screen. */
    public static float c(float dp) {
        return UiUtil.DP_TO_PX(dp);
    }

    /** Whether the view lays out right to left. */
    public static boolean n0(View view) {
        return UiUtil.isLayoutRtl(view);
    }

    /** The text with its first letter in upper case. */
    public static String x(String text) {
        return UiUtil.capitalize(text);
    }

    /** A time in milliseconds as a readable date and time, for logs. */
    public static String u0(long millis) {
        return UiUtil.millisToString(millis);
    }

    /** Opens the page in a browser. */
    public static void S0(Activity activity, String url) {
        UiUtil.startWebBrowser(activity, url);
    }

    // ---- library internals ----

    /** Runs a Room query (DBUtil.query). */
    public static Cursor F0(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy);
    }

    /** A text key of a preferences data store. */
    public static Preferences.Key<String> U0(String name) {
        return PreferencesKeys.stringKey(name);
    }

    // ---- firmware update agent ----

    /** The update agent's database (fotadb.FotaDatabase) for reading; the caller closes it with n1. */
    public static SQLiteDatabase o1() {
        return new fotadb.FotaDatabase(appcontext.AppContextHolder.context).getReadableDatabase();
    }

    /** The update agent's database for writing; the caller closes it with n1. */
    public static SQLiteDatabase p1() {
        return new fotadb.FotaDatabase(appcontext.AppContextHolder.context).getWritableDatabase();
    }

    /** Closes a database that o1 or p1 opened. */
    public static void n1(SQLiteDatabase database) {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Whether the finished update was already handled without a report; never here, so the
     * caller always sends the update report.
     */
    public static boolean l0(Object versionUpdateInfo) {
        return false;
    }

    /** A device init asked while an update is in states 65, 80 or 100: nothing to resume here. */
    public static void l1() {
        Log.d("Pearl_FotaDm", "resume in final state : nothing to do");
    }

    /** Cleans up after the earbuds disconnected from a registered update session. */
    public static void T0(android.content.Context context) {
        Log.d("Pearl_FotaDm", "disconnected : clean up");
    }

    /** Whether the polling time (the agent database's nextpollingtime) has passed; without a polling row it has. */
    public static boolean p0() {
        try {
            polling.PollingInfo pollingInfo = fota.FotaUtil.readPollingInfo();
            return pollingInfo == null || System.currentTimeMillis() >= pollingInfo.nextPollingTime;
        } catch (fotadb.FotaException e) {
            return true;
        }
    }

    // ---- firmware-update server request (the base of the update agent's requests) ----

    /** The request's server URL; each request of the agent names its own. */
    public String h0() {
        return null;
    }

    /** The text the request's authorization is encoded from. */
    public String Y() {
        return "";
    }

    /** The request body, or null for a request without one. */
    public String R() {
        return null;
    }

    /** The result of an answer; without an answer the result code is 600. */
    public fotaresult.NetworkResult f0(Object response) {
        if (response instanceof app.network.auth.AuthenticatedClient.Response) {
            return new fotaresult.NetworkResult(response, ((app.network.auth.AuthenticatedClient.Response) response).code);
        }
        return new fotaresult.NetworkResult(response, 600);
    }
}
