/*
 * Routes broadcast intents to one of four handlers, chosen by the kind given at construction. Kind
 * 0 reacts to a database-update action through a BgSwitchingManager, and kind 1 passes
 * firmware-update actions to a FotaManager's worker. Kind 2 answers retail demo property and
 * status requests for a RetailExperienceAppSupport, and any other kind answers third-party get/set
 * requests for a ThirdPartyAppSupport. register fills the IntentFilter with the actions that the
 * matching onReceive branch handles, so the two switches must stay in step. Handlers read and
 * write the shared DeviceSettings held by Application.coreService and reply with broadcasts or
 * with SPP messages to the device.
 */
package pearl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.util.Log;

import cards.CardRefresher;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.service.FotaManager;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import app.consent.RegisteredReceiver;
import app.core.CommonHelpers;
import app.device.DeviceSettings;
import app.listeners.AppHelper;
import logging.AppLog;
import app.logging.ErrorLog;
import app.message.MsgNoiseControls;
import app.message.SingleOptionMessage;
import app.message.HearableAction;

import java.util.ArrayList;

/**
 * One receiver class serves several owners: kind picks the behaviour, and target is the owner that
 * each handler casts and works on.
 */
public final class ActionReceiver extends RegisteredReceiver {

    /**
     * Owner of this receiver, cast by kind. It must be a BgSwitchingManager for 0, a FotaManager
     * for 1, a RetailExperienceAppSupport for 2 and a ThirdPartyAppSupport for anything else, or
     * the first call throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the branch in both register and onReceive. Any value other than 0, 1 or 2 falls to
     * the third-party branch; for example, RetailExperienceAppSupport builds its receiver with 2.
     */
    public final int kind;

    public ActionReceiver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Adds only action names, with no data types or categories, so the filter matches on action
     * alone.
     */
    @Override
    public final void register(IntentFilter intentFilter) {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            case 0:
                intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
                return;
            case 1:
                intentFilter.addAction(FotaManager.FOTA_CHECKED_DATE_UPDATE);
                intentFilter.addAction(FotaManager.UPDATE_IN_PROGRESS);
                intentFilter.addAction(FotaManager.FOTA_BADGECOUNT);
                intentFilter.addAction(FotaManager.LAST_UPDATE_INFO);
                return;
            case 2:
                intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY");
                intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY");
                intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION");
                return;
            default:
                // For the third-party kind the action names are read from the owner's fields, so
                // these must be set before registration. The default branch of onReceive compares
                // the incoming action against these same eight fields.
                ThirdPartyAppSupport thirdPartyAppSupport = (ThirdPartyAppSupport) object;
                intentFilter.addAction(thirdPartyAppSupport.actionStatusLrWearing);
                intentFilter.addAction(thirdPartyAppSupport.actionBatteryInformation);
                intentFilter.addAction(thirdPartyAppSupport.actionGetAncStatus);
                intentFilter.addAction(thirdPartyAppSupport.actionSetAncStatus);
                intentFilter.addAction(thirdPartyAppSupport.actionGetAncLevel);
                intentFilter.addAction(thirdPartyAppSupport.actionSetAncLevel);
                intentFilter.addAction(thirdPartyAppSupport.actionGetVoiceDetected);
                intentFilter.addAction(thirdPartyAppSupport.actionSetVoiceDetected);
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Holds the optional head_tracking extra for kind 2. It is null when the extra is missing
        // or can't be read, which differs from false and means "leave unchanged".
        Boolean bool;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AppHelper.checkParamNotNull(context, "context");
                AppHelper.checkParamNotNull(intent, "intent");
                BgSwitchingManager bgSwitchingManager = (BgSwitchingManager) target;
                // Locks the manager so that running both handlers and storing the new device list
                // happen as one step for any other code that synchronizes on it.
                synchronized (bgSwitchingManager) {
                    AppLog.log("Pearl_BgSwitchingManager", "onDatabaseUpdated()");
                    // The current device list is passed to both handlers and then kept as
                    // connectedDevices.
                    ArrayList collection = Application.routineReceiverManager.getDeviceList();
                    try {
                        // handleDisconnect only runs when handleConnect reports nothing
                        if (bgSwitchingManager.handleConnect(collection) || bgSwitchingManager.handleDisconnect(collection)) {
                        }
                        // The list is stored whatever the handlers returned, because the empty if
                        // body ignores the condition's result.
                        bgSwitchingManager.connectedDevices = collection;
                        return;
                    } catch (Throwable e) {
                        // If either handler throws, the exception is logged and the finally block
                        // still stores the new list, so a failed update does not leave the old
                        // list in place.
                        try {
                            Log.e("Pearl_BgSwitchingManager", "onDatabaseUpdated() : Exception : " + e);
                        } finally {
                            bgSwitchingManager.connectedDevices = collection;
                        }
                    }
                }
                return;
            }

            case 1: {
                CommonHelpers.logWithTag("onReceive() : ", CommonHelpers.getActionChecked(context, "context", intent, "intent"), "Pearl_FotaManager");
                FotaManager fotaManager = (FotaManager) target;
                // The intent is handed to the service's worker together with the manager, so
                // onReceive returns without doing the firmware-update work itself.
                fotaManager.mService.getWorker().post(new FotaMessageTask(intent, fotaManager));
                return;
            }

            case 2: {
                AppLog.log("Pearl_RetailExperienceAppSupport", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                String action = intent.getAction();
                if (action != null) {
                    // The switch on hashCode picks a candidate action, and equals then checks the
                    // exact text. An action with a matching hash but different text, or any other
                    // action, just returns.
                    switch (action.hashCode()) {
                        case -1352596924:
                            if (action.equals("com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY")) {
                                RetailExperienceAppSupport thiz = (RetailExperienceAppSupport) target;
                                String stringExtra = intent.getStringExtra("package_name");
                                // request_id is optional. It is null when absent, and the response
                                // includes it only when it is present.
                                Integer requestId = RetailExperienceAppSupport.getOptionalIntExtra(intent, "request_id");

                                Boolean spatialAudio;

                                // 360_audio works like head_tracking: true or false when present,
                                // null when missing or when reading it throws. A null value leaves
                                // that setting untouched.
                                try {
                                    if (intent.hasExtra("360_audio")) {
                                        spatialAudio = Boolean.valueOf(intent.getBooleanExtra("360_audio", false));
                                    } else {
                                        spatialAudio = null;
                                    }
                                } catch (Throwable e) {
                                    spatialAudio = null;
                                }

                                try {
                                    if (intent.hasExtra("head_tracking")) {
                                        bool = Boolean.valueOf(intent.getBooleanExtra("head_tracking", false));
                                    } else {
                                        bool = null;
                                    }
                                } catch (Throwable e) {
                                    bool = null;
                                }

                                Integer equalizer = RetailExperienceAppSupport.getOptionalIntExtra(intent, "equalizer");
                                Integer noiseCanceling = RetailExperienceAppSupport.getOptionalIntExtra(intent, "noise_canceling");
                                AppLog.log(
                                        "Pearl_RetailExperienceAppSupport",
                                        "handleActionSetProperty() : packageName - " + stringExtra + ", requestId-" + requestId + ", _360_audio-" + spatialAudio + ", head_tracking-" + bool + ", equalizer-" + equalizer + " , noise_canceling-" + noiseCanceling);
                                // Each failure below is raised as an Exception, and the catch
                                // block turns its message into the error extra of the set-property
                                // response.
                                try {
                                    AppHelper.checkParamNotNull(thiz.context, "context");
                                    // Requests are served only when the secure setting shopdemo
                                    // equals 1. A missing setting reads as 0, which gives "Not
                                    // shop demo".
                                    if (Settings.Secure.getInt(thiz.context.getContentResolver(), "shopdemo", 0) == 1) {
                                        if (stringExtra == null) {
                                            throw new Exception("'package_name' extra field is mandatory.");
                                        } else {
                                            CoreService coreService = Application.coreService;
                                            DeviceSettings deviceSettings = coreService.deviceStatus;
                                            if (coreService.ready) {
                                                // When none of the four properties is given, nothing
                                                // changes, but a success response is still sent.
                                                if (spatialAudio != null || bool != null || equalizer != null || noiseCanceling != null) {
                                                    // The equalizer must be in the range 0 to 5. For
                                                    // example, -1 or 6 throws "Equalizer not support"
                                                    // before any field is written.
                                                    if (equalizer != null) {
                                                        if (equalizer.intValue() < 0) {
                                                            throw new Exception("Equalizer not support");
                                                        }
                                                        int[] presetTitleIds = EqualizerActivity.presetTitleIds;
                                                        if (equalizer.intValue() >= 6) {
                                                            throw new Exception("Equalizer not support");
                                                        }
                                                    }
                                                    // Noise canceling must be 0, 1 or 2. Both values are
                                                    // checked before any setting is written, so a bad
                                                    // value leaves the settings untouched.
                                                    if (noiseCanceling != null && (noiseCanceling.intValue() < 0 || noiseCanceling.intValue() > 2)) {
                                                        throw new Exception("Noise cancel not support");
                                                    }
                                                    // Spatial audio and head tracking are written
                                                    // straight into the shared DeviceSettings object.
                                                    if (spatialAudio != null) {
                                                        AppHelper.checkNotNullNpe(deviceSettings);
                                                        deviceSettings.spatialAudio = spatialAudio.booleanValue();
                                                    }
                                                    if (bool != null) {
                                                        AppHelper.checkNotNullNpe(deviceSettings);
                                                        deviceSettings.spatialAudioHeadTracking = bool;
                                                    }
                                                    // Spatial audio info goes to the device whenever
                                                    // settings exist, even when only the equalizer or
                                                    // noise canceling was given.
                                                    if (deviceSettings != null) {
                                                        int defaultValue = SpatialAudioActivity.DEFAULT_VALUE;
                                                        HearableAction.sendSpatialAudioInfo(deviceSettings);
                                                    }
                                                    AppHelper.checkNotNullNpe(deviceSettings);
                                                    CardRefresher.update(deviceSettings.spatialAudio);
                                                    // Stores the equalizer and noise values that were
                                                    // given, then sends both current values to the
                                                    // device.
                                                    RetailExperienceAppSupport.applyProperties(deviceSettings, equalizer, noiseCanceling);
                                                }
                                                // A null error marks the response as a success.
                                                thiz.sendSetPropertyResponse(requestId, stringExtra, null);
                                                return;
                                            } else {
                                                throw new Exception("Not ready");
                                            }
                                        }
                                    } else {
                                        throw new Exception("Not shop demo");
                                    }
                                } catch (Throwable e) {
                                    // The exception message becomes the error text. For example,
                                    // coreService.ready being false gives "Not ready".
                                    thiz.sendSetPropertyResponse(requestId, stringExtra, e.getMessage());
                                    return;
                                }
                            } else {
                                return;
                            }
                        case 1393377744:
                            if (action.equals("com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY")) {
                                RetailExperienceAppSupport thiz = (RetailExperienceAppSupport) target;
                                AppLog.log("Pearl_RetailExperienceAppSupport", "handleActionGetProperty()");
                                String stringExtra = intent.getStringExtra("package_name");
                                Integer requestId = RetailExperienceAppSupport.getOptionalIntExtra(intent, "request_id");

                                // Uses the same shopdemo, package_name and readiness checks as the
                                // set request.
                                try {
                                    AppHelper.checkParamNotNull(thiz.context, "context");
                                    if (Settings.Secure.getInt(thiz.context.getContentResolver(), "shopdemo", 0) == 1) {
                                        if (stringExtra == null) {
                                            throw new Exception("'package_name' extra field is mandatory.");
                                        } else {
                                            CoreService coreService = Application.coreService;
                                            DeviceSettings deviceSettings = coreService.deviceStatus;
                                            if (coreService.ready) {
                                                // On success, the current spatial audio, head
                                                // tracking, equalizer and noise values are attached.
                                                // The failure path passes null settings, so only the
                                                // error goes out.
                                                thiz.sendGetPropertyResponse(stringExtra, requestId, null, deviceSettings);
                                                return;
                                            } else {
                                                throw new Exception("Not ready");
                                            }
                                        }
                                    } else {
                                        throw new Exception("Not shop demo");
                                    }
                                } catch (Throwable e) {
                                    thiz.sendGetPropertyResponse(stringExtra, requestId, e.getMessage(), null);
                                    return;
                                }
                            } else {
                                return;
                            }
                        case 1483496124:
                            if (action.equals("com.samsung.accessory.pearlmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION")) {
                                RetailExperienceAppSupport thiz = (RetailExperienceAppSupport) target;
                                AppLog.log("Pearl_RetailExperienceAppSupport", "handleActionGetStatusDevice()");
                                String stringExtra = intent.getStringExtra("package_name");
                                // When a package_name is given, it replaces the static
                                // companionPackage. That package then receives every later
                                // connection and wearing broadcast from any instance.
                                if (stringExtra != null) {
                                    RetailExperienceAppSupport.companionPackage = stringExtra;
                                }
                                CoreService coreService = Application.coreService;
                                DeviceSettings deviceSettings = coreService.deviceStatus;
                                // When the service is not ready, state -1 is sent, which reports
                                // connection as false, and the null settings make the wearing
                                // broadcast carry "Not ready".
                                if (!coreService.ready) {
                                    RetailExperienceAppSupport.sendConnectionStatus(thiz.context, -1);
                                    RetailExperienceAppSupport.sendWearingStatus(thiz.context, null);
                                    return;
                                }
                                // The connection extra is true only when this state value equals
                                // 2.
                                RetailExperienceAppSupport.sendConnectionStatus(thiz.context, coreService.getConnectionStateValue());
                                RetailExperienceAppSupport.sendWearingStatus(thiz.context, deviceSettings);
                                return;
                            } else {
                                return;
                            }
                        default:
                            return;
                    }
                } else {
                    return;
                }
            }

            default: {
                ThirdPartyAppSupport thiz = (ThirdPartyAppSupport) target;

                AppHelper.checkParamNotNull(context, "context");
                AppHelper.checkParamNotNull(intent, "intent");
                ErrorLog.logValue(
                        "onReceive() : ",
                        intent.getAction(),
                        thiz.tag);
                // A request with no package name, or from a package not listed in
                // budsPackageNames, is dropped without any reply.
                String stringExtra = intent.getStringExtra(thiz.keyPackageName);
                if (stringExtra != null) {
                    boolean matched = false;
                    // The loop does not stop at the first match; matched only records that at
                    // least one entry equals the sender.
                    for (String packageName : thiz.budsPackageNames) {
                        if (AppHelper.equalsNullSafe(stringExtra, packageName)) {
                            matched = true;
                        }
                    }
                    if (matched) {
                        // The accepted sender is stored as targetPackage, and the wearing reply
                        // below is addressed to it.
                        thiz.targetPackage = stringExtra;
                        String action = intent.getAction();
                        if (AppHelper.equalsNullSafe(action, thiz.actionStatusLrWearing)) {
                            Log.i(thiz.tag, "handleActionStatusLRWearing");
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            // A missing request_id defaults to 0 and is echoed back as 0.
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            if (!coreService.ready) {
                                Context appContext = thiz.context;
                                AppHelper.checkNotNullNpe(appContext);
                                // When the service is not ready, the wearing status is still sent
                                // with the current settings, along with a "Not ready" error.
                                thiz.sendStatusLrWearing(appContext, thiz.targetPackage, deviceSettings, requestId, "Not ready");
                                return;
                            }
                            Context appContext = thiz.context;
                            AppHelper.checkNotNullNpe(appContext);
                            thiz.sendStatusLrWearing(appContext, thiz.targetPackage, deviceSettings, requestId, null);
                            return;
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionBatteryInformation)) {
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            if (!coreService.ready) {
                                thiz.sendBatteryInfo(deviceSettings, requestId, "Not ready");
                                return;
                            }
                            thiz.sendBatteryInfo(deviceSettings, requestId, null);
                            return;
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionGetAncStatus)) {
                            Log.i(thiz.tag, "handleActionGetANCInfor");
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            if (!coreService.ready) {
                                thiz.sendSimpleResponse(requestId, "Not ready", thiz.actionGetAncStatus, null, null);
                                return;
                            }
                            // The reply carries the stored noiseControls value under the noise
                            // canceling key.
                            thiz.sendSimpleResponse(requestId, null, thiz.actionGetAncStatus, thiz.keyNoiseCanceling, deviceSettings.noiseControls);
                            return;
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionSetAncStatus)) {
                            Log.i(thiz.tag, "handleActionSetANCInfor");
                            // A missing value defaults to -1, which fails the range check below.
                            int noiseCancel = intent.getIntExtra(thiz.keyNoiseCanceling, -1);
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            DeviceSettings deviceSettings = Application.coreService.deviceStatus;
                            // A change is allowed only when both buds are worn, or when one bud is
                            // worn in single-bud mode. For example, left worn, right not and
                            // singleBudMode false gets "Noise control is not ready".
                            if ((deviceSettings.wearingLeft && deviceSettings.wearingRight) || ((deviceSettings.wearingLeft || deviceSettings.wearingRight) && deviceSettings.singleBudMode)) {
                                // Accepts 0 to 3. The value is stored first, then sent to the
                                // device as one byte and echoed in the reply.
                                if (noiseCancel >= 0 && noiseCancel < 4) {
                                    deviceSettings.noiseControls = noiseCancel;
                                    Application.coreService.sendSppMessage(new MsgNoiseControls((byte) deviceSettings.noiseControls));
                                    thiz.sendSimpleResponse(requestId, null, thiz.actionSetAncStatus, thiz.keyNoiseCanceling, deviceSettings.noiseControls);
                                    return;
                                }
                                // For an out-of-range value, an error reply goes out with no
                                // action. The unchanged current value is then resent to the device
                                // and reported in a normal set response.
                                thiz.sendSimpleResponse(requestId, "Error value", null, null, null);
                                Application.coreService.sendSppMessage(new MsgNoiseControls((byte) deviceSettings.noiseControls));
                                thiz.sendSimpleResponse(requestId, null, thiz.actionSetAncStatus, thiz.keyNoiseCanceling, deviceSettings.noiseControls);
                                return;
                            }
                            thiz.sendSimpleResponse(requestId, "Noise control is not ready", thiz.actionSetAncStatus, null, null);
                            return;
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionGetAncLevel)) {
                            Log.i(thiz.tag, "handleActionGetANCLevel");
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            if (!coreService.ready) {
                                thiz.sendSimpleResponse(requestId, "Not ready", thiz.actionGetAncLevel, null, null);
                                return;
                            } else if (deviceSettings.noiseControls != 1) {
                                thiz.sendSimpleResponse(requestId, "Active noise control need to turn on", thiz.actionGetAncLevel, null, null);
                                return;
                            } else {
                                thiz.sendSimpleResponse(requestId, null, thiz.actionGetAncLevel, thiz.keyAncLevel, deviceSettings.ancLevel);
                                return;
                            }
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionSetAncLevel)) {
                            Log.i(thiz.tag, "handleActionSetANCLevel");
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            int ancLevel = intent.getIntExtra(thiz.keyAncLevel, -1);
                            if (!coreService.ready) {
                                thiz.sendSimpleResponse(requestId, "Not ready", thiz.actionSetAncLevel, null, null);
                                return;
                            } else if (deviceSettings.noiseControls != 1) {
                                thiz.sendSimpleResponse(requestId, "Active noise control need to turn on", thiz.actionSetAncLevel, null, null);
                                return;
                            } else if (ancLevel < 0 || ancLevel > Byte.MAX_VALUE) {
                                thiz.sendSimpleResponse(requestId, "Wrong value", thiz.actionSetAncLevel, null, null);
                                return;
                            } else {
                                deviceSettings.ancLevel = ancLevel;
                                // The level is stored, then sent as a single-option message with
                                // option byte -125 and the level as its value, and the stored
                                // level is echoed back.
                                Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -125, (byte) ancLevel));
                                thiz.sendSimpleResponse(requestId, null, thiz.actionSetAncLevel, thiz.keyAncLevel, deviceSettings.ancLevel);
                                return;
                            }
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionGetVoiceDetected)) {
                            Log.i(thiz.tag, "handleActionGetVoiceDetected");
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            if (!coreService.ready) {
                                thiz.sendSimpleResponse(requestId, "Not ready", thiz.actionGetVoiceDetected, null, null);
                                return;
                            }
                            thiz.sendSimpleResponse(requestId, null, thiz.actionGetVoiceDetected, thiz.keyVoiceDetected, deviceSettings.voiceDetect ? 1 : 0);
                            return;
                        } else if (AppHelper.equalsNullSafe(action, thiz.actionSetVoiceDetected)) {
                            Log.i(thiz.tag, "handleActionSetVoiceDetected");
                            CoreService coreService = Application.coreService;
                            DeviceSettings deviceSettings = coreService.deviceStatus;
                            int requestId = intent.getIntExtra(thiz.keyRequestId, 0);
                            // Any value other than 1, including the -1 default for a missing
                            // extra, turns voice detection off.
                            int voiceDetected = intent.getIntExtra(thiz.keyVoiceDetected, -1);
                            if (!coreService.ready) {
                                thiz.sendSimpleResponse(requestId, "Not ready", thiz.actionSetVoiceDetected, null, null);
                                return;
                            }
                            deviceSettings.voiceDetect = voiceDetected == 1;
                            // The device gets option byte 122 with 1 or 0, and the reply reports
                            // the same flag as 1 or 0.
                            Application.coreService.sendSppMessage(new SingleOptionMessage((byte) 122, Application.coreService.deviceStatus.voiceDetect ? (byte) 1 : (byte) 0));
                            thiz.sendSimpleResponse(requestId, null, thiz.actionSetVoiceDetected, thiz.keyVoiceDetected, deviceSettings.voiceDetect ? 1 : 0);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
