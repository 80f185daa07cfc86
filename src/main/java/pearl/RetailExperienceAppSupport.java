/*
 * Sends the broadcast replies for the retail demo requests that its kind-2 ActionReceiver handles,
 * and pushes equalizer and noise settings to the device. Each reply is addressed to a package:
 * status replies go to the static companionPackage, and property replies go to the requester when
 * it is known. Status replies add the error "Not shop demo" when the secure shopdemo setting is
 * not 1, but they still carry their values.
 */
package pearl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import app.device.DeviceSettings;
import app.listeners.AppHelper;
import logging.AppLog;
import app.message.DeviceStrings;
import app.message.MsgNoiseControls;

public final class RetailExperienceAppSupport {

    /**
     * Shared by all instances. The wearing-and-connection request overwrites it whenever that
     * request names a package.
     */
    public static String companionPackage = "com.galaxy.wearable.buds";

    public final ActionReceiver receiver;

    public final Context context;

    public RetailExperienceAppSupport(Context context) {
        AppHelper.checkParamNotNull(context, "mContext");
        this.context = context;
        // The receiver is created with kind 2 so that it registers for and handles the three
        // retail actions.
        this.receiver = new ActionReceiver(2, this);
        d_2.V0(context, this.receiver, 2);
    }

    /**
     * Returns null, not 0, when the key is missing or reading it throws. Per getIntExtra, a
     * present key that doesn't hold an int gives 0.
     */
    public static Integer getOptionalIntExtra(Intent intent, String key) {
        try {
            if (intent.hasExtra(key)) {
                return intent.getIntExtra(key, 0);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static void sendConnectionStatus(Context context, int state) {
        AppHelper.checkParamNotNull(context, "context");
        Log.i("Pearl_RetailExperienceAppSupport", "sendStatusConnectDevice : " + state);
        Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_SEND_DEVICE_CONNECTION");
        intent.setPackage(companionPackage);
        ContentResolver contentResolver = context.getContentResolver();
        if (Settings.Secure.getInt(contentResolver, "shopdemo", 0) != 1) {
            intent.putExtra("error", "Not shop demo");
        }
        // True only when the state is 2. For example, -1 from the not-ready path gives false.
        intent.putExtra("connection", state == 2);
        context.sendBroadcast(intent);
    }

    public static void sendWearingStatus(Context context, DeviceSettings deviceSettings) {
        AppHelper.checkParamNotNull(context, "context");
        Log.i("Pearl_RetailExperienceAppSupport", "sendStatusWearing");
        Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_SEND_STATUS_WEARING");
        intent.setPackage(companionPackage);
        if (Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) != 1) {
            intent.putExtra("error", "Not shop demo");
        }
        // Both errors use the same key, so with null settings "Not ready" replaces any "Not shop
        // demo" set just above.
        if (deviceSettings == null) {
            intent.putExtra("error", "Not ready");
        }
        // Each wearing flag is null when settings are missing, and otherwise the current value for
        // that side.
        intent.putExtra("wearing_left", deviceSettings != null ? Boolean.valueOf(deviceSettings.wearingLeft) : null);
        intent.putExtra("wearing_right", deviceSettings != null ? Boolean.valueOf(deviceSettings.wearingRight) : null);
        context.sendBroadcast(intent);
    }

    /**
     * Null arguments keep the current values, but both the equalizer type and noise controls are
     * always sent, so the device gets both even when only one changed.
     */
    public static void applyProperties(DeviceSettings deviceSettings, Integer equalizer, Integer noiseCanceling) {
        if (equalizer != null) {
            deviceSettings.equalizerType = equalizer.intValue();
        }
        if (noiseCanceling != null) {
            deviceSettings.noiseControls = noiseCanceling.intValue();
        }
        int[] presetTitleIds = EqualizerActivity.presetTitleIds;
        DeviceStrings.sendSppMessageOption(deviceSettings.equalizerType);
        Application.coreService.sendSppMessage(new MsgNoiseControls((byte) deviceSettings.noiseControls));
    }

    public final void sendGetPropertyResponse(String packageName, Integer requestId, String error, DeviceSettings deviceSettings) {
        AppLog.log("Pearl_RetailExperienceAppSupport", "sendActionGetPropertyResponse() : " + packageName + ", " + requestId + ", " + error);
        Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY_RESPONSE");
        // With no package name, the response is addressed only by its action.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId.intValue());
        }
        if (error != null) {
            intent.putExtra("error", error);
        }
        // Settings are attached only on the success path; the failure path passes null.
        if (deviceSettings != null) {
            intent.putExtra("360_audio", deviceSettings.spatialAudio);
            intent.putExtra("head_tracking", deviceSettings.spatialAudioHeadTracking);
            intent.putExtra("equalizer", deviceSettings.equalizerType);
            intent.putExtra("noise_canceling", deviceSettings.noiseControls);
        }
        this.context.sendBroadcast(intent);
    }

    public final void sendSetPropertyResponse(Integer requestId, String packageName, String error) {
        AppLog.log("Pearl_RetailExperienceAppSupport", "sendActionSetPropertyResponse() : " + packageName + ", " + requestId + ", " + error);
        Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY_RESPONSE");
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId.intValue());
        }
        if (error != null) {
            intent.putExtra("error", error);
        }
        this.context.sendBroadcast(intent);
    }
}
