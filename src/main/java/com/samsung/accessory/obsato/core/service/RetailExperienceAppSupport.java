/*
 * Lets an outside retail demo app drive and read the earbud settings through broadcasts.
 * Constructing the object registers a receiver for three request actions, and destroy()
 * unregisters it. Set and get requests are checked in order: the shop-demo setting, a package_name
 * extra, then CoreService extended-status readiness. Any failure is caught and returned as an
 * "error" extra in a reply broadcast that echoes request_id to the caller's package. A status
 * request stores the caller's package in the static RETAIL_APP_PACKAGE_NAME, which the static
 * status senders then use as their target.
 */
package com.samsung.accessory.obsato.core.service;

import pearl.CoreService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.message.MsgNoiseControls;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;

import braladex.android.util.Log;

public class RetailExperienceAppSupport {
    public final Context mContext;
    /**
     * Each of the three actions added to the filter maps to exactly one handler in the switch.
     * Other actions do nothing beyond the log line.
     */
    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(final IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY");
            intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY");
            intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION");
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Pearl_RetailExperienceAppSupport", "onReceive() : " + intent.getAction());

            final String action = intent.getAction();
            switch (action) {
                case "com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY":
                    handleActionSetProperty(intent);
                    break;
                case "com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY":
                    handleActionGetProperty(intent);
                    break;
                case "com.samsung.accessory.pearlmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION":
                    handleActionGetStatusDevice(intent);
                    break;
            }
        }
    };
    /**
     * Static and mutable, so it is shared by all instances. handleActionGetStatusDevice overwrites
     * it whenever a request carries package_name, and later status broadcasts from either static
     * sender go to that package.
     */
    public static String RETAIL_APP_PACKAGE_NAME = "com.galaxy.wearable.buds";

    public static class Util {
        /**
         * Reads the secure setting "shopdemo", treating an absent value as 0. Only a value of
         * exactly 1 counts as shop demo.
         */
        public static boolean isShopDemo(final Context context) {
            return Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1;
        }
    }

    /**
     * Registering here keeps the receiver live from construction until destroy() is called.
     */
    public RetailExperienceAppSupport(final Context context) {
        mContext = context;
        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    public void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    /**
     * Unlike the property handlers, this one does not refuse outside shop demo. Instead, each
     * status sender attaches its own "error" extra.
     */
    public final void handleActionGetStatusDevice(final Intent intent) {
        Log.d("Pearl_RetailExperienceAppSupport", "handleActionGetStatusDevice()");

        String packageName = intent.getStringExtra("package_name");
        if (packageName != null) {
            RETAIL_APP_PACKAGE_NAME = packageName;
        }

        final CoreService coreService = Application.getCoreService();
        final EarBudsInfo earBudsInfo = coreService.getEarBudsInfo();

        if (!coreService.isExtendedStatusReady()) {
            // -1 never equals STATE_CONNECTED, so the connection reply reports false. Passing null
            // info makes the wearing reply carry "Not ready".
            sendStatusConnection(mContext, -1);
            sendStatusWearing(mContext, null);
        } else {
            sendStatusConnection(mContext, coreService.getConnectionState());
            sendStatusWearing(mContext, earBudsInfo);
        }
    }

    public final void handleActionGetProperty(final Intent intent) {
        Log.d("Pearl_RetailExperienceAppSupport", "handleActionGetProperty()");

        final String packageName = intent.getStringExtra("package_name");
        // Read before the try block so the id can be echoed even when validation fails.
        final Integer requestId = getIntegerExtra(intent, "request_id");
        try {
            if (!Util.isShopDemo(mContext)) {
                throw (new Exception("Not shop demo"));
            }

            if (packageName == null) {
                throw (new Exception("'package_name' extra field is mandatory."));
            }

            final CoreService coreService = Application.getCoreService();
            final EarBudsInfo earBudsInfo = coreService.getEarBudsInfo();

            if (!coreService.isExtendedStatusReady()) {
                throw (new Exception("Not ready"));
            }

            // Success path: a null error plus the live info adds all four property extras to the
            // reply.
            sendActionGetPropertyResponse(packageName, requestId, null, earBudsInfo);
        } catch (final Throwable th) {
            sendActionGetPropertyResponse(packageName, requestId, th.getMessage(), null);
        }
    }

    public final void handleActionSetProperty(final Intent intent) {
        final String packageName = intent.getStringExtra("package_name");
        final Integer requestId = getIntegerExtra(intent, "request_id");
        // Each property is a nullable wrapper, where null means the extra was absent and that
        // setting is left alone.
        final Boolean _360_audio = getBooleanExtra(intent, "360_audio");
        final Boolean head_tracking = getBooleanExtra(intent, "head_tracking");
        final Integer equalizer = getIntegerExtra(intent, "equalizer");
        final Integer noise_canceling = getIntegerExtra(intent, "noise_canceling");

        Log.d("Pearl_RetailExperienceAppSupport", "handleActionSetProperty() : " + "packageName - " + packageName + ", requestId-" + requestId
                + ", _360_audio-" + _360_audio + ", head_tracking-" + head_tracking + ", equalizer-" + equalizer + " , noise_canceling-" + noise_canceling);

        try {
            if (!Util.isShopDemo(mContext)) {
                throw (new Exception("Not shop demo"));
            }

            if (packageName == null) {
                throw (new Exception("'package_name' extra field is mandatory."));
            }

            final CoreService coreService = Application.getCoreService();
            final EarBudsInfo earBudsInfo = coreService.getEarBudsInfo();

            if (!coreService.isExtendedStatusReady()) {
                throw (new Exception("Not ready"));
            }

            // A request with none of the four properties still passes the checks and gets a
            // success reply, without sending anything to the earbuds.
            if (_360_audio != null || head_tracking != null || equalizer != null || noise_canceling != null) {
                // The index must fall inside EqualizerActivity.EQUALIZERS. For example, if that
                // array held 6 entries, 0..5 would be accepted and 6 rejected.
                if (equalizer != null && (equalizer < 0 || equalizer >= EqualizerActivity.EQUALIZERS.length)) {
                    throw (new Exception("Equalizer not support"));
                }

                // Accepted range is 0..2 inclusive, so -1 and 3 both throw. Both range checks run
                // before any update, so a bad value leaves every setting unchanged.
                if (noise_canceling != null && (noise_canceling < 0 || noise_canceling > 2)) {
                    throw (new Exception("Noise cancel not support"));
                }

                // Both updates run whenever any property is present. Each one re-sends its current
                // values, even for settings the request did not name.
                updateSpatialAudioSetting(earBudsInfo, _360_audio, head_tracking);
                updateEarbudsSetting(earBudsInfo, equalizer, noise_canceling);
            }

            sendActionSetPropertyResponse(packageName, requestId, null);
        } catch (final Throwable th) {
            sendActionSetPropertyResponse(packageName, requestId, th.getMessage());
        }
    }

    /**
     * Null arguments keep the stored flags. The SPP message and the spatial-sensor notification
     * are always sent with the resulting state.
     */
    public final void updateSpatialAudioSetting(final EarBudsInfo earBudsInfo, final Boolean _360_audio, final Boolean head_tracking) {
        if (_360_audio != null) {
            earBudsInfo.spatialAudio = _360_audio;
        }
        if (head_tracking != null) {
            earBudsInfo.spatialAudioHeadTracking = head_tracking;
        }
        SpatialAudioActivity.sendSppMessage(earBudsInfo);
        // Only the spatial audio flag is passed on here. The head-tracking value reaches the
        // earbuds only through the SPP message above.
        SpatialSensorManager.notifySpatialAudioSettingUpdated(earBudsInfo.spatialAudio);
    }

    public final void updateEarbudsSetting(final EarBudsInfo earBudsInfo, final Integer equalizer, final Integer noise_canceling) {
        if (equalizer != null) {
            // The index was range-checked by the caller before reaching here.
            earBudsInfo.equalizerType = equalizer;
        }
        if (noise_canceling != null) {
            earBudsInfo.setInfoNoiseControls(noise_canceling);
        }
        // Both EqualizerActivity senders get the resulting equalizerType, whether it changed or
        // not.
        EqualizerActivity.sendSAEvent(earBudsInfo.equalizerType);
        EqualizerActivity.sendSppMessageOption(earBudsInfo.equalizerType);

        CoreService coreService = Application.getCoreService();
        // The noise-control value read back from earBudsInfo is narrowed to a byte for the
        // message. Values 0..2 fit unchanged.
        coreService.sendSppMessage(new MsgNoiseControls((byte) earBudsInfo.getInfoNoiseControls()));
    }

    /**
     * An absent "error" extra is how the caller tells success from failure.
     */
    public final void sendActionSetPropertyResponse(final String packageName, final Integer requestId, final String message) {
        Log.d("Pearl_RetailExperienceAppSupport", "sendActionSetPropertyResponse() : " + packageName + ", " + requestId + ", " + message);

        final Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY_RESPONSE");
        // With no package the broadcast is not limited to one app. This happens when the request
        // lacked package_name.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId);
        }
        if (message != null) {
            intent.putExtra("error", message);
        }
        mContext.sendBroadcast(intent);
    }

    /**
     * Property extras are added only when earBudsInfo is non-null, which the handler passes only
     * on success.
     */
    public final void sendActionGetPropertyResponse(final String packageName, final Integer requestId, final String errorMessage, final EarBudsInfo earBudsInfo) {
        Log.d("Pearl_RetailExperienceAppSupport", "sendActionGetPropertyResponse() : " + packageName + ", " + requestId + ", " + errorMessage);

        final Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY_RESPONSE");
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId);
        }
        if (errorMessage != null) {
            intent.putExtra("error", errorMessage);
        }
        if (earBudsInfo != null) {
            intent.putExtra("360_audio", earBudsInfo.spatialAudio);
            intent.putExtra("head_tracking", earBudsInfo.spatialAudioHeadTracking);
            intent.putExtra("equalizer", earBudsInfo.equalizerType);
            intent.putExtra("noise_canceling", earBudsInfo.getInfoNoiseControls());
        }
        mContext.sendBroadcast(intent);
    }

    public static void sendStatusWearing(final Context context, final EarBudsInfo earBudsInfo) {
        Log.i("Pearl_RetailExperienceAppSupport", "sendStatusWearing");

        // Always targets the stored package, not the package of the current request.
        final Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_SEND_STATUS_WEARING");
        intent.setPackage(RETAIL_APP_PACKAGE_NAME);
        if (!Util.isShopDemo(context)) {
            intent.putExtra("error", "Not shop demo");
        }
        if (earBudsInfo == null) {
            // When both conditions hold, this second "error" put replaces "Not shop demo", so "Not
            // ready" is what the receiver sees.
            intent.putExtra("error", "Not ready");
        }

        // With no info, both wearing extras are put as null rather than false.
        intent.putExtra("wearing_left", earBudsInfo == null ? null : Boolean.valueOf(earBudsInfo.wearingL));
        intent.putExtra("wearing_right", earBudsInfo == null ? null : Boolean.valueOf(earBudsInfo.wearingR));
        context.sendBroadcast(intent);
    }

    public static void sendStatusConnection(final Context context, int status) {
        Log.i("Pearl_RetailExperienceAppSupport", "sendStatusConnectDevice : " + status);

        final Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_SEND_DEVICE_CONNECTION");
        intent.setPackage(RETAIL_APP_PACKAGE_NAME);
        if (!Util.isShopDemo(context)) {
            intent.putExtra("error", "Not shop demo");
        }
        // Reduces the profile state to a boolean: only STATE_CONNECTED gives true. Other states
        // and the -1 "not ready" marker all give false.
        intent.putExtra("connection", status == BluetoothProfile.STATE_CONNECTED);
        context.sendBroadcast(intent);
    }

    /**
     * Returns null when the key is absent, which lets callers tell "not sent" from 0. If the extra
     * is stored under another type, Android's Bundle returns the default 0 instead of null.
     */
    public static Integer getIntegerExtra(final Intent intent, final String key) {
        Integer result = null;
        try {
            if (intent.hasExtra(key)) {
                result = intent.getIntExtra(key, 0);
            }
        } catch (final Throwable th) {
        }
        return result;
    }

    /**
     * Same contract as getIntegerExtra: null if absent. An extra of another type yields false
     * through the Bundle default.
     */
    public static Boolean getBooleanExtra(final Intent intent, final String key) {
        Boolean result = null;
        try {
            if (intent.hasExtra(key)) {
                result = intent.getBooleanExtra(key, false);
            }
        } catch (final Throwable th) {
        }
        return result;
    }
}
