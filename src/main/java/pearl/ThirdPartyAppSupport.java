/*
 * Answers requests from outside apps with broadcasts about the earbuds: battery levels, left and
 * right wearing state, and generic single-value replies. Every reply carries the request id.
 * Alongside it there is either an error string or the requested values, and battery and generic
 * replies never carry both. The constructor builds a receiver of kind 3 bound to this object and
 * passes it with the context to a registration call. Replies go either to targetPackage or, for
 * wearing status sent without a package, to each of two fixed packages.
 */
package pearl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.device.DeviceSettings;
import app.listeners.AppHelper;

public final class ThirdPartyAppSupport {
    public final String actionBatteryInformation;
    public final String actionGetAncLevel;
    public final String actionGetAncStatus;
    public final String actionGetVoiceDetected;
    public final String actionSetAncLevel;
    public final String actionSetAncStatus;
    public final String actionSetVoiceDetected;
    public final String actionStatusLrWearing;
    /**
     * These packages receive wearing status when the caller gives no package.
     */
    public final String[] budsPackageNames = {"com.galaxy.wearable.buds", "com.srbr.budscontroller"};
    public final Context context;
    public final String keyAncLevel;
    public final String keyBatteryCase;
    public final String keyBatteryLeft;
    public final String keyBatteryRight;
    public final String keyError;
    public final String keyNoiseCanceling;
    public final String keyPackageName;
    public final String keyRequestId;
    public final String keyVoiceDetected;
    public final String keyWearingLeft;
    public final String keyWearingRight;
    public final ActionReceiver receiver;
    public final String tag;
    /**
     * Battery and simple replies are addressed to this package. It is the only mutable field and
     * is read at send time.
     */
    public String targetPackage;

    public ThirdPartyAppSupport(Context context) {
        AppHelper.checkArgNotNull(context, "context");
        this.tag = "Pearl_ThirdPartyAppSupport";
        this.keyPackageName = "package_name";
        this.keyRequestId = "request_id";
        this.keyNoiseCanceling = "noise_canceling";
        this.keyWearingLeft = "wearing_left";
        this.keyWearingRight = "wearing_right";
        this.keyBatteryLeft = "battery_left";
        this.keyBatteryRight = "battery_right";
        this.keyBatteryCase = "battery_case";
        this.keyAncLevel = "anc_level";
        this.keyVoiceDetected = "voice_detected";
        this.keyError = "error";
        this.actionStatusLrWearing = "com.samsung.accessory.pearlmgr.ACTION_STATUS_LR_WEARING";
        this.actionBatteryInformation = "com.samsung.accessory.pearlmgr.ACTION_BATTERY_INFORMATION";
        this.actionGetAncStatus = "com.samsung.accessory.pearlmgr.ACTION_GET_ANC_STATUS";
        this.actionSetAncStatus = "com.samsung.accessory.pearlmgr.ACTION_SET_ANC_STATUS";
        this.actionGetAncLevel = "com.samsung.accessory.pearlmgr.ACTION_GET_ANC_LEVEL";
        this.actionSetAncLevel = "com.samsung.accessory.pearlmgr.ACTION_SET_ANC_LEVEL";
        this.actionGetVoiceDetected = "com.samsung.accessory.pearlmgr.ACTION_GET_VOICE_DETECTED";
        this.actionSetVoiceDetected = "com.samsung.accessory.pearlmgr.ACTION_SET_VOICE_DETECTED";
        this.targetPackage = "";
        this.context = context;
        this.receiver = new ActionReceiver(3, this);
        com.bumptech.glide.d_2.V0(context, this.receiver, 2);
    }

    /**
     * An error string replaces all three battery extras. Otherwise each level comes from the
     * settings, and with null settings each extra is put as a null value.
     */
    public final void sendBatteryInfo(DeviceSettings deviceSettings, int i, String str) {
        Log.i(this.tag, "sendBatteryInfor");
        Intent intent = new Intent(this.actionBatteryInformation);
        intent.setPackage(this.targetPackage);
        intent.putExtra(this.keyRequestId, i);
        if (str != null) {
            intent.putExtra(this.keyError, str);
        } else {
            intent.putExtra(this.keyBatteryLeft, deviceSettings != null ? Integer.valueOf(deviceSettings.batteryLeft) : null);
            intent.putExtra(this.keyBatteryRight, deviceSettings != null ? Integer.valueOf(deviceSettings.batteryRight) : null);
            intent.putExtra(this.keyBatteryCase, deviceSettings != null ? Integer.valueOf(deviceSettings.batteryCase) : null);
        }
        Context context = this.context;
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    /**
     * Generic reply: str2 is the action and str3 the extra key for num. For example, request 7
     * with a null error sends num under str3, while any error sends only request_id and the error.
     */
    public final void sendSimpleResponse(int i, String str, String str2, String str3, Integer num) {
        String str4 = this.tag;
        Log.i(str4, "sendSimpleResponse " + i + " , " + str + ", " + str2 + " , " + num);
        Intent intent = new Intent(str2);
        intent.setPackage(this.targetPackage);
        intent.putExtra(this.keyRequestId, i);
        if (str != null) {
            intent.putExtra(this.keyError, str);
        } else {
            intent.putExtra(str3, num);
        }
        Context context = this.context;
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    public final void sendStatusLrWearing(Context context, String str, DeviceSettings deviceSettings, int i, String str2) {
        AppHelper.checkArgNotNull(context, "context");
        Log.i(this.tag, "sendStatusLRWearing");
        Intent intent = new Intent(this.actionStatusLrWearing);
        // A null or empty package sends the status to each fixed package by reusing one Intent.
        // Since the same keys are written on every pass, each recipient gets the same extras.
        if (str == null || str.length() == 0) {
            String[] strArr = this.budsPackageNames;
            int length = strArr.length;
            int i2 = 0;
            while (i2 < length) {
                intent.setPackage(strArr[i2]);
                intent.putExtra(this.keyRequestId, i);
                // Null settings report "Not ready" even when an error string is given, so that
                // error is not sent. Otherwise an error replaces the wearing flags.
                if (deviceSettings == null) {
                    intent.putExtra(this.keyError, "Not ready");
                } else if (str2 != null) {
                    intent.putExtra(this.keyError, str2);
                } else {
                    intent.putExtra(this.keyWearingLeft, deviceSettings.wearingLeft);
                    intent.putExtra(this.keyWearingRight, deviceSettings.wearingRight);
                }
                context.sendBroadcast(intent);
                i2++;
            }
            return;
        }
        intent.setPackage(str);
        intent.putExtra(this.keyRequestId, i);
        if (deviceSettings == null) {
            intent.putExtra(this.keyError, "Not ready");
        } else if (str2 != null) {
            intent.putExtra(this.keyError, str2);
        } else {
            intent.putExtra(this.keyWearingLeft, deviceSettings.wearingLeft);
            intent.putExtra(this.keyWearingRight, deviceSettings.wearingRight);
        }
        context.sendBroadcast(intent);
    }
}
