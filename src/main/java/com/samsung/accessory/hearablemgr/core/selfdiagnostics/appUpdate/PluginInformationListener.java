/*
 * Finds out whether this app or the UHM package has an update by binding to the service for the
 * PLUGIN_INFO_SERVICE action and exchanging Messenger messages with it. runtimeUpdateRequest sends
 * request code 1003 with both package names and expects reply 2003. When binding fails, or a reply
 * fails while the runtime check is ongoing, it unbinds and falls back to subscribe, which sends
 * 1001 and expects reply 2001. Each path has its own ServiceConnection and a HandlerThread that
 * handles its replies. Both paths report through IAppUpdateListener.onUpdateInformationAvailable,
 * and subscribe-path failures report false, false, true, false.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInformationListener {
    public final Context context;
    /**
     * Shared by both paths and read in onServiceConnected when the connection arrives, not when
     * bind is called, so it holds whichever of 1003 or 1001 was set last.
     */
    public int requestCode = 0;
    public IAppUpdateListener appUpdateListener;
    /**
     * Not final because a started thread cannot be restarted; onServiceConnected replaces it with
     * a new one once it has left the NEW state.
     */
    public HandlerThread runTimeHandlerThread;
    public final HandlerThread subscribeHandlerThread;
    /**
     * Filled only by runtimeUpdateRequest and attached only to the runtime request message.
     */
    public final Bundle requestData;
    /**
     * Static, so every instance shares it. runtimeUpdateRequest sets it, and unbindRuntimeUpdate
     * or a failed bind clears it. This keeps a failed reply from starting the subscribe fallback
     * again once the runtime binding has been dropped.
     */
    public static boolean isRuntimeOngoing = false;

    public PluginInformationListener(Context context, IAppUpdateListener appUpdateListener) {
        SDLog.enter("PluginInformationListener", "create::plugin_update_check");
        this.context = context;
        this.appUpdateListener = appUpdateListener;
        runTimeHandlerThread = new HandlerThread("runTimeHandlerThread");
        subscribeHandlerThread = new HandlerThread("subscribeHandlerThread");
        requestData = new Bundle();
    }

    public void runtimeUpdateRequest() {
        try {
            isRuntimeOngoing = true;
            requestCode = 1003;
            // Both package names go into the request bundle, and the reply lists entries for them
            // by package_name.
            requestData.putStringArray("request_package", new String[]{"com.samsung.accessory.pearlmgr", UhmFwUtil.getUhmPackageName()});
            // Returns null when no installed service handles the action.
            final Intent intent = convertImplicitToExplicitIntent(new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE"));
            // BIND_AUTO_CREATE creates the service if it is not running; the request itself is
            // sent later from runTimeServiceConnection.onServiceConnected.
            context.bindService(intent, runTimeServiceConnection, Context.BIND_AUTO_CREATE);
            SDLog.i("PluginInformationListener","runtimeUpdateRequest", "service bind complete");
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e("PluginInformationListener","runtimeUpdateRequest", "error: "+e.getLocalizedMessage());
            // A failed bind clears the flag and tries the subscribe path instead.
            isRuntimeOngoing = false;
            subscribe();
        }
    }

    public void subscribe() {
        try {
            requestCode = 1001;
            final Intent intent = convertImplicitToExplicitIntent(new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE"));
            // Unlike the runtime path, this path has no further fallback; the request message is
            // sent from subscribeServiceConnection once it connects.
            context.bindService(intent, subscribeServiceConnection, Context.BIND_AUTO_CREATE);
            SDLog.i("PluginInformationListener","subscribe", "service bind complete");
        } catch (Exception e) {
            // When subscribing cannot bind, the listener is told at once with false, false, true,
            // false, the same pattern the subscribe reply handler uses for unreadable replies.
            e.printStackTrace();
            SDLog.e("PluginInformationListener","subscribe", "error subscribing: "+e.getLocalizedMessage());
            // Failed to get update information
            appUpdateListener.onUpdateInformationAvailable(false, false, true, false);
        }
    }

    public void unbindRuntimeUpdate() {
        try {
            isRuntimeOngoing = false;
            // unbindService throws IllegalArgumentException for a connection that is not bound;
            // that case is caught and only logged.
            context.unbindService(runTimeServiceConnection);
            // quitSafely lets messages already due in the queue be handled before the looper
            // stops.
            runTimeHandlerThread.quitSafely();
            SDLog.i("PluginInformationListener","unbindRuntimeUpdate", "service unbind complete");
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e("PluginInformationListener","unbindRuntimeUpdate", "error: "+e.getLocalizedMessage());
        }
    }

    public void unsubscribe() {
        try {
            context.unbindService(subscribeServiceConnection);
            // quit, unlike quitSafely above, drops any messages still queued.
            subscribeHandlerThread.quit();
            SDLog.i("PluginInformationListener","unsubscribe", "service unbind complete");
            // Cleared only after a successful unbind; if unbindService throws, the listener is
            // kept.
            appUpdateListener = null;
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e("PluginInformationListener","unsubscribe", "error: "+e.getLocalizedMessage());
        }
    }

    public final ServiceConnection runTimeServiceConnection = new ServiceConnection() {
        public Messenger serviceCallback;
        public Messenger clientCallback;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SDLog.i("PluginInformationListener","runTimeServiceConnection::onServiceConnected","name: " + name);
            try {
                // A Thread can be started only once, so a thread left over from an earlier
                // connection is replaced before start.
                if (runTimeHandlerThread.getState() != Thread.State.NEW) {
                    runTimeHandlerThread = new HandlerThread("runTimeHandlerThread");
                }
                // Started before the handler is built, because the handler's constructor calls
                // getLooper, which needs the thread to be running.
                runTimeHandlerThread.start();
                serviceCallback = new Messenger(service);
                // Replies from the service come back through this messenger and are handled on
                // runTimeHandlerThread rather than on the main thread.
                clientCallback = new Messenger(new RuntimeClientCallbackHandler(appUpdateListener, runTimeHandlerThread));
                // The request code becomes msg.what, and replyTo tells the service where to send
                // its answer.
                Message msg = Message.obtain(null, requestCode);
                msg.replyTo = clientCallback;
                try {
                    msg.setData(requestData);
                    // A send failure is only logged; isRuntimeOngoing stays set and no fallback to
                    // subscribe starts from here.
                    serviceCallback.send(msg);
                    SDLog.i("PluginInformationListener","runTimeServiceConnection::onServiceConnected", "send " + requestData + " for " + requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    SDLog.e("PluginInformationListener","runTimeServiceConnection::onServiceConnected", "send failed for " + requestCode + " with " + e.getLocalizedMessage());
                }
            } catch (Exception e) {
                SDLog.e("PluginInformationListener", "onServiceConnected", "exception occurred during runTimeHandlerThread.start " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SDLog.i("PluginInformationListener","runTimeServiceConnection::onServiceDisconnected","name: " + name);
            // Called when the connection to the service is lost; the messengers are dropped and
            // the reply thread is stopped.
            serviceCallback = null;
            clientCallback = null;
            runTimeHandlerThread.quitSafely();
        }
    };

    @SuppressLint("HandlerLeak")
    public class RuntimeClientCallbackHandler extends Handler {
        /**
         * Captured at connect time, so later changes to the outer listener field do not reach this
         * handler.
         */
        public final IAppUpdateListener appUpdateListener;

        public RuntimeClientCallbackHandler(IAppUpdateListener appUpdateListener, HandlerThread handlerThread) {
            super(handlerThread.getLooper());
            this.appUpdateListener = appUpdateListener;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // 2003 is the reply to runtime request 1003; any other code is only logged.
                case 2003:
                    SDLog.i("PluginInformationListener", "RuntimeClientCallbackHandler::handleMessage", "RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE response key: "+ bundle.getString("result") + " data key: " + bundle.getString("data"));
                    final String response = bundle.getString("result");

                    // A missing result or the string fail counts as failure. The fallback runs
                    // only while isRuntimeOngoing is true, and unbindRuntimeUpdate clears it, so a
                    // second failure reply does nothing.
                    if (response == null || response.equals("fail")) {
                        SDLog.i("PluginInformationListener", "RuntimeClientCallbackHandler::handleMessage", "Failed to get updated information from tUHM");
                        if(isRuntimeOngoing) {
                            unbindRuntimeUpdate();
                            subscribe();
                        }
                        break;
                    }
                    try {
                        String dataString = bundle.getString("data");
                        // data must be a JSON array of objects with package_name and
                        // update_available; a missing key or malformed text throws and takes the
                        // same fallback as a failed result.
                        JSONArray mArray = new JSONArray(dataString);

                        boolean isAppUpdateAvailable = false;
                        boolean isUHMUpdateAvailable = false;

                        // Flags only ever go from false to true, so one matching entry anywhere in
                        // the array is enough.
                        for(int i = 0; i < mArray.length(); i++) {

                            JSONObject mJsonObject = mArray.getJSONObject(i);
                            String packageName = mJsonObject.getString("package_name");
                            String updateAvailable = mJsonObject.getString("update_available");

                            // Only the string 2 counts as available, and the name check uses
                            // contains, so any name holding the target matches. Example: an entry
                            // with package_name com.samsung.accessory.pearlmgr and
                            // update_available 2 sets the app flag, while the same entry with 1
                            // leaves it false.
                            if(packageName.contains("com.samsung.accessory.pearlmgr") && updateAvailable.equals("2")) {
                                isAppUpdateAvailable = true;
                            }
                            if(packageName.contains(UhmFwUtil.getUhmPackageName()) && updateAvailable.equals("2")) {
                                isUHMUpdateAvailable = true;
                            }
                        }
                        // Success passes false third and true fourth; this is the only call in the
                        // class that passes true in the fourth position.
                        appUpdateListener.onUpdateInformationAvailable(isAppUpdateAvailable, isUHMUpdateAvailable, false, true);
                    } catch (Exception e) {
                        SDLog.e("PluginInformationListener", "RuntimeClientCallbackHandler::handleMessage", "Error: " + e.getLocalizedMessage());
                        if (isRuntimeOngoing) {
                            unbindRuntimeUpdate();
                            subscribe();
                        }
                    }
                    break;
                default:
                    SDLog.v("PluginInformationListener", "RuntimeClientCallbackHandler::handleMessage", "message not defined. msg = " + msg.what);

            }
        }
    }

    public final ServiceConnection subscribeServiceConnection = new ServiceConnection() {
        public Messenger serviceCallback;
        public Messenger clientCallback;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SDLog.i("PluginInformationListener","subscribeServiceConnection::onServiceConnected","name: " + name);
            try {
                // Started before the handler is created, because the handler's constructor reads
                // the thread's looper, which exists only once the thread runs.
                subscribeHandlerThread.start();
                serviceCallback = new Messenger(service);
                // The handler gets the context so it can compare entries with this app's package
                // name.
                clientCallback = new Messenger(new SubscribeClientCallbackHandler(context, appUpdateListener, subscribeHandlerThread));
                Message msg = Message.obtain(null, requestCode);
                msg.replyTo = clientCallback;
                try {
                    // Only the request code and the reply messenger are sent; requestData appears
                    // in the log line but is not attached.
                    serviceCallback.send(msg);
                    SDLog.i("PluginInformationListener", "subscribeServiceConnection::onServiceConnected", "send " + requestData + " for " + requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    SDLog.e("PluginInformationListener", "subscribeServiceConnection::onServiceConnected", "send failed for " + requestCode + " with " + e.getLocalizedMessage());
                }
            } catch (Exception e) {
                SDLog.e("PluginInformationListener", "onServiceConnected", "exception occurred during subscribeHandlerThread.start " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SDLog.i("PluginInformationListener","subscribeServiceConnection::onServiceDisconnected","name: " + name);
            serviceCallback = null;
            clientCallback = null;
            subscribeHandlerThread.quit();
        }
    };

    @SuppressLint("HandlerLeak")
    public static class SubscribeClientCallbackHandler extends Handler {
        public final Context context;
        public IAppUpdateListener appUpdateListener;
        public final boolean isRequestedDeviceList = false;

        public SubscribeClientCallbackHandler(Context context, IAppUpdateListener appUpdateListener, HandlerThread handlerThread) {
            super(handlerThread.getLooper());
            this.context = context;
            this.appUpdateListener = appUpdateListener;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // 2001 answers subscribe request 1001. result must be a JSON array of objects with
                // deviceId, packageName, pluginType, isEnabled, isConnected and updateAvailable.
                // The getters throw JSONException on a missing key or a value they cannot convert,
                // and that is reported as failure.
                case 2001:
                    SDLog.i("PluginInformationListener", "SubscribeClientCallbackHandler::handleMessage", "WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE from service, value :" + bundle.getString("result"));
                    final String response = bundle.getString("result");
                    try {
                        JSONArray mArray = new JSONArray(response);
                        String pluginPackageName = "";
                        ArrayList<String> deviceList = new ArrayList<>();
                        boolean isAppUpdateAvailable = false;
                        boolean isUHMUpdateAvailable = false;
                        boolean deviceUpdateAvailable;
                        for(int i = 0; i < mArray.length(); i++) {
                            JSONObject mJsonObject = mArray.getJSONObject(i);
                            String deviceId = mJsonObject.getString("deviceId");
                            String packageName = mJsonObject.getString("packageName");
                            String pluginType = mJsonObject.getString("pluginType");
                            String isEnabled = mJsonObject.getString("isEnabled");
                            int isConnected = mJsonObject.getInt("isConnected");
                            boolean updateAvailable = mJsonObject.getBoolean("updateAvailable");

                            SDLog.i("PluginInformationListener", "SubscribeClientCallbackHandler::handleMessage", "deviceId: " + deviceId + " // packageName : " + packageName + " // pluginType : " + pluginType + " // isEnabled : " + isEnabled + " // isConnected : " + isConnected + " // updateAvailable : " + updateAvailable);

                            if(isRequestedDeviceList) {
                                if(pluginType.compareTo("earbud") == 0 &&
                                        Util.equalsIgnoreCase(packageName,"com.samsung.accessory.pearlmgr"))
                                    deviceList.add(deviceId);
                            } else {
                                // Each matching entry overwrites the flag, so the last match wins.
                                // With two matching entries whose updateAvailable are true then
                                // false, the app flag ends false; pluginPackageName keeps the last
                                // match only for logging.
                                if(packageName.contains(context.getPackageName())) {
                                    isAppUpdateAvailable = updateAvailable;
                                    pluginPackageName = packageName;
                                }
                                if(packageName.contains(UhmFwUtil.getUhmPackageName())) {
                                    isUHMUpdateAvailable = updateAvailable;
                                }
                            }
                        }
                        if(isRequestedDeviceList) {
                            SDLog.d("PluginInformationListener", "SubscribeClientCallbackHandler::handleMessage", "deviceList : " + deviceList);
                        } else {
                            SDLog.i("PluginInformationListener", "SubscribeClientCallbackHandler::handleMessage", "pluginPackageName : " + pluginPackageName);
                            deviceUpdateAvailable = false;
                            // deviceUpdateAvailable is set to false just before this call, so a
                            // successful reply never reports true in the third position, which the
                            // catch below uses to mark failure.
                            appUpdateListener.onUpdateInformationAvailable(isAppUpdateAvailable, isUHMUpdateAvailable, deviceUpdateAvailable, false);
                        }

                    } catch (JSONException | NullPointerException e) {
                        SDLog.e("PluginInformationListener", "SubscribeClientCallbackHandler::handleMessage", "Error: " + e.getLocalizedMessage());
                        if(!isRequestedDeviceList) {
                            // Failed to get update information
                            appUpdateListener.onUpdateInformationAvailable(false, false, true, false);
                        }
                    }
                    break;
                default:
                    SDLog.v("PluginInformationListener", "SubscribeClientCallbackHandler::handleMessage", "message not defined. msg = " + msg.what);

            }
        }
    }

    /**
     * Resolves the implicit intent to the first service the PackageManager returns and copies the
     * intent with that component set, since bindService rejects implicit intents on modern
     * Android. Returns null when nothing matches.
     */
    public final Intent convertImplicitToExplicitIntent(Intent intent) {
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> infoList = pm.queryIntentServices(intent, 0);

        if (infoList.size() == 0)
            return null;

        final ServiceInfo serviceInfo = infoList.get(0).serviceInfo;

        final String component_package_name = serviceInfo.packageName;
        final String component_class_name = serviceInfo.name;

        final ComponentName component = new ComponentName(component_package_name, component_class_name);

        // The copy keeps the action and extras of the original, and the argument itself is not
        // modified.
        final Intent componentIntent = new Intent(intent);
        componentIntent.setComponent(component);

        return componentIntent;
    }

}
