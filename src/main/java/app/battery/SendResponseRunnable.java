/*
 * Sends a plugin response broadcast back to the package that made a request, carrying the given
 * result and data for one device address. The fields are set once in the constructor and read in
 * run, which checks that package, address and action are non-empty. It then broadcasts a
 * permission-guarded intent whose device type is fixed to "earbud".
 */
package app.battery;

import logging.AppLog;
import app.logging.ErrorLog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class SendResponseRunnable implements Runnable {

    public final Context context;
    public final String data;
    public final String deviceAddress;
    public final String packageName;
    public final String requestAction;
    public final String result;

    /**
     * The parameter order differs from the field order: result and data come first and context
     * comes last, so callers must pass them in this order.
     */
    public SendResponseRunnable(String result, String data, String packageName, String deviceAddress, String requestAction, Context context) {
        super();
        this.packageName = packageName;
        this.deviceAddress = deviceAddress;
        this.requestAction = requestAction;
        this.context = context;
        this.result = result;
        this.data = data;
    }

    /**
     * Every Throwable is caught and logged, so a failure never escapes to the thread that runs
     * this.
     */
    public final void run() {
        try {
            AppLog.log("Pearl_PluginInterfaceReceiver", "SendResponseRunnable : run() : " + this.packageName);
            Context context = this.context;
            String deviceAddress = this.deviceAddress;
            String requestAction = this.requestAction;
            String data = this.data;
            String result = this.result;
            String packageName = this.packageName;
            Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE");
            // If any of these three is empty, nothing is sent and the values are logged. An empty
            // data or result does not stop the broadcast.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(deviceAddress) || TextUtils.isEmpty(requestAction)) {
                Exception exception = new Exception("requestPkgName=" + packageName + ", deviceAddress=" + deviceAddress + ", requestAction=" + requestAction);
                ErrorLog.log("SendResponseRunnable : run() : Exception : ", exception, "Pearl_PluginInterfaceReceiver");
                return;
            } else {
                intent.setPackage(packageName);
                intent.putExtra("device_address", deviceAddress);
                intent.putExtra("request_action", requestAction);
                // The device type is always "earbud", whatever address is given.
                intent.putExtra("device_type", "earbud");
                intent.putExtra("data", data);
                intent.putExtra("result", result);
                // setPackage limits delivery to the requesting package, and only receivers that
                // hold this permission get the intent.
                context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            }
        } catch (Throwable e) {
            ErrorLog.log("SendResponseRunnable : run() : Exception : ", e, "Pearl_PluginInterfaceReceiver");
        }
    }
}
