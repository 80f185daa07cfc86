/*
 * Base for responses broadcast to one fixed package: a subclass supplies the data object, and send
 * wraps it with type, operation, uid, result and result code into a JSON string carried as an
 * intent extra. The second constructor picks the broadcast action from the operation name, and
 * result and resultCode stay at success and 0 unless changed before send.
 */
package app.fmm;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;

import app.listeners.AppHelper;

import logging.AppLog;

public abstract class FmmBaseModel {

    public final String type;

    public final String operation;

    public final String uid;

    /**
     * Sent as its own intent extra outside the JSON; nothing here assigns it, so it is null unless
     * set.
     */
    public String extra;

    /**
     * Starts as success and is not final, so it can be changed before send.
     */
    public String result;

    public int resultCode;

    public final String responseAction;

    public abstract JsonObject buildData();

    /**
     * Always uses the OPERATION_RESPONSE action whatever the operation, and leaves uid unchecked.
     */
    public FmmBaseModel(String operation, String uid, int i) {
        this.responseAction = "com.samsung.android.fmm.OPERATION_RESPONSE";
        this.type = "buds";
        this.operation = operation;
        this.uid = uid;
        this.result = "success";
        this.resultCode = 0;
    }

    public FmmBaseModel(String operation, String uid) {
        // Only uid is checked; operation must also be non-null, because its hashCode is taken
        // below.
        AppHelper.checkParamNotNull(uid, "uid");
        // Status updates are sent as WD_CHANGED; every other operation gets OPERATION_RESPONSE
        String action = "com.samsung.android.fmm.OPERATION_RESPONSE";
        // Each case confirms with equals, so a different string sharing a hash code keeps the
        // default action.
        switch (operation.hashCode()) {
            case -1881281404:
                if (operation.equals("REMOVE")) {
                    action = "com.samsung.android.fmm.WD_CHANGED";
                }
                break;
            case -1785516855:
                if (operation.equals("UPDATE")) {
                    action = "com.samsung.android.fmm.WD_CHANGED";
                }
                break;
            case -779858787:
                if (operation.equals("STATUS_CHANGE")) {
                    action = "com.samsung.android.fmm.WD_CHANGED";
                }
                break;
            case -290559266:
                if (operation.equals("CONNECTION")) {
                    action = "com.samsung.android.fmm.WD_CHANGED";
                }
                break;
            case 1809891874:
                if (operation.equals("RINGSTATUS")) {
                    action = "com.samsung.android.fmm.WD_CHANGED";
                }
                break;
            default:
                break;
        }
        this.responseAction = action;
        this.type = "buds";
        this.operation = operation;
        this.uid = uid;
        this.result = "success";
        this.resultCode = 0;
    }


    public final void send(Context context) {
        JsonObject json;
        AppHelper.checkParamNotNull(context, "context");
        AppLog.log("Pearl_FmmBaseModel", "send()");
        Intent putStringExtra = new Intent(this.responseAction);
        json = new JsonObject();
        json.addProperty("type", this.type);
        json.addProperty("operation", this.operation);
        json.addProperty("uid", this.uid);
        json.addProperty("result", this.result);
        json.addProperty("result_code", Integer.valueOf(this.resultCode));
        // buildData runs on each send, so the data reflects the subclass's state at that moment.
        json.add("data", buildData());

        // Add required extras
        putStringExtra.putExtra("result", json.toString());
        putStringExtra.putExtra("extra", this.extra);
        putStringExtra.putExtra("plugin_package", context.getPackageName());
        putStringExtra.putExtra("plugin_receiver", FmmRequestReceiver.class.getName());
        // Send the broadcast
        putStringExtra.setPackage("com.samsung.android.fmm");
        // The whole JSON, uid included, is logged only in debuggable builds.
        if (Application.isDebuggable) {
            AppLog.log("Pearl_FmmBaseModel", "Intent Extra: extra=" + putStringExtra.getStringExtra("extra") + "|result=" + putStringExtra.getStringExtra("result"));
        }
        // Together with setPackage, only receivers in that package that hold the named permission
        // can receive it.
        context.sendBroadcast(putStringExtra, "com.sec.android.permission.DSMLAWMO");
    }
}
