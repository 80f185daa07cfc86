/*
 * Turns decoded messages from the earbuds' serial link into stored state, preferences and app
 * broadcasts, and sends the opening requests of a session. sendInitialRequests asks for SKU and
 * version data and starts response timers 34 and 41. handleMessage stops each timer when the reply
 * with that opcode arrives, then sends the phone's time. handleMessage switches on the message
 * opcode and casts the message to the type that opcode carries. It writes fields into the given
 * DeviceSettings or the service's DeviceInfo and often ends with a broadcast. Some cases reply
 * over the link, change background update state in FotaRequestController under its lock, or
 * forward self-diagnostic results as Bundles.
 */
package pearl;

import app.crash.CrashLogger;
import app.message.AdaptiveEqStatusMessage;
import app.message.BaseMessage;
import app.message.CradleSerialNumberMessage;
import app.message.DataMessage;
import app.message.DualFlagStatus;
import app.message.FlagMsg;
import app.message.FlagResponse;
import app.message.FlagStatus;
import app.message.FmmConfig;
import app.message.InfoRequestMessage;
import app.message.LongVersionInfo;
import app.message.MsgBooleanStatus;
import app.message.NoiseControlsMsg;
import app.message.SelfDiagnosticsResult;
import app.message.SingleOptionMessage;
import app.message.SkuInfoMessage;
import app.message.TimeSyncMessage;
import app.message.TwoByteMessage;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.listeners.AppHelper;
import app.logging.ErrorLog;
import app.fota.FotaRequestController;
import app.noise.BudsLogWriter;
import app.core.CommonHelpers;
import logutil.LogUtil;
import welnetix.AomManager;
import fota.FotaUtil;
import util.ArrayFactory;
import app.errors.FotaErrorCode;
import logging.AppLog;
import util.AppUtils;
import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Status;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

import app.device.DeviceInfo;
import app.device.DeviceSettings;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * Keeps no state of its own beyond the service reference; handled messages write into the caller's
 * DeviceSettings, into preferences, or into objects reached through that service.
 */
public final class SppMessageHandler {

  /**
   * Used by the handlers for its context when broadcasting, its response timer, its sppInfo, its
   * connection flag and its sendSppMessage for replies.
   */
  public final CoreService coreService;

  public SppMessageHandler(final CoreService coreService) {
    this.coreService = coreService;
  }

  /**
   * Copies one settings snapshot out in a fixed order. Each field goes to a d_2 call under its
   * key, with booleans written as "1"/"0" strings or 1/0 ints. The equalizer, touchpad,
   * noise-control and voice-detect values are then also stored in the current device's
   * preferences.
   */
  public static void saveDeviceSettings(final DeviceSettings deviceSettings) {
    d_2.q1("2319", deviceSettings.setting2319 ? "1" : "0");
    d_2.q1(Status.TOUCH_AND_HOLD_LEFT, d_2.y1(deviceSettings.touchpadOptionLeft));
    d_2.q1(Status.TOUCH_AND_HOLD_RIGHT, d_2.y1(deviceSettings.touchpadOptionRight));
    d_2.q1("2339", deviceSettings.setting2339 ? "1" : "0");
    d_2.q1("2329", d_2.E(deviceSettings.equalizerType));
    d_2.q1("2346", deviceSettings.setting2346 ? "1" : "0");
    d_2.q1("2349", deviceSettings.setting2349 ? "1" : "0");
    d_2.q1("2351", !deviceSettings.setting2351 ? "0" : "1");
    d_2.o1(deviceSettings.setting2712 ? 1 : 0, "2712");
    d_2.o1(deviceSettings.setting2701 ? 1 : 0, "2701");
    d_2.j1(deviceSettings.noiseControlState, deviceSettings);
    d_2.o1(deviceSettings.setting2378, "2378");
    d_2.o1(deviceSettings.setting2380, "2380");
    d_2.o1(deviceSettings.setting2365 ? 1 : 0, "2365");
    d_2.o1(deviceSettings.setting2721 ? 1 : 0, "2721");
    d_2.o1(deviceSettings.setting48 ? 1 : 0, "SET48");
    d_2.o1(deviceSettings.setting2703 ? 1 : 0, "2703");
    d_2.q1("2711", d_2.F0(deviceSettings.setting2711));
    d_2.o1(deviceSettings.setting0013 ? 1 : 0, "SET0013");
    d_2.o1(deviceSettings.setting0008 ? 1 : 0, "SET0008");
    d_2.o1(deviceSettings.setting0009 ? 1 : 0, "SET0009");
    d_2.o1(deviceSettings.setting0010 ? 1 : 0, "SET0010");
    d_2.o1(deviceSettings.setting0011 ? 1 : 0, "SET0011");
    d_2.o1(deviceSettings.setting0005 ? 1 : 0, "SET0005");
    d_2.o1(deviceSettings.set2721Value, "SET2721");
    d_2.o1(deviceSettings.set2722Value, "SET2722");
    d_2.o1(deviceSettings.setting2380, "SET2723");
    d_2.o1(deviceSettings.set53 ? 1 : 0, "SET53");
    d_2.o1(deviceSettings.set49 ? 1 : 0, "SET49");
    final boolean set51Flag = deviceSettings.set51Flag;
    d_2.q1("SET51", d_2.u1(deviceSettings.set51State, set51Flag));
    // The 2327 and 2324 entries each combine three fields into a single string value.
    d_2.q1("2327", d_2.w1(deviceSettings.set2327A, deviceSettings.set2327B, deviceSettings.set2327C));
    d_2.q1("2324", d_2.w1(deviceSettings.set2324A, deviceSettings.set2324B, deviceSettings.set2324C));
    AppHelper.putIntegerForCurrentDevice("preference_equalizer.equalizer_type", deviceSettings.equalizerType);
    AppHelper.putIntegerForCurrentDevice("preference_touchpad.touchpad_option_left", deviceSettings.touchpadOptionLeft);
    AppHelper.putIntegerForCurrentDevice("preference_touchpad.touchpad_option_right", deviceSettings.touchpadOptionRight);
    AppHelper.putIntegerForCurrentDevice("preference_noise_controls.noise_control_state", deviceSettings.noiseControlState);
    AppHelper.putIntegerForCurrentDevice("preference_voice_detect.index", deviceSettings.voiceDetectDuration);
  }

  /**
   * Picks the display name: the right name when it is non-null, else the left name, else the empty
   * string. Left "L" with right null gives "L"; when both are set the right one wins.
   */
  public static void mergeDisplayName(final DeviceSettings deviceSettings, final DeviceInfo deviceInfo) {
    final String leftName = deviceSettings.leftName;
    if (leftName != null || deviceSettings.rightName != null) {
      // The assignment inside this condition runs only when leftName is null. It stores rightName,
      // which the outer check has then proved non-null, so the else branch returns with the name
      // already set.
      if (leftName != null || (deviceInfo.displayName = deviceSettings.rightName) == null) {
        if (leftName != null && deviceSettings.rightName == null) {
          deviceInfo.displayName = leftName;
          return;
        } else {
          deviceInfo.displayName = deviceSettings.rightName;
          return;
        }
      } else {
        return;
      }
    }
    // Reached only when both names are null.
    deviceInfo.displayName = "";
  }

  /**
   * Sends three requests in a fixed order. The first two each start a 3000 ms timer whose id
   * equals the opcode of the expected reply: 34 for the SKU reply and 41 for the version data.
   */
  public void sendInitialRequests() {
    final CoreService coreService = this.coreService;
    coreService.sendSppMessage(new SkuInfoMessage());
    coreService.getResponseTimer().startTimer(34, 3000L);
    coreService.sendSppMessage(new InfoRequestMessage());
    coreService.getResponseTimer().startTimer(41, 3000L);
    // One timestamp feeds both the offset and the message, so the offset is the one in force at
    // that instant, daylight saving included. A zone at UTC+9 gives 32400000 ms.
    final long now = System.currentTimeMillis();
    final int offsetMs = TimeZone.getDefault().getOffset(now);
    coreService.sendSppMessage(new TimeSyncMessage(offsetMs, now));
  }

  /**
   * Each case trusts the opcode and casts the message without a type check, so a message whose
   * class does not match its opcode throws ClassCastException. Arrow cases never fall through, a
   * break inside a case leaves the whole switch, and unknown opcodes do nothing.
   */
  public void handleMessage(final BaseMessage message, final DeviceSettings deviceStatus) {
    switch (message.opcode) {
      case -98 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.CHECK_THE_FIT_OF_EARBUDS_REUSLT");
        final TwoByteMessage twoByteMessage = (TwoByteMessage) message;
        // Both fit values are stored before the broadcast, so a receiver reading deviceStatus sees
        // the new pair.
        deviceStatus.fitFirst = twoByteMessage.firstValue;
        deviceStatus.fitSecond = twoByteMessage.secondValue;
        final CoreService coreService = this.coreService;
        final Intent intent = new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT");
        AppUtils.sendBroadcast(coreService.context, intent);
      }
      case -37 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.ADAPTIVE_EQ_STATUS");
        final AdaptiveEqStatusMessage adaptiveEqStatusMessage = (AdaptiveEqStatusMessage) message;
        deviceStatus.fittingMode = adaptiveEqStatusMessage.fittingMode;
        deviceStatus.anyFitted = adaptiveEqStatusMessage.anyFitted;
        deviceStatus.anyPlaced = adaptiveEqStatusMessage.anyPlaced;
        final CoreService coreService = this.coreService;
        final Intent intent = new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_STATUS");
        AppUtils.sendBroadcast(coreService.context, intent);
      }
      case 34 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.DEBUG_SKU");
        // Stops the timer that sendInitialRequests started for this reply.
        coreService.responseTimer.stopTimer(34);
        final SkuInfoMessage skuInfoMessage = (SkuInfoMessage) message;
        final String str = skuInfoMessage.skuLeft;
        deviceStatus.skuLeft = str;
        final String str2 = skuInfoMessage.skuRight;
        deviceStatus.skuRight = str2;
        deviceStatus.leftSerialNumber = skuInfoMessage.leftSerialNumber;
        deviceStatus.rightSerialNumber = skuInfoMessage.rightSerialNumber;
        AppHelper.putPreference("preference_device_info_left.serial_number", deviceStatus.leftSerialNumber);
        AppHelper.putPreference("preference_device_info_right.serial_number", deviceStatus.rightSerialNumber);
        // sppInfo is updated in place below, not replaced.
        final DeviceInfo deviceInfo = this.coreService.sppInfo;

        final String deviceId = AppUtils.getDeviceId();
        SDLog.d("SDUtil ", "saveModelFullNumberInPref",
          "deviceId " + deviceId + " sku_left " + str + " sku_right " + str2);
        String devId = "";
        // devId is the right SKU if non-null, else the left, else "". Left "A" with right null
        // gives "A".
        if (str != null || str2 != null) {
          String devId2 = str;
          if (str2 != null) {
            devId2 = str2;
          }
          devId = devId2;
        }
        // Stored under the phone's device id, the same id used for the FOTA SKU below.
        AppHelper.putPreference("model_full_number_pref_key", devId, deviceId, false);
        // The FOTA result reads these: the SKU as the model code, and the serial number the same way
        // (right, else left, else "").
        deviceInfo.modelCode = devId;
        deviceInfo.uid = deviceStatus.rightSerialNumber != null ? deviceStatus.rightSerialNumber : deviceStatus.leftSerialNumber != null ? deviceStatus.leftSerialNumber : "";

        // Set SKU in shared preferences
        if (deviceStatus.skuLeft.equals("None") && deviceStatus.skuRight.equals("None")) {
          // A literal "None" on both sides means no SKU, stored as an empty string.
          deviceInfo.fotaSku = "";
        } else if (deviceStatus.skuLeft.equals("None") && !deviceStatus.skuRight.equals("None")) {
          // Keeps the last three characters, so "ABCDEFG" gives "EFG". When both sides carry a
          // real SKU, the last branch also takes the right one.
          deviceInfo.fotaSku = deviceStatus.skuRight
            .substring(deviceStatus.skuRight.length() - 3, deviceStatus.skuRight.length());
        } else if (!deviceStatus.skuLeft.equals("None") && deviceStatus.skuRight.equals("None")) {
          deviceInfo.fotaSku = deviceStatus.skuLeft
            .substring(deviceStatus.skuLeft.length() - 3, deviceStatus.skuLeft.length());
        } else {
          deviceInfo.fotaSku = deviceStatus.skuRight
            .substring(deviceStatus.skuRight.length() - 3, deviceStatus.skuRight.length());
        }
        AppHelper.putPreference("preference_fota_sku", deviceInfo.fotaSku, AppUtils.getDeviceId(), false);
        // Unlike the block above, this one tests for empty rather than "None": the right SKU if
        // non-empty, else the left.
        String deviceSku2 = deviceStatus.skuLeft;
        if (!TextUtils.isEmpty(deviceStatus.skuRight)) {
          deviceSku2 = deviceStatus.skuRight;
        }
        try {
          // "ZZZ" is stored when both SKUs are empty. A SKU shorter than three characters makes
          // substring throw; the catch only logs it, so the sell-out preference is not written in
          // that case.
          String sku = "ZZZ";
          if (!TextUtils.isEmpty(deviceSku2)) {
            AppHelper.checkNotNullNpe(deviceSku2);
            final String substring = deviceSku2.substring(deviceSku2.length() - 3);
            AppHelper.checkNotNullParam(substring, "substring(...)");
            sku = substring;
          }
          AppHelper.putStringForCurrentDevice("preference_sell_out.device_sku", sku);
        } catch (StringIndexOutOfBoundsException e) {
          AppLog.log("Pearl_SOAgentServiceUtil", "setSKU() exception : " + e);
        }
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER"));
      }
      case 41 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.DEBUG_GET_ALL_DATA");
        // Stops timer 41 from sendInitialRequests.
        coreService.responseTimer.stopTimer(41);
        final LongVersionInfo versionInfo = (LongVersionInfo) message;
        // The primary earbud's version, as the message picked it for the update path.
        deviceStatus.earbudsVersion = versionInfo.primaryVersion;
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA"));
      }
      case -51 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.CRADLE_SERIAL_NUMBER");
        final CradleSerialNumberMessage cradleSerialNumberMessage = (CradleSerialNumberMessage) message;
        // Serial number and software version are saved under the phone's device id before the
        // broadcast.
        final String str3 = cradleSerialNumberMessage.serialNumber;
        deviceStatus.caseSerialNumber = str3;
        final String str4 = cradleSerialNumberMessage.swVersion;
        deviceStatus.caseSwVersion = str4;
        final String deviceId2 = AppUtils.getDeviceId();
        SDLog.d("SDUtil ", "saveCradleInfoInSharedPref", "deviceId ".concat(deviceId2));
        SDLog.d("SDUtil ", "saveCradleInfoInSharedPref",
          "deviceId " + deviceId2 + " caseSerialNumber " + str3 + " caseSwVersion " + str4);
        AppHelper.putPreference("case_serial_number_pref_key", str3, deviceId2, false);
        AppHelper.putPreference("case_software_version_pref_key", str4, deviceId2, false);
        final CoreService coreService = this.coreService;
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER"));
      }
      case -83 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.GET_FMM_CONFIG");
        // The raw payload is forwarded as the getFmmConfig extra without being parsed here.
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP").putExtra("getFmmConfig", ((DataMessage) message).data));
      }
      case -84 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.SET_FMM_CONFIG");
        // The set result is only relayed as the response extra.
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT").putExtra("response", ((FmmConfig) message).result));
      }
      case 119 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.MSG_ID_NOISE_CONTROLS_UPDATE");
        final NoiseControlsMsg noiseControlsMsg = (NoiseControlsMsg) message;
        deviceStatus.noiseControlState = noiseControlsMsg.noiseControlsUpdate;
        final CoreService coreService = this.coreService;
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
        // The new state is broadcast first and only then saved to preferences.
        AppHelper.putIntegerForCurrentDevice("preference_noise_controls.noise_control_state", deviceStatus.noiseControlState);
        final int i14 = deviceStatus.noiseControlState;
        final int i15 = noiseControlsMsg.wearingState;
        // A wearing state of exactly 17 picks status0009. Any other value with bit 0x10 or 0x01
        // set picks status0010, and a value with neither bit writes nothing. The noise state maps
        // 0 to a, 1 to d, 2 to b, 3 to c and anything else to "null". For example, wearing 16 with
        // state 2 writes "b" under status0010.
        if (i15 == 17) {
          d_2.q1("status0009", i14 == 0 ? "a" : i14 == 1 ? "d" : i14 == 2 ? "b" : i14 == 3 ? "c" : "null");
        } else if ((i15 & 17) != 0) {
          d_2.q1("status0010", i14 == 0 ? "a" : i14 == 1 ? "d" : i14 == 2 ? "b" : i14 == 3 ? "c" : "null");
        }
      }
      case -101 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.NOISE_REDUCTION_MODE_UPDATE");
        final boolean bl = ((FlagStatus) message).flag;
        d_2.q1("2356", bl ? "1" : "0");
        final CoreService coreService = this.coreService;
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED"));
      }
      case -100 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.VOICE_WAKE_UP_LISTENING_STATUS");
        final DualFlagStatus dualFlagStatus = (DualFlagStatus) message;
        // While wasConnected is false the first flag is used as is. Otherwise setting2701 must
        // also be true, so flag true with setting2701 false gives false.
        final boolean hasVoiceWakeup = !coreService.wasConnected ? dualFlagStatus.firstFlag : dualFlagStatus.firstFlag && deviceStatus.setting2701;
        AppLog.log("Pearl_CoreServiceModel", "MsgVoiceWakeUpListeningStatus voiceWakeup-hasSocketwrite-socketWrite : " +
          dualFlagStatus.firstFlag + "-" + dualFlagStatus.secondParsed + "-" + dualFlagStatus.secondFlag);
        // The socket-write value is taken only when the message parsed it. Otherwise only the
        // wake-up state is updated and deviceStatus.socketWrite keeps its old value.
        if (dualFlagStatus.secondParsed) {
          deviceStatus.socketWrite = dualFlagStatus.secondFlag;
          Application.getAomManager().updateVoiceWakeUpSocket(hasVoiceWakeup, deviceStatus.socketWrite);
        } else {
          Application.getAomManager().updateVoiceWakeUp(hasVoiceWakeup);
        }
      }
      case -102 -> {
        AppLog.log("Pearl_CoreServiceModel", "MsgID.VOICE_WAKE_UP_EVENT");
        // Only a true flag triggers the acknowledgement, the Welnetix start and the broadcast.
        if (!((FlagResponse) message).flag)
          break;
        // The 0x9a reply is sent before Welnetix is started, so it goes out even if starting the
        // service fails.
        coreService.sendSppMessage(new SingleOptionMessage((byte) 0x9a, (byte) 0, 0));
        final AomManager aomManager = Application.getAomManager();
        AppLog.log("Pearl_AomManager", "startWelnetix()");
        // The labeled block lets each exit go straight to the broadcast below: unsupported, no
        // connected device, a successful start, or a caught exception.
        findWelneTix : {
          if (!AomManager.isSupported()) {
            AppLog.log("Pearl_AomManager", "startWelnetix : not support!");
            break findWelneTix;
          }
          final CoreService coreService = aomManager.coreService;
          // With no connected device nothing is started and nothing is logged.
          if (coreService.getConnectedDevice() != null) {
            final Context context = aomManager.context;
            Throwable th = null;
            try {
              Intent intent2 = new Intent("samsung.intent.action.WAKEUP_COMMAND");
              BluetoothDevice connectedDevice = coreService.getConnectedDevice();
              final DeviceSettings deviceSettings4 = coreService.deviceStatus;
              intent2.putExtra("android.bluetooth.device.extra.DEVICE", connectedDevice);
              // The seamless extra is read from the service's own deviceStatus field, not from the
              // deviceStatus parameter.
              intent2.putExtra("samsung.android.voicewakeup.extra.AOM_DEVICE", "SM-R400N");
              intent2.putExtra("samsung.android.voicewakeup.extra.AOM_SEAMLESS",
                deviceSettings4.setting2703);
              intent2.putExtra("samsung.android.voicewakeup.extra.AOM_CHANNEL", "spp");
              String currentKeywordIndex;
              // Index 0 selects "hibixby"; every other index selects "welnetix".
              if (deviceSettings4.welnetixKeyword == 0)
                currentKeywordIndex = "hibixby";
              else
                currentKeywordIndex = "welnetix";
              intent2.putExtra("samsung.android.voicewakeup.extra.AOM_KEYWORD", currentKeywordIndex);
              intent2.setComponent(
                new ComponentName("com.samsung.android.welnetix.wakeup",
                  "com.samsung.android.welnetix.wakeup.ExternalWakeupService"));
              // The intent names an explicit component, so only that service gets the wake
              // command. Any exception while building or starting it is caught below.
              context.startService(intent2);
              break findWelneTix;
            } catch (Exception e) {
              th = e;
            }
            // Reached only after the catch has run, so th is set here.
            th.printStackTrace();
            AppLog.log("Pearl_AomManager", "welnetix is disable!");
          }
        }
        // Sent for every true flag, whether or not the service was started.
        CoreService coreService = this.coreService;
        AppUtils.sendBroadcast(coreService.context, new Intent(
          "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_VOICE_WAKE_UP_EVENT"));
      }
      // Only logged; nothing is stored and no reply is sent.
      case -75 -> AppLog.log("Pearl_CoreServiceModel", "FOTA_BACKGROUND_NEED");
      case -74 -> {
        AppLog.log("Pearl_CoreServiceModel", "FOTA_BACKGROUND_READY");
        final MsgBooleanStatus msgBooleanStatus = (MsgBooleanStatus) message;
        final String fotaTag = CrashLogger.TAG;
        BudsLogWriter.write(7, "FOTA_BACKGROUND_READY : " + msgBooleanStatus.enabled);
        // A false flag stops here with no reply over the link.
        if (!msgBooleanStatus.enabled) {
          AppLog.log("Pearl_CoreServiceModel", "FOTA_BACKGROUND_READY : false");
          break;
        }
        // The stored auto-update policy, compared below against the level derived from the FOTA
        // mode.
        final int autoSyncPolicy = AppHelper.getAutoUpdateState();
        final int fotaMode = AppUtils.getFotaMode();
        final int autoStatus2;
        // Maps the FOTA mode to a current level. Mode 0 gives 3, or 0 when roaming; mode 1 gives
        // 2; any other mode gives 0.
        if (fotaMode == 0) {
          final boolean networkRoaming = ((TelephonyManager) Application.instance.getSystemService("phone"))
            .isNetworkRoaming();
          LogUtil.logBoolean("isRoamingNetwork(): ", networkRoaming, "Pearl_Util");
          if (networkRoaming) {
            autoStatus2 = 0;
          } else {
            autoStatus2 = 3;
          }
        } else if (fotaMode != 1) {
          autoStatus2 = 0;
        } else {
          autoStatus2 = 2;
        }
        BudsLogWriter.write(7,
          "FOTA_BACKGROUND_READY autoStatus = " + CommonHelpers.autoSyncPolicyName(autoSyncPolicy) + "_current autoStatus = " + CommonHelpers.autoSyncPolicyName(autoStatus2));
        AppLog.log("Pearl_CoreServiceModel", "autoStatus = " + CommonHelpers.autoSyncPolicyName(autoSyncPolicy) +
          "_current autoStatus = " + CommonHelpers.autoSyncPolicyName(autoStatus2));
        AppLog.log("Pearl_CoreServiceModel", "autoStatus = " + ArrayFactory.rankOf(autoSyncPolicy) +
          "_current autoStatus = " + (autoStatus2 != 0 ? ArrayFactory.rankOf(autoStatus2) : null));
        // A level of 0, or a stored policy ranked below the current level, declines with 0xb6 and
        // option 1. Otherwise the auto update is started and 0xb6 goes out with option 0. For
        // example, mode 1 gives level 2, and the update runs only if rankOf(policy) is at least
        // rankOf(2).
        if (autoStatus2 == 0 || ArrayFactory.rankOf(autoSyncPolicy) < ArrayFactory.rankOf(autoStatus2)) {
          coreService.sendSppMessage(new SingleOptionMessage((byte) 0xb6, (byte) 1, 0));
          break;
        }
        AppLog.log("Pearl_CoreServiceModel", "FotaProviderEventHandler.executeAutoUpdate()");
        final Context fotaProviderEventHandler = coreService.context;
        ErrorLog.log("");
        FotaUtil.callInternalEvent(fotaProviderEventHandler, "executeAutoUpdate", null, null);
        coreService.sendSppMessage(new SingleOptionMessage((byte) 0xb6, (byte) 0, 0));
      }
      case -73 -> {
        AppLog.log("Pearl_CoreServiceModel", "FOTA_CHANGE_HALL_IC_STATUS");
        final FlagMsg hallBooleanStatus = (FlagMsg) message;
        final String fotaTag = CrashLogger.TAG;
        BudsLogWriter.write(7, "FOTA_CHANGE_HALL_IC_STATUS : " + hallBooleanStatus.flag);
        final boolean z = hallBooleanStatus.flag;
        Log.i("Pearl_CoreServiceModel", "FOTA_CHANGE_HALL_IC_STATUS : " + z);
        // On false, background mode is cleared and announced. Then the pending request is
        // cancelled with ERROR_FILE_TRANSFER, and the in-progress and running markers are cleared.
        if (!z) {
          AppLog.log("Pearl_CoreServiceModel", "FOTA_CHANGE_HALL_IC_STATUS : false");
          // Both flags are written under FotaRequestController.lock, the same monitor used for
          // inProgress below.
          synchronized (FotaRequestController.lock) {
            FotaRequestController.isBackground = false;
          }
          final StringBuilder str5 = new StringBuilder("FotaRequestController.isBackground : ");
          AppLog.log("Pearl_CoreServiceModel", str5.append(FotaRequestController.isBackground).toString());
          final CoreService coreService2 = this.coreService;
          AppUtils.sendBroadcast(coreService2.context, new Intent(
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
          // A NullPointerException from any step here is only logged. If cancel throws it,
          // inProgress and the running marker are left as they were.
          try {
            FotaRequestController.requestResultCallback.cancel(FotaErrorCode.ERROR_FILE_TRANSFER);
            AppLog.log("Pearl_CoreServiceModel", "FotaRequestController.isInProgress false");
            synchronized (FotaRequestController.lock) {
              FotaRequestController.inProgress = false;
            }
            FotaUtil.clearFotaRunning();
          } catch (NullPointerException e2) {
            AppLog.log("Pearl_CoreServiceModel", e2.toString());
          }
        } else {
          synchronized (FotaRequestController.lock) {
            FotaRequestController.isBackground = true;
          }
          final StringBuilder str6 = new StringBuilder("FotaRequestController.isBackground : ");
          AppLog.log("Pearl_CoreServiceModel", str6.append(FotaRequestController.isBackground).toString());
          // On true, background mode is set and acknowledged with 0xb7 before the same action is
          // broadcast as in the false branch.
          coreService.sendSppMessage(new SingleOptionMessage((byte) 0xb7, (byte) 0, 0));
          AppLog.log("Pearl_CoreServiceModel",
            "send broadcast : ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
          final CoreService coreService3 = coreService;
          AppUtils.sendBroadcast(coreService3.context, new Intent(
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
        }
      }
      // Each self-diagnostic case tags the bundle from SDInstanceHolder with its own opcode as
      // BUDS_RESPONSE_MESSAGE_ITEM, so the receiving handler can tell results apart. It then adds
      // its result under a key of its own and sends the bundle.
      case -22 -> {SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_MIC_RES");
        final SelfDiagnosticsResult result = (SelfDiagnosticsResult) message;
        final Bundle bundle = SDInstanceHolder.getInstance().getBundle(true);
        bundle.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) -22);
        // The mic result is passed on as raw bytes, not decoded here.
        bundle.putByteArray("MIC_TEST_RES_KEY", result.payload);
        SDUtil.sendMessageToBudsHandler(bundle, coreService.context);
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_MIC_RES " + Arrays.toString(result.payload));}
      case -4 -> {SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_WIRELESS_CHARGING");
        // The wireless-charging, battery and cable cases all read their status value from the
        // budsId field.
        final int status2 = ((SelfDiagnosticsResult) message).budsId;
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_WIRELESS_CHARGING: wireChargingTestStatus: " +
          status2);
        final Bundle bundle2 = SDInstanceHolder.getInstance().getBundle(true);
        bundle2.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) -4);
        bundle2.putInt("WIRELESS_CHARGING_STATUS_KEY", status2);
        SDUtil.sendMessageToBudsHandler(bundle2, coreService.context);}
      case -6 -> {SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_BATTERY_STATUS");
        final int status = ((SelfDiagnosticsResult) message).budsId;
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_WIRELESS_CHARGING: batteryStatus: " +
          status);
        final Bundle bundle3 = SDInstanceHolder.getInstance().getBundle(true);
        bundle3.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) -6);
        bundle3.putInt("BATTERY_STATUS_KEY",
          status);
        SDUtil.sendMessageToBudsHandler(bundle3, coreService.context);}
      case -5 -> {SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_CABLE_CHARGING");
        final int status3 = ((SelfDiagnosticsResult) message).budsId;
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_CABLE_CHARGING: cableChargingTestStatus: " +
          status3);
        final Bundle bundle4 = SDInstanceHolder.getInstance().getBundle(true);
        bundle4.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) -5);
        bundle4.putInt("CABLE_CHARGING_STATUS_KEY",
          status3);
        SDUtil.sendMessageToBudsHandler(bundle4, coreService.context);}
      case -23 -> {SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_SPEAKER_RES: speaker test result received");
        final SelfDiagnosticsResult result2 = (SelfDiagnosticsResult) message;
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "SD_SPEAKER_RES: budsId " + result2.budsId);
        final Bundle bundle5 = SDInstanceHolder.getInstance().getBundle(true);
        bundle5.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) -23);
        bundle5.putInt("TESTED_BUDS_ID", result2.budsId);
        SDUtil.sendMessageToBudsHandler(bundle5, coreService.context);}
      case 45 -> {SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "TOUCH_ON_BUDS");
        final SelfDiagnosticsResult result3 = (SelfDiagnosticsResult) message;
        final int touchedBudsId = result3.budsId;
        final byte touchFlag = result3.touchFlag;
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "TOUCH_ON_BUDS: touchedBudsId " +
          touchedBudsId + " touchFlag " + touchFlag);
        // Only touch flag -2 is forwarded; any other value is logged and dropped without a bundle.
        if (touchFlag != -2) {
          SDLog.d("Pearl_CoreServiceModel", "onSppMessage",
            "returning because SD second MR, and flag is not SD touch flag");
          break;
        }
        SDLog.d("Pearl_CoreServiceModel", "onSppMessage", "TOUCH_ON_BUDS: touchedBudsId " +
          touchedBudsId);
        final Bundle bundle6 = SDInstanceHolder.getInstance().getBundle(true);
        bundle6.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 45);
        bundle6.putInt("TESTED_BUDS_ID", touchedBudsId);
        SDUtil.sendMessageToBudsHandler(bundle6, coreService.context);}
      default -> {}
    }
  }
}
