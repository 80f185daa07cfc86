/*
 * Turns messages from the earbuds into updates of the shared EarBudsInfo, into preferences,
 * permission-guarded broadcasts, analytics status values and replies sent back through the owning
 * CoreService. On connection it asks for all debug data. After the extended status arrives it
 * requests the SKU, the serial number and a time update. onSppMessage then handles each reply by
 * opcode, and some branches also touch the service's mFotaInfo and mResponseTimer. The
 * background-FOTA opcodes run a handshake: the phone decides from the network and the auto-update
 * setting, answers with the same opcode and flips the static FotaRequestController flags.
 */
package com.samsung.accessory.hearablemgr.core.service;

import pearl.CoreService;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.fotaprovider.controller.RequestError;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsFotaInfo;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fota.manager.FotaRequestController;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import app.message.BaseMessage;
import com.samsung.accessory.obsato.core.service.message.MsgAdaptiveEqStatus;
import com.samsung.accessory.hearablemgr.core.service.message.MsgCheckTheFitOfEarbudsResult;
import com.samsung.accessory.obsato.core.service.message.MsgCradleSerialNumber;
import com.samsung.accessory.hearablemgr.core.service.message.MsgDebugSKU;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFotaBackgroundReady;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFotaChangeHallStatus;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseControlsUpdate;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseReductionModeUpdated;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSDTestResult;
import app.message.SingleOptionMessage;
import com.samsung.accessory.obsato.core.service.message.MsgVoiceWakeUpEvent;
import com.samsung.accessory.obsato.core.service.message.MsgVoiceWakeUpListeningStatus;

import java.util.Arrays;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.core.service.ICoreServiceModel;

/**
 * Holds no state of its own besides the service reference, so every effect lands in CoreService,
 * the EarBudsInfo passed in, or the static helpers it calls.
 */
public class CoreServiceModel implements ICoreServiceModel {

    private static final String TAG = "Pearl_CoreServiceModel";

    /**
     * Gives access to the context used for broadcasts, the FOTA info, the response timer and the
     * send methods; it is set once in the constructor and never replaced.
     */
    public final CoreService mCoreService;

    public CoreServiceModel(CoreService soService) {
        this.mCoreService = soService;
    }

    /**
     * Only asks for the full debug data set on connection; the replies come back later through
     * onSppMessage and onExtendedStatusUpdatedAfterRsp.
     */
    @Override
    public void onConnected(BluetoothDevice device) {
        // request to get all extended data here
        mCoreService.sendRequestDebugGetAllData();
    }

    /**
     * Nothing is cleared on disconnect, so EarBudsInfo keeps its last values until new messages
     * overwrite them.
     */
    @Override
    public void onDisconnected(BluetoothDevice device) {
    }

    /**
     * Selects a branch by the signed opcode and casts msg to the class paired with it, so a
     * message whose class does not match its opcode would throw ClassCastException. Opcodes with
     * no case pass through with no effect. Early returns inside a case act like break, because
     * nothing follows the switch.
     */
    @Override
    public void onSppMessage(BaseMessage msg, EarBudsInfo earbudsInfo) {
        switch (msg.opcode) {
            case -98:
                Log.d(TAG, "MsgID.CHECK_THE_FIT_OF_EARBUDS_REUSLT");
                // Both fit results are copied before the broadcast, so any receiver that reads
                // earbudsInfo on the broadcast already sees the new left and right values.
                MsgCheckTheFitOfEarbudsResult msgCheckTheFitOfEarbudsResult = (MsgCheckTheFitOfEarbudsResult) msg;
                earbudsInfo.fitTestLeftResult = msgCheckTheFitOfEarbudsResult.leftResult;
                earbudsInfo.fitTestRightResult = msgCheckTheFitOfEarbudsResult.rightResult;
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT"));
                break;
            case -51:
                Log.d(TAG, "MsgID.CRADLE_SERIAL_NUMBER");
                MsgCradleSerialNumber msgCradleSerialNumber = (MsgCradleSerialNumber) msg;
                earbudsInfo.caseSerialNumber = msgCradleSerialNumber.cradleSerialNumber;
                earbudsInfo.caseSwVersion = msgCradleSerialNumber.cradleSwVersion;
                // The case serial number and software version are also written to shared
                // preferences, so they remain after earbudsInfo is gone; the broadcast is sent
                // only after this write.
                SDUtil.saveCradleInfoInSharedPref(earbudsInfo.caseSerialNumber, earbudsInfo.caseSwVersion);
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER"));
                break;
            case -37:
                Log.d(TAG, "MsgID.ADAPTIVE_EQ_STATUS");
                MsgAdaptiveEqStatus msgAdaptiveEqStatus = (MsgAdaptiveEqStatus) msg;
                // All three adaptive EQ fields are updated together, and one broadcast then
                // announces the change.
                earbudsInfo.aeqStatusMode = msgAdaptiveEqStatus.aeqStatusMode;
                earbudsInfo.aeqFitting = msgAdaptiveEqStatus.aeqFitting;
                earbudsInfo.aeqNoiseDetect = msgAdaptiveEqStatus.noiseDetect;
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_STATUS"));
                break;
            case 34:
                Log.d(TAG, "MsgID.DEBUG_SKU");
                // Drops the entry kept under key 34 in the response timer now that this reply has
                // arrived.
                mCoreService.mResponseTimer.remove(34);

                MsgDebugSKU msgDebugSKU = (MsgDebugSKU) msg;

                earbudsInfo.sku_left = msgDebugSKU.LeftSKU;
                earbudsInfo.sku_right = msgDebugSKU.RightSKU;
                EarBudsFotaInfo fotaInfo = mCoreService.mFotaInfo;
                // The full left and right SKUs are stored as they are; only the FOTA sales code
                // below is cut down.
                SDUtil.saveModelFullNumberInPref(earbudsInfo.sku_left, earbudsInfo.sku_right);

                // The sales code is the last three characters of one SKU, and the right SKU wins
                // when both are present. For example, left "AAAA111" with right "BBBB222" gives
                // "222", a null left with right "CC333" gives "333", and two nulls give "". Each
                // non-null SKU must have at least three characters for substring to succeed.
                if (earbudsInfo.sku_left == null && earbudsInfo.sku_right == null) {
                    fotaInfo.salesCode = "";
                } else if (earbudsInfo.sku_left == null && earbudsInfo.sku_right != null) {
                    fotaInfo.salesCode =
                            earbudsInfo.sku_right.substring(earbudsInfo.sku_right.length() - 3, earbudsInfo.sku_right.length());
                } else if (earbudsInfo.sku_left != null && earbudsInfo.sku_right == null) {
                    fotaInfo.salesCode =
                            earbudsInfo.sku_left.substring(earbudsInfo.sku_left.length() - 3, earbudsInfo.sku_left.length());
                } else { // not null all
                    fotaInfo.salesCode =
                            earbudsInfo.sku_right.substring(earbudsInfo.sku_right.length() - 3, earbudsInfo.sku_right.length());
                }
                // The derived code is persisted under the id from getLastLaunchDeviceId, so each
                // device keeps its own value.
                Preferences.putString("preference_fota_sku", fotaInfo.salesCode, UhmFwUtil.getLastLaunchDeviceId());
                // The raw SKUs, not the three-character code, go to the SO agent.
                SOAgentServiceUtil.setSKU(earbudsInfo.sku_left, earbudsInfo.sku_right);
                break;
            case 119:
                Log.d(TAG, "MsgID.MSG_ID_NOISE_CONTROLS_UPDATE");
                MsgNoiseControlsUpdate msgNoiseControlsUpdate = (MsgNoiseControlsUpdate) msg;
                // The new state is stored, broadcast and then persisted under the same key that
                // onExtendedStatusUpdatedSamsungAnalytics writes, so both paths keep the
                // preference current.
                earbudsInfo.noiseControls = msgNoiseControlsUpdate.noiseControlsUpdate;
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
                Preferences.putInt("preference_noise_controls.noise_control_state", earbudsInfo.noiseControls);
                // This overload takes the wearing state from the message itself, while the
                // extended-status path passes the whole earbudsInfo.
                SamsungAnalyticsUtil.setNoiseControlsStatusWithWearingState(earbudsInfo.noiseControls, msgNoiseControlsUpdate.wearingState);
                break;
            // For the self-diagnostic result opcodes -6, -5, -4 and -23, the value read from
            // budsId is passed to a different SDUtil builder each time. For the first three it is
            // logged as a status. The result always goes to the buds handler through the service
            // context.
            case -6: {
                SDLog.i(TAG, "onSppMessage", "SD_BATTERY_STATUS");
                MsgSDTestResult msgSDTestResult = (MsgSDTestResult) msg;
                int batteryStatus = msgSDTestResult.budsId;
                SDLog.i(TAG, "onSppMessage", "SD_WIRELESS_CHARGING: batteryStatus: " + batteryStatus);
                SDUtil.sendMessageToBudsHandler(SDUtil.createBatteryStatusTestDataForBudsHandler(batteryStatus), mCoreService.mContext);
                break;
            }
            case -5: {
                SDLog.i(TAG, "onSppMessage", "SD_CABLE_CHARGING");
                MsgSDTestResult msgSDTestResult = (MsgSDTestResult) msg;
                int cableChargingTestStatus = msgSDTestResult.budsId;
                SDLog.i(TAG, "onSppMessage", "SD_CABLE_CHARGING: cableChargingTestStatus: " + cableChargingTestStatus);
                SDUtil.sendMessageToBudsHandler(SDUtil.createCableChargingTestDataForBudsHandler(cableChargingTestStatus), mCoreService.mContext);
                break;
            }
            case -4: {
                SDLog.i(TAG, "onSppMessage", "SD_WIRELESS_CHARGING");
                MsgSDTestResult msgSDTestResult = (MsgSDTestResult) msg;
                int wireChargingTestStatus = msgSDTestResult.budsId;
                SDLog.i(TAG, "onSppMessage", "SD_WIRELESS_CHARGING: wireChargingTestStatus: " + wireChargingTestStatus);
                SDUtil.sendMessageToBudsHandler(SDUtil.createWirelessChargingTestDataForBudsHandler(wireChargingTestStatus), mCoreService.mContext);
                break;
            }
            case 45: {
                SDLog.i(TAG, "onSppMessage", "TOUCH_ON_BUDS");
                // When self-diagnostics is disabled the touch is ignored before the message is
                // even cast.
                if (SDUtil.isDisableSelfDiagnostic()) {
                    SDLog.i(TAG, "TOUCH_ON_BUDS", "Disabled self diagnostic feature");
                    return;
                }
                MsgSDTestResult msgSDTestResult = (MsgSDTestResult) msg;
                int touchedBudsId = msgSDTestResult.budsId;
                byte touchFlag = msgSDTestResult.touchFlag;
                SDLog.i(TAG, "onSppMessage", "TOUCH_ON_BUDS: touchedBudsId " + touchedBudsId + " touchFlag " + touchFlag);
                // -2 marks a self-diagnostic touch
                if (touchFlag == -2) {
                    SDLog.i(TAG, "onSppMessage", "TOUCH_ON_BUDS: touchedBudsId " + touchedBudsId);
                    SDUtil.sendMessageToBudsHandler(SDUtil.createTouchSensorTestDataForBudsHandler(touchedBudsId), mCoreService.mContext);
                } else {
                    SDLog.i(TAG, "onSppMessage", "returning because SD second MR, and flag is not SD touch flag");
                }
                break;
            }
            case -23: {
                SDLog.i(TAG, "onSppMessage", "SD_SPEAKER_RES: speaker test result received");
                MsgSDTestResult msgSDTestResult = (MsgSDTestResult) msg;
                int budsId = msgSDTestResult.budsId;
                SDLog.i(TAG, "onSppMessage", "SD_SPEAKER_RES: budsId " + budsId);
                SDUtil.sendMessageToBudsHandler(SDUtil.createSpeakerDataForBudsHandler(budsId), mCoreService.mContext);
                break;
            }
            case -22: {
                SDLog.i(TAG, "onSppMessage", "SD_MIC_RES");
                MsgSDTestResult msgSDTestResult = (MsgSDTestResult) msg;
                // The mic result is a raw byte array; it is handed on as it is and logged in
                // readable form only after it has been sent.
                byte[] dataArray = msgSDTestResult.dataArray;
                SDUtil.sendMessageToBudsHandler(SDUtil.createMicTesResponseForBudsHandler(dataArray), mCoreService.mContext);
                SDLog.i(TAG, "onSppMessage", "SD_MIC_RES " + Arrays.toString(dataArray));
                break;
            }
            case -101: {
                Log.d(TAG, "MsgID.NOISE_REDUCTION_MODE_UPDATE");
                MsgNoiseReductionModeUpdated msgNoiseReductionModeUpdated = (MsgNoiseReductionModeUpdated) msg;
                earbudsInfo.noiseReduction = msgNoiseReductionModeUpdated.noiseReduction;
                // The boolean is sent to analytics as the string "1" or "0" before the broadcast.
                SamsungAnalyticsUtil.setStatusString("2356", earbudsInfo.noiseReduction ? "1" : "0");
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED"));
                break;
            }
            case -100: {
                Log.d(TAG, "MsgID.VOICE_WAKE_UP_LISTENING_STATUS");
                MsgVoiceWakeUpListeningStatus msgVoiceWakeUpListeningStatus = (MsgVoiceWakeUpListeningStatus) msg;
                boolean voiceRecon;
                // Once extended status is ready, the stored voiceWakeUp setting gates the message.
                // For example, a stored false with a message of true gives false. Before that
                // point the message value is used alone.
                if (mCoreService.isExtendedStatusReady()) {
                    voiceRecon = earbudsInfo.voiceWakeUp && msgVoiceWakeUpListeningStatus.voiceWakeUpListeningStatus;
                } else {
                    voiceRecon = msgVoiceWakeUpListeningStatus.voiceWakeUpListeningStatus;
                }
                Log.d(TAG, "MsgVoiceWakeUpListeningStatus voiceWakeup-hasSocketwrite-socketWrite : "
                        + msgVoiceWakeUpListeningStatus.voiceWakeUpListeningStatus + "-" + msgVoiceWakeUpListeningStatus.hasSocketSupportParam
                        + "-" + msgVoiceWakeUpListeningStatus.socketSupportWrite);
                // socketSupportWrite is overwritten only when the message carries the parameter.
                // Otherwise the earlier value stays and the single-argument setWelnetixMic is used.
                if (msgVoiceWakeUpListeningStatus.hasSocketSupportParam) {
                    earbudsInfo.socketSupportWrite = msgVoiceWakeUpListeningStatus.socketSupportWrite;
                    Application.getAomManager().setWelnetixMic(voiceRecon, earbudsInfo.socketSupportWrite);
                } else {
                    Application.getAomManager().setWelnetixMic(voiceRecon);
                }
                break;
            }
            case -102: {
                Log.d(TAG, "MsgID.VOICE_WAKE_UP_EVENT");
                MsgVoiceWakeUpEvent msgVoiceWakeUpEvent = (MsgVoiceWakeUpEvent) msg;
                // A false status is dropped. There is no acknowledgement, Welnetix is not started and
                // nothing is broadcast.
                if (!msgVoiceWakeUpEvent.status) {
                    return;
                }
                // The event is acknowledged with the same id before Welnetix starts.
                mCoreService.sendSppMessage(new SingleOptionMessage((byte) -102, true, (byte) 0));
                Application.getAomManager().startWelnetix();
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_VOICE_WAKE_UP_EVENT"));
                break;
            }
            case -74: {
                Log.d(TAG, "FOTA_BACKGROUND_READY");
                MsgFotaBackgroundReady msgFOTABackgroundReady = (MsgFotaBackgroundReady) msg;
                // Each background-FOTA step is also sent to BudsLogManager at level 7 along with
                // the normal log.
                BudsLogManager.sendLog(7, "FOTA_BACKGROUND_READY : " + msgFOTABackgroundReady.fotaReady);

                // A not-ready message ends the handshake here, and no reply goes back to the
                // earbuds.
                if (false == msgFOTABackgroundReady.fotaReady) {
                    Log.d(TAG, "FOTA_BACKGROUND_READY : false");
                    return;
                }

                // The network type sets the minimum auto-update state needed to update now. Mobile
                // without roaming needs WIFI_AND_MOBILE and Wi-Fi needs WIFI_ONLY. Roaming mobile
                // and every other network type leave it null.
                AutoUpdateState autoStatus = AccessoryEventHandler.getInstance().getAutoUpdateState();
                AutoUpdateState currentNetworkSettingUIType = null;
                switch (Util.getActiveNetworkInfo()) {
                    case 0: // mobile
                        if (!Util.isRoamingNetwork()) {
                            currentNetworkSettingUIType = AutoUpdateState.WIFI_AND_MOBILE;
                        }
                        break;

                    case 1: // Wi-Fi
                        currentNetworkSettingUIType = AutoUpdateState.WIFI_ONLY;
                        break;
                }

                BudsLogManager.sendLog(7, "FOTA_BACKGROUND_READY autoStatus = " + autoStatus + "_current autoStatus = " + currentNetworkSettingUIType);
                Log.d(TAG, "autoStatus = " + autoStatus + "_current autoStatus = " + currentNetworkSettingUIType);
                Log.d(TAG, "autoStatus = " + autoStatus.getValue() + "_current autoStatus = " + (currentNetworkSettingUIType != null ? currentNetworkSettingUIType.getValue() : null));

                // With no usable network, or an auto-update value below the one the network needs,
                // the earbuds get option 1 and no update starts. Otherwise the update starts and
                // they get option 0. For example, on Wi-Fi with autoStatus equal to WIFI_ONLY, the
                // values are equal, so the update runs.
                if (currentNetworkSettingUIType == null || autoStatus.getValue() < currentNetworkSettingUIType.getValue()) {
                    mCoreService.sendSppMessage(new SingleOptionMessage((byte) -74, true, (byte) 1));
                } else {
                    Log.d(TAG, "FotaProviderEventHandler.executeAutoUpdate()");
                    // Auto-update starts before the reply with option 0 goes out.
                    FotaProviderEventHandler.executeAutoUpdate(mCoreService.mContext);
                    mCoreService.sendSppMessage(new SingleOptionMessage((byte) -74, true, (byte) 0));
                }
                break;
            }
            case -73: {
                Log.d(TAG, "FOTA_CHANGE_HALL_IC_STATUS");
                MsgFotaChangeHallStatus msgFOTAChangeHallStatus = (MsgFotaChangeHallStatus) msg;
                BudsLogManager.sendLog(7, "FOTA_CHANGE_HALL_IC_STATUS : " + msgFOTAChangeHallStatus.changeHallStatus);
                Log.i(TAG, "FOTA_CHANGE_HALL_IC_STATUS : " + msgFOTAChangeHallStatus.changeHallStatus);
                // A false hall status ends background FOTA. The background flag is cleared and the
                // disconnect broadcast is sent before the pending request is failed.
                if (false == msgFOTAChangeHallStatus.changeHallStatus) {
                    Log.d(TAG, "FOTA_CHANGE_HALL_IC_STATUS : false");
                    FotaRequestController.setBackgroundFota(false);
                    Log.d(TAG, "FotaRequestController.isBackground : " + FotaRequestController.isBackground);
                    Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
                    // The failure callback runs first. If it throws NullPointerException, the
                    // in-progress and FOTA flags after it are left as they were, and only the
                    // exception is logged.
                    try {
                        FotaRequestController.mRequestResultCallback.onFailure(RequestError.ERROR_FILE_TRANSFER);
                        Log.d(TAG, "FotaRequestController.isInProgress false");
                        FotaRequestController.setInProgress(false);
                        FotaUtil.setIsFOTA(false);
                    } catch (final NullPointerException e) {
                        Log.d(TAG, e.toString());
                    }
                    return;
                }

                // A true hall status marks the FOTA as background before the acknowledgement with
                // option 0 is sent. The same disconnect broadcast then goes out as on the false
                // path, so receivers must check isBackground to tell the two apart.
                FotaRequestController.setBackgroundFota(true);
                Log.d(TAG, "FotaRequestController.isBackground : " + FotaRequestController.isBackground);
                mCoreService.sendSppMessage(new SingleOptionMessage((byte) -73, true, (byte) 0));

                Log.d(TAG, "send broadcast : ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
                break;
            }
            case -75: {
                // This opcode is only logged and gets no reply.
                Log.d(TAG, "FOTA_BACKGROUND_NEED");
                break;
            }
        }
    }

    /**
     * Sends three requests in a row once the extended status response has been handled. The SKU
     * request pairs with the response-timer entry that case 34 in onSppMessage removes.
     */
    @Override
    public void onExtendedStatusUpdatedAfterRsp() {
        mCoreService.sendRequestDebugSKU();
        mCoreService.sendRequestSerialNumber();
        mCoreService.sendUpdateTimeMsg();
    }

    @Override
    public void onExtendedStatusUpdatedSamsungAnalytics(EarBudsInfo earbudsInfo) {
        // Pushes a snapshot of the current settings to analytics. Booleans become "1"/"0" strings
        // or 1/0 ints depending on the key, and on/off values go through toValueOnOff. Composite
        // values such as the EQ type, the sound balance and the noise-control mode sets are first
        // turned into detail strings by helper methods.
        SamsungAnalyticsUtil.setStatusString("2319", earbudsInfo.touchpadLocked ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString(SA.Status.TOUCH_AND_HOLD_LEFT,
                SamsungAnalyticsUtil.touchPadOptionToDetail(earbudsInfo.touchpadOptionLeft));
        SamsungAnalyticsUtil.setStatusString(SA.Status.TOUCH_AND_HOLD_RIGHT,
                SamsungAnalyticsUtil.touchPadOptionToDetail(earbudsInfo.touchpadOptionRight));
        SamsungAnalyticsUtil.setStatusString("2339", earbudsInfo.adjustSoundSync ? "1" : "0");
        SamsungAnalyticsUtil
                .setStatusString("2329", SamsungAnalyticsUtil.equalizerTypeToDetail(earbudsInfo.equalizerType));

        SamsungAnalyticsUtil.setStatusString("2346", earbudsInfo.sideToneStatus ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2349", earbudsInfo.outsideDoubleTap ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2351", earbudsInfo.extraHighAmbient ? "1" : "0");
        SamsungAnalyticsUtil.setStatusInt("2712", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.customizeSound));
        SamsungAnalyticsUtil.setStatusInt("2701", earbudsInfo.voiceWakeUp ? 1 : 0);
        // This overload takes the whole earbudsInfo, while the SPP noise-controls case passes a
        // wearing state from its message.
        SamsungAnalyticsUtil.setNoiseControlsStatusWithWearingState(earbudsInfo.noiseControls, earbudsInfo);
        SamsungAnalyticsUtil.setStatusInt("2378", earbudsInfo.noiseReductionLevel);
        SamsungAnalyticsUtil.setStatusInt("2380", earbudsInfo.ambientSoundLevel);
        SamsungAnalyticsUtil.setStatusInt("2365", earbudsInfo.seamlessConnection ? 1 : 0);
        SamsungAnalyticsUtil.setStatusInt("2721", earbudsInfo.spatialAudio ? 1 : 0);
        SamsungAnalyticsUtil.setStatusInt("SET48", earbudsInfo.spatialAudioHeadTracking ? 1 : 0);
        SamsungAnalyticsUtil.setStatusInt("2703", earbudsInfo.speakSeamlessly ? 1 : 0);
        SamsungAnalyticsUtil.setStatusString("2711", SamsungAnalyticsUtil.makeSoundBalanceDetail(earbudsInfo.hearingEnhancements));
        SamsungAnalyticsUtil.setStatusInt("SET0013", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.touchControls));
        SamsungAnalyticsUtil.setStatusInt("SET0008", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.tapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0009", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.doubleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0010", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.tripleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0011", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.touchAndHoldOn));
        SamsungAnalyticsUtil.setStatusInt("SET0005", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.noiseControlsWithOneEarbud));
        SamsungAnalyticsUtil.setStatusInt("SET2721", earbudsInfo.ambientLevelLeft);
        SamsungAnalyticsUtil.setStatusInt("SET2722", earbudsInfo.ambientLevelRight);
        SamsungAnalyticsUtil.setStatusInt("SET2723", earbudsInfo.ambientSoundLevel);
        SamsungAnalyticsUtil.setStatusInt("SET53", earbudsInfo.neckStretchCalibration ? 1 : 0);
        SamsungAnalyticsUtil.setStatusInt("SET49", SamsungAnalyticsUtil.toValueOnOff(earbudsInfo.conversationBoost));
        // Auto-adjust sound is sent as a single string combined from two fields, the on/off flag
        // and dallaLinValue.
        SamsungAnalyticsUtil.setStatusString("SET51", SamsungAnalyticsUtil.toAutoAdjustSoundDetails(earbudsInfo.autoAdjustSound, earbudsInfo.dallaLinValue));
        SamsungAnalyticsUtil
                .setStatusString("2327",
                        SamsungAnalyticsUtil.toNoiseControlsModeDetails(earbudsInfo.noiseControlsAnc, earbudsInfo.noiseControlsAmbient, earbudsInfo.noiseControlsOff));
        // The same noise-control detail helper is used here for the left earbud's three mode
        // flags, under its own key.
        SamsungAnalyticsUtil.setStatusString("2324", SamsungAnalyticsUtil.toNoiseControlsModeDetails(
                earbudsInfo.leftNoiseControlsAnc, earbudsInfo.leftNoiseControlsAmbient, earbudsInfo.leftNoiseControlsOff));

        // After analytics, a few settings are mirrored into preferences, so the values stored
        // there follow the latest extended status.
        Preferences.putInt("preference_equalizer.equalizer_type", earbudsInfo.equalizerType);
        Preferences.putInt("preference_touchpad.touchpad_option_left", earbudsInfo.touchpadOptionLeft);
        Preferences.putInt("preference_touchpad.touchpad_option_right", earbudsInfo.touchpadOptionRight);
        Preferences.putInt("preference_noise_controls.noise_control_state", earbudsInfo.noiseControls);
        Preferences.putInt("preference_voice_detect.index", earbudsInfo.voiceDetectDuration);
    }

    /**
     * Picks one serial number for FOTA and, like the SKU logic, prefers the right earbud. For
     * example, both present gives the right one, only left present gives the left one, and both
     * null gives "". The fotaInfo passed in is changed in place.
     */
    @Override
    public void updateFotaSerialNumberInfo(EarBudsInfo earbudsInfo, EarBudsFotaInfo fotaInfo) {
        if (earbudsInfo.serialNumber_left == null && earbudsInfo.serialNumber_right == null) {
            fotaInfo.serialNumber = "";
        } else if (earbudsInfo.serialNumber_left == null && earbudsInfo.serialNumber_right != null) {
            fotaInfo.serialNumber = earbudsInfo.serialNumber_right;
        } else if (earbudsInfo.serialNumber_left != null && earbudsInfo.serialNumber_right == null) {
            fotaInfo.serialNumber = earbudsInfo.serialNumber_left;
        } else {
            fotaInfo.serialNumber = earbudsInfo.serialNumber_right;
        }
    }

}
