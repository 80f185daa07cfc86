/*
 * Keeps a static binding to the plugin information service and asks it either for a runtime update
 * check or for the plugin list. requestPluginInfo is the entry point. Without a messenger it
 * binds, and PluginServiceConnection(0) then stores the messenger, marks the binding and calls
 * requestPluginInfo again, so the request goes out once the service connects. A boolean metadata
 * flag in the watch manager package decides which request is sent, and replies arrive on
 * replyMessenger. All fields are static and shared across the app.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.obsato.Application;

import util.AppUtils;

import app.core.CommonHelpers;

import app.listeners.AppHelper;

import logging.AppLog;

import java.util.List;

import v4.MessageHandler;

public abstract class UhmInformation {
    public static Messenger serviceMessenger;
    public static boolean serviceBound = false;
    /**
     * Every request carries this as replyTo, so all answers come back to the same handler.
     */
    public static final Messenger replyMessenger = new Messenger(new MessageHandler(5));
    /**
     * Built at class load from this app's package and the watch manager package, and sent with the
     * runtime update request.
     */
    public static final String[] requestPackages = {"com.samsung.accessory.pearlmgr", AppUtils.getWatchManagerPackageName()};
    /**
     * While this is false, the five-minute throttle in requestPluginInfo is bypassed.
     */
    public static boolean runtimeCheckDone = false;
    public static final app.ui.PluginServiceConnection serviceConnection = new app.ui.PluginServiceConnection(0);

    public static void bindPluginService() {
        Intent intent = new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE");
        // Flags are 0; if several services match, only the first is used.
        List<ResolveInfo> queryIntentServices = Application.instance.getPackageManager().queryIntentServices(intent, 0);
        Intent serviceIntent;
        if (queryIntentServices != null && queryIntentServices.size() != 0) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            ComponentName componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
            // An explicit component is set because the platform rejects implicit intents when
            // binding services.
            serviceIntent = new Intent(intent);
            serviceIntent.setComponent(componentName);
        } else {
            serviceIntent = null;
        }
        if (serviceIntent != null) {
            // Flag 1 is Context.BIND_AUTO_CREATE; when no service resolves, nothing is bound and
            // no reply ever arrives.
            Application.instance.bindService(serviceIntent, serviceConnection, 1);
        }
    }

    /** Unbinds only while bound: unbinding a connection that is not bound throws. */
    public static void unbindPluginService() {
        if (serviceBound) {
            Application.instance.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public static boolean isSupportedRuntimeUpdate() {
        if (AppUtils.isPackageInstalled(AppUtils.getWatchManagerPackageName())) {
            ApplicationInfo applicationInfo = null;
            try {
                // 128 is PackageManager.GET_META_DATA; without it metaData would be null and the
                // method would report false.
                applicationInfo = Application.instance.getPackageManager().getApplicationInfo(AppUtils.getWatchManagerPackageName(), 128);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (applicationInfo == null || applicationInfo.metaData == null) {
                return false;
            }
            // A missing key reads as false.
            boolean supported = applicationInfo.metaData.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK");
            CommonHelpers.logWithBoolean("isSupportedRuntimeUpdate- value : ", supported, "Pearl_UhmInformation");
            return supported;
        }
        return false;
    }

    public static void requestPluginInfo() {
        if (isSupportedRuntimeUpdate()) {
            long lastRequestTime = AppHelper.getLongForCurrentDevice("preference_runtime_update_timer");
            // request at most once every 5 minutes once a check has been done
            if (System.currentTimeMillis() - lastRequestTime > 300000L || !runtimeCheckDone) {
                boolean sent;
                if (serviceMessenger != null) {
                    Message message = Message.obtain(null, 1003);
                    message.replyTo = replyMessenger;
                    try {
                        Bundle bundle = new Bundle();
                        // The package list travels as the "request_package" string array in the
                        // message data.
                        bundle.putStringArray("request_package", requestPackages);
                        message.setData(bundle);
                        serviceMessenger.send(message);
                        AppLog.info("Pearl_UhmInformation", "Send MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_REQUEST message to Service");
                        sent = true;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        sent = false;
                    }
                } else {
                    AppLog.info("Pearl_UhmInformation", "runtimeUpdateRequest mServiceCallback is null");
                    // Binding leads back here through the connection callback; the timer is not
                    // written, so that next call is not throttled.
                    bindPluginService();
                    sent = false;
                }
                if (sent) {
                    // The timer moves only after a successful send, so a failed send is retried on
                    // the next call.
                    AppHelper.putLongForCurrentDevice("preference_runtime_update_timer", System.currentTimeMillis());
                }
            }
            return;
        }
        Messenger messenger = serviceMessenger;
        if (messenger != null) {
            // Without runtime update support, a code 1001 request is sent with no payload and no
            // throttle.
            Message message = Message.obtain(null, 1001);
            message.replyTo = replyMessenger;
            try {
                messenger.send(message);
                AppLog.info("Pearl_UhmInformation", "Send MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO message to Service");
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        AppLog.info("Pearl_UhmInformation", "pluginInfoRequest mServiceCallback is null");
        bindPluginService();
    }
}
