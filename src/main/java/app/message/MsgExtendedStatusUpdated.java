/*
 * Decodes a device status payload into per-field values by reading one buffer strictly in order,
 * so the order of reads is the wire layout. The first byte, a revision, updates the shared
 * FeatureManager feature set and is stored as a preference with the device id before anything else
 * is parsed. The remaining fields are single bytes, nibbles, bit masks or shorts. Several of them
 * are read only when FeatureManager reports a feature as supported, so the supported set has to
 * match the sender's layout or every later field shifts. applyTo then copies the results into a
 * DeviceSettings, notifies it, and switches background FOTA on or off.
 */
package app.message;

import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;

import logging.AppLog;
import app.device.DeviceSettings;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import util.AppUtils;

public final class MsgExtendedStatusUpdated extends BaseMessage {
  /**
   * A signed byte, so raw values from 0x80 upward read as negative and clear SELF_DIAGNOSTIC in
   * the constructor.
   */
  public final byte revision;
  public final int batteryLeft;
  public final int batteryRight;
  public final boolean welnetixKeyword;
  public final byte deviceMode;
  /**
   * The high nibble of the wearing byte, from 0 to 15. Only the value 1 sets leftWorn, and
   * wearingR works the same way for rightWorn.
   */
  public final int wearingL;
  public final int wearingR;
  public final boolean leftWorn;
  public final boolean rightWorn;
  /**
   * The case battery byte as sent, except that the raw value 101 is replaced by -1.
   */
  public final int batteryCase;
  public final boolean adjustSoundSync;
  public final int spatialAudio;
  public final boolean touchAndHoldOn;
  public final boolean tripleTapOn;
  public final boolean doubleTapOn;
  public final boolean tapOn;
  public final boolean touchControls;
  public final boolean callsDoubleTapOn;
  public final boolean callsTouchAndHoldOn;
  public final int noiseLevelLeft;
  public final int noiseLevelRight;
  public final int noiseControls;
  public final boolean extraFlag;
  /**
   * Chosen from two shorts by welnetixKeyword and deviceMode, as the constructor shows.
   */
  public final int dallaLinValue;
  public final boolean singleBudMode;
  public final int lockState;
  public final boolean noiseControlsOff;
  public final boolean noiseControlsAmbient;
  public final boolean noiseControlsAnc;
  public final boolean noiseControlsAdaptive;
  public final boolean noiseControlsWind;
  public final boolean noiseControlsOther;
  public final boolean sideToneOn;
  public final int touchSensitivity;
  public final int ambientVolumeLevel;
  public final int ambientVolumeCustom;
  public final boolean voiceDetect;
  public final int voiceDetectDuration;
  public final boolean customizeAmbientOn;
  public final boolean customizeSoundOn;
  public final int customizeAmbientVolumeLeft;
  public final int customizeAmbientVolumeRight;
  public final int customizeToneMode;
  public final boolean welnetixOn;
  public final boolean autoSwitchOn;
  /**
   * These fields are not final because they are assigned only under a feature check or inside a
   * try block, which Java rejects for a final field. When their byte is not read they keep false
   * or 0.
   */
  public boolean inEarOff;
  public boolean spatialAudioOn;
  public final boolean conversationBoost;
  public final int customizeNoiseReductionLevel;
  public boolean neckStretchCalibration;
  public final int welnetixKeywordSetting;
  /**
   * The raw byte. It also decides autoAdjustSound when AUTO_ADJUST_SOUND is unsupported.
   */
  public final int dallaLinRaw;
  public int aeqStatusMode;
  public boolean aeqFitting;
  public boolean soundDetectOn;
  public boolean soundDetectMode1;
  public boolean soundDetectMode2;
  public boolean soundDetectMode3;
  public final boolean autoAdjustSound;
  public boolean spatialAudioHeadTracking;
  public boolean chargingL;
  public boolean chargingR;
  public boolean chargingCase;
  public boolean extraClearCallSound;
  public boolean extraHearingEnhancement;
  public boolean autoPauseResume;

  public MsgExtendedStatusUpdated(final byte[] bytes) {
    super(bytes);

    // Every get below advances this buffer, so adding, removing or reordering a read changes the
    // meaning of all later fields.
    final ByteBuffer byteBuffer = getBuffer();

    revision = byteBuffer.get();

    // Update the supported features according to the binary revision.
    final FeatureManager featureFlags = FeatureManager.getInstance();
    // The feature set is changed here, before any optional field below is parsed.
    synchronized (featureFlags) {
      final HashSet features;
      synchronized (featureFlags) {
        features = featureFlags.features;
      }
      Log.i("FeatureManagerModel", "onExtendedRevisionUpdated revision " + revision);
      // Example: revision 5 adds SELF_DIAGNOSTIC, while a raw byte 0xF0 reads as -16 and removes
      // it.
      if (revision >= 0) {
        features.add(Feature.SELF_DIAGNOSTIC);
      } else {
        features.remove(Feature.SELF_DIAGNOSTIC);
      }
      if (revision >= 9999) {
        features.add(Feature.AUTO_PAUSE_RESUME);
      } else {
        features.remove(Feature.AUTO_PAUSE_RESUME);
      }
    }

    // Logs each feature left in the set after the update above.
    final FeatureManager loggedFlags = FeatureManager.getInstance();
    synchronized (loggedFlags) {
      final HashSet features;
      synchronized (loggedFlags) {
        features = loggedFlags.features;
      }
      final Iterator iterator = features.iterator();
      while (iterator.hasNext()) {
        Log.i("Pearl_FeatureManager", "feature: " + (Feature) iterator.next());
      }
    }

    final String deviceId = AppUtils.getDeviceId();
    SDLog.d("SDUtil ", "saveBudsBinaryRevisionNumberInPref", "deviceId " + deviceId + " revision " + revision);
    // The revision is saved together with the device id returned by AppUtils.
    AppHelper.putPreference("buds_binary_revision_number_key", revision, deviceId, false);

    // Skips one byte. Dropping this read would shift every field after it by one.
    byteBuffer.get();

    batteryLeft = byteBuffer.get();
    batteryRight = byteBuffer.get();
    welnetixKeyword = byteBuffer.get() == 1;
    deviceMode = byteBuffer.get();

    // Example: 0x12 gives wearingL 1 and wearingR 2, so leftWorn is true and rightWorn is false.
    final byte wearingByte = byteBuffer.get();
    wearingL = (wearingByte & 0xF0) >> 4;
    wearingR = wearingByte & 0x0F;
    leftWorn = wearingL == 1;
    rightWorn = wearingR == 1;

    final int caseBatteryRaw = byteBuffer.get();
    // Only 101 is remapped. Every other byte is kept, including negative ones.
    if (caseBatteryRaw == 101) {
      batteryCase = -1;
    } else {
      batteryCase = caseBatteryRaw;
    }

    adjustSoundSync = byteBuffer.get() == 1;
    spatialAudio = byteBuffer.get();

    // One byte packs the touch options: 0x01, 0x02, 0x04, 0x08 and 0x80 here, and 0x10 and 0x20
    // for calls below. Example: 0x85 sets touchControls, doubleTapOn and touchAndHoldOn.
    final byte touchAndHoldToggle = byteBuffer.get();
    touchAndHoldOn = (touchAndHoldToggle & 0x01) == 0x01;

    tripleTapOn = (touchAndHoldToggle & 0x02) == 0x02;

    doubleTapOn = (touchAndHoldToggle & 0x04) == 0x04;

    tapOn = (touchAndHoldToggle & 0x08) == 0x08;

    touchControls = (touchAndHoldToggle & 0x80) == 0x80;

    // Calls
    callsDoubleTapOn = (touchAndHoldToggle & 0x10) == 0x10;
    callsTouchAndHoldOn = (touchAndHoldToggle & 0x20) == 0x20;

    // The left level sits in the high nibble and the right level in the low nibble, each from 0 to
    // 15. Example: 0x3A gives 3 and 10.
    final byte noiseByte = byteBuffer.get();
    noiseLevelLeft = (noiseByte & 0xF0) >> 4;
    noiseLevelRight = noiseByte & 0x0F;

    noiseControls = byteBuffer.get();

    extraFlag = byteBuffer.get() == 1;

    // Both shorts are read in the buffer's byte order and are sign-extended when stored in the int
    // field, so raw values above 0x7FFF come out negative.
    final short int1 = byteBuffer.getShort();
    final short int2 = byteBuffer.getShort();

    // With welnetixKeyword set, int2 wins unless it is 0. Otherwise deviceMode 0 picks int2 and any
    // other mode picks int1.
    if (welnetixKeyword) {
      // We should always prefer non-0 values.
      dallaLinValue = int2 != 0 ? int2 : int1;
    } else {
      if (deviceMode == 0) {
        dallaLinValue = int2;
      } else {
        dallaLinValue = int1;
      }
    }
    // Another skipped byte, which keeps singleBudMode, lockState and the fields after them
    // aligned.
    byteBuffer.get();
    // The flag is inverted: a zero byte means single-bud mode, and any other value clears it.
    singleBudMode = (byteBuffer.get() == 0);
    lockState = byteBuffer.get();

    // NoiseChoice
    final byte noiseChoice = byteBuffer.get();
    // NoiseChoice - bit mask
    // 1st bit Off
    noiseControlsOff = (noiseChoice & 0x01) == 0x01;
    // 2nd bit Ambient
    noiseControlsAmbient = (noiseChoice & 0x02) == 0x02;
    // 3rd bit ANC
    noiseControlsAnc = (noiseChoice & 0x04) == 0x04;
    // 5th bit Adaptive
    noiseControlsAdaptive = (noiseChoice & 0x10) == 0x10;
    // 6th bit Wind
    noiseControlsWind = (noiseChoice & 0x20) == 0x20;
    // 7th bit Other
    noiseControlsOther = (noiseChoice & 0x40) == 0x40;

    sideToneOn = byteBuffer.get() == 1;
    touchSensitivity = byteBuffer.get();
    ambientVolumeLevel = byteBuffer.get();
    ambientVolumeCustom = byteBuffer.get();
    voiceDetect = byteBuffer.get() == 1;

    final int voiceDetectDurationRaw = byteBuffer.get();
    // Values above 2 fall back to 1, so 7 gives 1 while 2 stays 2. A byte of 0x80 or more is
    // negative and passes through unchanged.
    if (voiceDetectDurationRaw > 2) {
      voiceDetectDuration = 1;
    } else {
      voiceDetectDuration = voiceDetectDurationRaw;
    }

    customizeAmbientOn = byteBuffer.get() == 1;
    customizeSoundOn = byteBuffer.get() == 1;

    // Two levels of the ambient in two earbuds.
    final byte customSoundByte = byteBuffer.get();
    // Example: 0x59 gives left 5 and right 9. The masks keep each value in the range 0 to 15.
    customizeAmbientVolumeLeft = (byte) ((customSoundByte & 0xF0) >> 4);
    customizeAmbientVolumeRight = (byte) (customSoundByte & 0x0F);

    customizeToneMode = byteBuffer.get();
    welnetixOn = byteBuffer.get() == 1;
    autoSwitchOn = byteBuffer.get() == 1;

    // Without IN_EAR_DETECTION no byte is consumed and inEarOff stays false. The flag is inverted,
    // so a zero byte gives true.
    if (FeatureManager.isSupported(Feature.IN_EAR_DETECTION)) {
      inEarOff = byteBuffer.get() == 0;
    }

    // If no byte remains, get throws BufferUnderflowException, which is logged and leaves
    // spatialAudioOn false. neckStretchCalibration and spatialAudioHeadTracking below are handled
    // the same way.
    try {
      spatialAudioOn = (byteBuffer.get() == 1);
    } catch (final Throwable e) {
      Log.e("Pearl_MsgExtendedStatusUpdated", e.toString());
    }

    conversationBoost = byteBuffer.get() == 1;
    customizeNoiseReductionLevel = byteBuffer.get();
    try {
      neckStretchCalibration = (byteBuffer.get() == 1);
    } catch (final Throwable e) {
      Log.e("Pearl_MsgExtendedStatusUpdated", "parseNeckPostureTracing() : Exception : " + e.toString());
    }

    welnetixKeywordSetting = byteBuffer.get();

    dallaLinRaw = byteBuffer.get();

    // The two aeq bytes are read together or not at all.
    if (FeatureManager.isSupported(Feature.EAR_ADAPTATION)) {
      aeqStatusMode = byteBuffer.get();
      aeqFitting = byteBuffer.get() == 1;
      AppLog.log("Pearl_MsgExtendedStatusUpdated", "aeqStatusMode= " + aeqStatusMode + ", aeqFitting=" + aeqFitting);
    }

    if (FeatureManager.isSupported(Feature.SOUND_DETECT)) {
      soundDetectOn = byteBuffer.get() == 1;
      // Bits 0x01, 0x02 and 0x04 map to the three modes. Example: 0x06 sets modes 2 and 3.
      final byte soundDetectByte = byteBuffer.get();
      soundDetectMode1 = (soundDetectByte & 0x01) == 0x01;
      soundDetectMode2 = (soundDetectByte & 0x02) == 0x02;
      soundDetectMode3 = (soundDetectByte & 0x04) == 0x04;
      AppLog.log("Pearl_MsgExtendedStatusUpdated", "soundDetectMode1= " + soundDetectMode1 + "soundDetectMode2 : "
          + soundDetectMode2 + ", soundDetectMode3 : " + soundDetectMode3);
    }

    // Without the feature, no byte is read and the value comes from dallaLinRaw: true unless it
    // is 0 or 1. Example: 2 gives true.
    if (FeatureManager.isSupported(Feature.AUTO_ADJUST_SOUND)) {
      autoAdjustSound = byteBuffer.get() == 1;
    } else {
      autoAdjustSound = !(dallaLinRaw == 0 || dallaLinRaw == 1);
    }

    // Skips the byte before head tracking, which keeps the following optional fields aligned.
    byteBuffer.get();

    try {
      spatialAudioHeadTracking = (byteBuffer.get() == 1);
    } catch (final Throwable e) {
      Log.e("Pearl_MsgExtendedStatusUpdated", e.toString());
    }

    try {
      // Example: 0x15 sets chargingL (0x10), chargingR (0x04) and chargingCase (0x01). The logged
      // position minus one is the offset of the charging byte just read.
      if (FeatureManager.isSupported(Feature.CHARGING_STATUS)) {
        final byte chargingByte = byteBuffer.get();
        Log.i("Pearl_MsgExtendedStatusUpdated",
            "positon point charging : " + (byteBuffer.position() - 1) + " " + AppHelper.byteToHex(chargingByte));
        chargingL = (chargingByte & 0x10) == 0x10;
        chargingR = (chargingByte & 0x04) == 0x04;
        chargingCase = (chargingByte & 0x01) == 0x01;
      }
    } catch (final Throwable e) {
      // If the charging byte cannot be read, the failure is logged and all three charging flags
      // stay false.
      ErrorLog.logException("parseChargingStatus() : Exception : ", e, "Pearl_MsgExtendedStatusUpdated");
    }

    // The last three optional flags are read in this fixed order, and each consumes a byte only
    // when its feature is supported.
    if (FeatureManager.isSupported(Feature.EXTRA_CLEAR_CALL_SOUND)) {
      extraClearCallSound = byteBuffer.get() == 1;
    }

    if (FeatureManager.isSupported(Feature.EXTRA_HEARING_ENHANCEMENT_LV5)) {
      extraHearingEnhancement = byteBuffer.get() == 1;
    }

    if (FeatureManager.isSupported(Feature.AUTO_PAUSE_RESUME)) {
      autoPauseResume = byteBuffer.get() == 1;
    }

    // The logging below only reads fields and never touches the buffer.
    AppLog.log("Pearl_MsgExtendedStatusUpdated", "revision=" + revision + ", batteryLeft=" + batteryLeft
        + ", batteryRight=" + batteryRight + ", batteryCase=" + batteryCase + ", adjustSoundSync=" + adjustSoundSync);

    AppLog.log("Pearl_MsgExtendedStatusUpdated", "wearingL=" + leftWorn + ", wearingR=" + rightWorn);

    AppLog.log("Pearl_MsgExtendedStatusUpdated", "noiseControls= " + noiseControls + ", noiseControlsOff="
        + noiseControlsOff + ", noiseControlsAnc=" + noiseControlsAnc + ", noiseControlsAmbient="
        + noiseControlsAmbient);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "voiceDetect= " + voiceDetect + "voiceDetectDuration= " + voiceDetectDuration);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "spatialAudio= " + spatialAudioOn + ", neckStretchCalibration=" + neckStretchCalibration);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "customizeSoundOn= " + customizeSoundOn + ", customizeAmbientVolumeLeft=" + customizeAmbientVolumeLeft
            + ", customizeAmbientVolumeRight=" + customizeAmbientVolumeRight);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "conversationBoost= " + conversationBoost + ", customizeNoiseReductionLevel="
            + customizeNoiseReductionLevel + ", dallaLinValue=" + dallaLinRaw);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "autoAdjustSound= " + autoAdjustSound + ", spatialAudioHeadTracking=" + spatialAudioHeadTracking);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "chargingL= " + chargingL + ", chargingR : " + chargingR + ", chargingCase : " + chargingCase);

    AppLog.log("Pearl_MsgExtendedStatusUpdated",
        "touchControls= " + touchControls + ", tapOn : " + tapOn + ", doubleTapOn : " + doubleTapOn
            + ", tripleTapOn : " + tripleTapOn + ", touchAndHoldOn : " + touchAndHoldOn + ", callsDoubleTapOn : "
            + callsDoubleTapOn + ", callsTouchAndHoldOn : " + callsTouchAndHoldOn + ", welnetixKeyword "
            + welnetixKeywordSetting + ", autoPauseResume " + autoPauseResume);
  }

  /**
   * Copies every parsed field into the given settings, converting a few on the way, then calls
   * notifyUpdated and finally sets background FOTA. Fields skipped for unsupported features are
   * copied as false or 0, which overwrites any earlier value.
   */
  public final void applyTo(final DeviceSettings deviceSettings) {
    deviceSettings.deviceMode = deviceMode;
    deviceSettings.batteryLeft = batteryLeft;
    deviceSettings.batteryRight = batteryRight;
    deviceSettings.batteryCase = batteryCase;
    // The settings receive the raw welnetixKeywordSetting byte, not the boolean welnetixKeyword.
    deviceSettings.welnetixKeyword = welnetixKeywordSetting;
    deviceSettings.leftWorn = leftWorn;
    deviceSettings.rightWorn = rightWorn;
    // wearingL and wearingR receive the worn booleans, not the raw nibbles.
    deviceSettings.wearingL = leftWorn;
    deviceSettings.wearingR = rightWorn;
    // gamingMode is taken from adjustSoundSync.
    deviceSettings.gamingMode = adjustSoundSync;
    // Only a raw spatialAudio byte of 1 counts as on.
    deviceSettings.spatialAudio = spatialAudio == 1;
    // statusFlag is reset to false on every apply.
    deviceSettings.statusFlag = false;
    deviceSettings.noiseLevelLeft = noiseLevelLeft;
    deviceSettings.noiseLevelRight = noiseLevelRight;
    deviceSettings.revision = revision;
    deviceSettings.dallaLinValue = dallaLinValue;
    deviceSettings.noiseControls = noiseControls;
    deviceSettings.extraFlag = extraFlag;
    deviceSettings.singleBudMode = singleBudMode;
    deviceSettings.lockState = lockState;
    deviceSettings.noiseControlsOff = noiseControlsOff;
    deviceSettings.noiseControlsAnc = noiseControlsAnc;
    deviceSettings.noiseControlsAmbient = noiseControlsAmbient;
    deviceSettings.ambientVolumeLevel = ambientVolumeLevel;
    deviceSettings.touchSensitivity = touchSensitivity;
    deviceSettings.spatialAudioOn = spatialAudioOn;
    deviceSettings.sideToneOn = sideToneOn;
    deviceSettings.ambientVolumeCustom = ambientVolumeCustom;
    deviceSettings.extraHearingEnhancement = extraHearingEnhancement;
    deviceSettings.tapOn = tapOn;
    deviceSettings.doubleTapOn = doubleTapOn;
    deviceSettings.tripleTapOn = tripleTapOn;
    deviceSettings.touchAndHoldOn = touchAndHoldOn;
    deviceSettings.touchControls = touchControls;
    deviceSettings.noiseControlsOther = noiseControlsOther;
    deviceSettings.noiseControlsWind = noiseControlsWind;
    deviceSettings.noiseControlsAdaptive = noiseControlsAdaptive;
    deviceSettings.customizeAmbientOn = customizeAmbientOn;
    deviceSettings.customizeSoundOn = customizeSoundOn;
    deviceSettings.customizeAmbientVolumeLeft = customizeAmbientVolumeLeft;
    deviceSettings.customizeAmbientVolumeRight = customizeAmbientVolumeRight;
    deviceSettings.customizeToneMode = customizeToneMode;
    // voiceWakeUp is taken from welnetixOn.
    deviceSettings.voiceWakeUp = welnetixOn;
    deviceSettings.autoSwitchOn = autoSwitchOn;
    deviceSettings.inEarOff = inEarOff;
    deviceSettings.callsDoubleTapOn = callsDoubleTapOn;
    deviceSettings.callsTouchAndHoldOn = callsTouchAndHoldOn;
    deviceSettings.voiceDetect = voiceDetect;
    deviceSettings.voiceDetectDuration = voiceDetectDuration;
    deviceSettings.conversationBoost = conversationBoost;
    deviceSettings.customizeNoiseReductionLevel = customizeNoiseReductionLevel;
    deviceSettings.soundDetectOn = soundDetectOn;
    deviceSettings.soundDetectMode1 = soundDetectMode1;
    deviceSettings.soundDetectMode2 = soundDetectMode2;
    deviceSettings.soundDetectMode3 = soundDetectMode3;
    deviceSettings.neckStretchCalibration = neckStretchCalibration;

    deviceSettings.aeqStatusMode = aeqStatusMode;
    deviceSettings.aeqFitting = aeqFitting;

    deviceSettings.dallaLinRaw = dallaLinRaw;
    deviceSettings.autoAdjustSound = autoAdjustSound;

    deviceSettings.spatialAudioHeadTracking = spatialAudioHeadTracking;

    deviceSettings.chargingL = chargingL;
    deviceSettings.chargingR = chargingR;
    deviceSettings.chargingCase = chargingCase;

    deviceSettings.extraClearCallSound = extraClearCallSound;
    deviceSettings.autoPauseResume = autoPauseResume;

    // This runs after every assignment, so the notification always follows a complete update.
    deviceSettings.notifyUpdated();

    AppLog.log("Pearl_MsgExtendedStatusUpdated", "Feature.BACKGROUND_AUTO_FOTA : "
      + FeatureManager.isSupported(Feature.BACKGROUND_AUTO_FOTA));
    // Background FOTA is turned on only when the feature is supported and the automatic-update
    // agreement was shown. Otherwise it is switched off, so every apply sets it again.
    if (FeatureManager.isSupported(Feature.BACKGROUND_AUTO_FOTA) && TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree()) {
      Application.coreService.fotaManager.setBackgroundFota(true);
    } else {
      Application.coreService.fotaManager.setBackgroundFota(false);
    }
  }
}
