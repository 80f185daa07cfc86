/*
 * Asks a plugin-info service, reached through a bound Messenger, whether updates exist for the
 * manager package and the package from UhmFwUtil.getUhmPackageName(), and stores the answer as a
 * per-device preference flag. sendMessageToUhm picks the request: a runtime update check when that
 * package declares support in its manifest metadata, otherwise a plugin list request. If no
 * service Messenger exists yet, either request binds the service instead, and onServiceConnected
 * then calls sendMessageToUhm again. Replies arrive on CallbackHandler through mClientCallback,
 * which is set as replyTo, and every piece of state lives in static fields shared by these steps.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import braladex.android.util.Log;

public class UhmInformation {
    private static final String TAG = "Pearl_UhmInformation";

    /**
     * Messenger placed in replyTo of each outgoing request so the service's replies reach
     * CallbackHandler; it is created once, in the static initializer.
     */
    public static Messenger mClientCallback = null;

    /**
     * Messenger to the bound service, null until onServiceConnected and again after a disconnect;
     * both request methods treat null as a cue to bind instead of sending.
     */
    public static Messenger mServiceCallback;
    /**
     * Set once a connection has been made; unBindUhmInterfaceService unbinds only while it is set,
     * then clears it.
     */
    public static boolean mBound = false;

    /**
     * Package names sent under request_package in the runtime update request; the second entry is
     * computed when the class is initialized.
     */
    public static String[] requestDataValue = {"com.samsung.accessory.pearlmgr", UhmFwUtil.getUhmPackageName()};
    /**
     * Result of the last runtime update reply; while false, sendMessageToUhm ignores the
     * five-minute throttle and asks again.
     */
    public static boolean isSuccessCheck = false;


    /**
     * Parses replies from the service. A JSONException is caught and printed, so a malformed reply
     * leaves the stored flag as it was, and any message code other than 2001 or 2003 is ignored.
     */
    public static class CallbackHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            Bundle resObj = message.getData();
            switch (message.what) {
                // Plugin list reply: result holds a JSON array with one object per plugin, and a
                // missing key in any object throws and ends the loop.
                case 2001:
                    Log.d(TAG, "Received MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO_RESULT message from service ");
                    try {
                        String extraDataBundle = resObj.getString("result");
                        JSONArray list = new JSONArray(extraDataBundle);
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject obj = list.getJSONObject(i);
                            String deviceId = obj.getString("deviceId");
                            String packageName = obj.getString("packageName");
                            String pluginType = obj.getString("pluginType");
                            String isEnabled = obj.getString("isEnabled");
                            int isConnected = obj.getInt("isConnected");
                            boolean needUpdate = obj.getBoolean("updateAvailable");
                            Log.i(TAG, "deviceId: " + BluetoothUtil.privateAddress(deviceId) + ", packageName : " + packageName + ", isEnabled : " + isEnabled + ", isConnected :" + isConnected + ", updateAvailable : " + needUpdate);
                            // Only an earbud entry for the manager package writes the new-version
                            // flag, keyed by the last launched device id; if several such entries
                            // exist, the last one wins.
                            if (pluginType.compareTo("earbud") == 0 && Util.equalsIgnoreCase(packageName, "com.samsung.accessory.pearlmgr")) {
                                Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.valueOf(needUpdate), UhmFwUtil.getLastLaunchDeviceId());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2003:
                    Log.d(TAG, "Received MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_RESPONSE message from service ");
                    try {
                        boolean isUpdateAvailable_mgr = false;
                        boolean isUpdateAvailable_uhm = false;
                        String result = resObj.getString("result");
                        Log.d(TAG, "result : " + result);
                        // Recorded before parsing, so a success reply with null data still counts
                        // as a successful check for the throttle.
                        isSuccessCheck = Util.equalsIgnoreCase(result, "success");
                        if (isSuccessCheck) {
                            String data = resObj.getString("data");
                            Log.d(TAG, "dataBundle : " + data);
                            if (data != null) {
                                JSONArray array = new JSONArray(data);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    String packageName = obj.getString("package_name");
                                    String availableUpdate = obj.getString("update_available");
                                    // Both checks use contains, so any package name that includes
                                    // the target string matches, and only an update_available
                                    // value of "2" counts as an update.
                                    if (packageName.contains("com.samsung.accessory.pearlmgr") && availableUpdate.equals("2")) {
                                        isUpdateAvailable_mgr = true;
                                    }
                                    if (packageName.contains(UhmFwUtil.getUhmPackageName()) && availableUpdate.equals("2")) {
                                        isUpdateAvailable_uhm = true;
                                    }
                                }
                                // Written only when data is present: true if either package has an
                                // update, so an empty array sets the flag to false.
                                Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.valueOf(isUpdateAvailable_mgr || isUpdateAvailable_uhm), UhmFwUtil.getLastLaunchDeviceId());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * On connect, wraps the binder and immediately sends a request, which is how a request that
     * had to bind first is actually delivered.
     */
    public static ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mServiceCallback = new Messenger(service);
            mBound = true;
            sendMessageToUhm();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            mServiceCallback = null;
        }
    };

    static {
        // Built in the static initializer so the handler exists before any request can put it in
        // replyTo.
        mClientCallback =  new Messenger(new CallbackHandler());
    }

    /**
     * Resolves the action to a component and binds with auto-create; if no installed service
     * handles the action, nothing is bound and nothing is reported.
     */
    public static void bindUhmInterfaceService() {
        final String SERVICE_NAME = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE";
        Intent intent = new Intent(SERVICE_NAME);
        Intent explicitIntent = convertImplicitToExplicitIntent(Application.getContext(), intent);
        if (explicitIntent != null) {
            Application.getContext().bindService(explicitIntent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }


    public static void unBindUhmInterfaceService() {
        if (mBound) {
            Application.getContext().unbindService(mConnection);
            mBound = false;
        }
    }

    /**
     * Chooses and sends one request. Example: with the check supported, a stored time of 0 and the
     * clock far past 300000 ms, runtimeUpdateRequest runs, and if it sends, the current time is
     * saved, so a further call within five minutes after a successful reply sends nothing.
     */
    public static void sendMessageToUhm() {
        boolean uhmTimer = false;
        if (isSupportedRuntimeUpdate()) {
            long lastTime = Preferences.getLong("preference_runtime_update_timer", 0L);
            if ((System.currentTimeMillis() - lastTime) > 300000 || !isSuccessCheck) {
                uhmTimer = runtimeUpdateRequest();
            }
            // The timestamp moves only when a message was actually sent, so a call that merely
            // starts a bind does not start the throttle window.
            if (uhmTimer) {
                Preferences.putLong("preference_runtime_update_timer", Long.valueOf(System.currentTimeMillis()));
            }
        } else {
            pluginInfoRequest();
        }
    }
    /**
     * Returns a copy of the intent aimed at the first service that resolves it, or null when none
     * does; when several services match, only the first in the query result is used.
     */
    public static Intent convertImplicitToExplicitIntent(Context context, Intent implicitIntent) {

        PackageManager mPackageManager = context.getPackageManager();
        List<ResolveInfo> list = mPackageManager.queryIntentServices(implicitIntent, 0);

        if (list == null || list.size() == 0) {

            return null;
        }
        ResolveInfo resolveInfo = list.get(0);

        ComponentName component = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Reads a boolean metadata flag from the package's manifest; false when the package is not
     * installed, its info cannot be loaded, it has no metadata, or the flag is absent.
     */
    public static boolean isSupportedRuntimeUpdate() {
        String packageName = UhmFwUtil.getUhmPackageName();
        boolean isUpdate = false;
        if (Util.isInstalledPackage(packageName)) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = Application.getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            isUpdate = appInfo != null && appInfo.metaData != null && appInfo.metaData.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK");
            Log.d(TAG, "isSupportedRuntimeUpdate- value : " + isUpdate);
            return isUpdate;
        }
        return isUpdate;
    }

    /**
     * Sends code 1001 with no payload; when unbound it binds instead, and onServiceConnected later
     * sends the request through sendMessageToUhm.
     */
    public static void pluginInfoRequest() {
        if (mServiceCallback != null) {
            Message message = Message.obtain(null, 1001);
            message.replyTo = mClientCallback;
            try {
                mServiceCallback.send(message);
                Log.d(TAG, "Send MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO message to Service");
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "pluginInfoRequest mServiceCallback is null");
            bindUhmInterfaceService();
        }
    }

    /**
     * Sends code 1003 with the package list and returns true only when the send succeeded; false
     * when it had to bind or the send threw.
     */
    public static boolean runtimeUpdateRequest() {
        boolean isApiCall = false;
        if (mServiceCallback != null) {
            Message message = Message.obtain(null, 1003);
            message.replyTo = mClientCallback;
            try {
                Bundle resObj = new Bundle();
                resObj.putStringArray("request_package", requestDataValue);
                message.setData(resObj);
                mServiceCallback.send(message);
                Log.d(TAG, "Send MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_REQUEST message to Service");
                isApiCall = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "runtimeUpdateRequest mServiceCallback is null");
            bindUhmInterfaceService();
        }

        return isApiCall;
    }
}
