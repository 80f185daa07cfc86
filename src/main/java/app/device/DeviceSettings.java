/*
 * Holds the earbuds' reported state as plain public fields with no locking. Writers set a field
 * and then call updateStatus (or notifyUpdated), which stamps the time and copies the battery,
 * wearing and placement values onto their other names. Those other names are stale until that
 * call, and shareValues overwrites anything written to them directly.
 */
package app.device;

import android.os.SystemClock;

/**
 * The earbuds' state that CoreService keeps (one object: its EarBudsInfo). The status messages write
 * it and the screens, widgets and receivers read it. Fields start as 0 / false / null until the
 * earbuds report them.
 */
public class DeviceSettings {
    public boolean adaptationDoneInfo;
    public boolean adaptiveSoundEnabled;
    public int adaptiveSoundInfo;
    public int adaptiveSoundType;
    public int adaptSoundAmbient;
    public boolean adaptSoundAmbientOn;
    public boolean adaptSoundEnabled;
    public int adaptSoundLeft;
    public int adaptSoundRight;
    public boolean adaptSoundSettingsSent;
    public int adaptSoundTone;
    public String address;
    public boolean aeqFitting;
    public int aeqStatusMode;
    public boolean ambientAmplify;
    public boolean ambientEnabled;
    public int ambientMode;
    public boolean ambientNoiseReduction;
    public boolean ambientOption;
    public int ambientSoundLevel;
    public int ambientSoundMode;
    public int ambientVolumeCustom;
    public int ambientVolumeLevel;
    public int ancLevel;
    public boolean anyFitted;
    public boolean anyPlaced;
    public boolean audio360Enabled;
    public boolean autoAdjustSound;
    public boolean autoPauseResume;
    public boolean autoSwitchOn;
    public int balance;
    public int balanceLevel;
    /**
     * batteryLeft, batteryRight and batteryCase are the written values; shareValues copies them
     * onto the other battery names. batteryCombined and totalBattery are not among those copies.
     */
    public int batteryCase;
    public int batteryCombined;
    public int batteryLeft;
    public int batteryLevelLeft;
    public int batteryLevelRight;
    public int batteryRight;
    public boolean callPathControl;
    public boolean callsDoubleTapOn;
    public boolean callsTouchAndHoldOn;
    /**
     * caseBattery, cradleBattery and caseLevel are copies of batteryCase set by shareValues.
     */
    public int caseBattery;
    public boolean caseCharging;
    public int caseLevel;
    public boolean caseOpen;
    public String caseSerialNumber;
    public String caseSwVersion;
    public boolean chargingCase;
    public boolean chargingL;
    public boolean chargingR;
    public boolean clearCallSoundEnabled;
    public int connectionId;
    public boolean conversationBoost;
    public boolean coupled;
    public int cradleBattery;
    public boolean customizeAmbientOn;
    public int customizeAmbientVolumeLeft;
    public int customizeAmbientVolumeRight;
    public int customizeNoiseReductionLevel;
    public boolean customizeSoundOn;
    public int customizeToneMode;
    public int customSoundBalance;
    public boolean customSoundEnabled;
    public boolean customSoundFlag;
    public int customSoundLevel;
    public int customSoundMode;
    public int customSoundTone;
    public int dallaLinIndex;
    public int dallaLinRaw;
    public int dallaLinValue;
    public boolean detectWearing;
    public String deviceAddress;
    public int deviceCount;
    public int deviceMode;
    public String deviceInfo;
    public boolean doubleTapOn;
    public boolean doubleTapSide;
    public int earAdaptationMode;
    public int earbudLevel;
    public String earbudsVersion;
    /**
     * Derived in shareValues: true only when both leftWorn and rightWorn are true.
     */
    public boolean earsWorn;
    public int equalizerType;
    public boolean extraClearCallSound;
    public boolean extraFlag;
    public boolean extraHearingEnhancement;
    public boolean firstOptionOn;
    public int fitFirst;
    public int fitSecond;
    public int fitTestLeft;
    public int fitTestRight;
    public int fittingMode;
    public int fmmRevision;
    public boolean gamingMode;
    public boolean headTrackingAvailable;
    public boolean headTrackingEnabled;
    public boolean inEarDetectionForCalls;
    public boolean inEarOff;
    /**
     * isLeftPlaced and isRightPlaced are not set by shareValues; only placementLeft and
     * placementRight are copied.
     */
    public boolean isLeftPlaced;
    public boolean isRightPlaced;
    /**
     * isWearingLeft, isWearLeftDevice, leftWearing, wearingLeft and wearingL all copy leftWorn;
     * RingManager reads isWearLeftDevice.
     */
    public boolean isWearingLeft;
    public boolean isWearingRight;
    public boolean isWearLeftDevice;
    public boolean isWearRightDevice;
    public int leftBattery;
    public boolean leftCharging;
    public boolean leftMuteAllowed;
    public boolean leftMuted;
    public String leftName;
    /**
     * leftPlacement and leftStatus copy placementLeft; writing them directly is lost on the next
     * update.
     */
    public int leftPlacement;
    public String leftSerialNumber;
    public String leftSuffix;
    public int leftState;
    public int leftStatus;
    /**
     * The left-prefixed flags are stored apart from the unprefixed ones; nothing here keeps the
     * two sets in sync.
     */
    public boolean leftNoiseControlsAmbient;
    public boolean leftNoiseControlsAnc;
    public boolean leftNoiseControlsOff;
    public int leftTouchpadOption;
    public boolean leftWearing;
    /**
     * leftWorn and rightWorn are the wearing values written; every other wearing name copies them.
     */
    public boolean leftWorn;
    public int lockState;
    public boolean mainFunctionOn;
    public boolean neckStretchCalibration;
    public int noiseControls;
    public boolean noiseControlsAdaptive;
    public boolean noiseControlsAmbient;
    public boolean noiseControlsAnc;
    public boolean noiseControlsOff;
    public boolean noiseControlsOther;
    public int noiseControlState;
    public boolean noiseControlsWind;
    public int noiseLevelLeft;
    public int noiseLevelRight;
    public boolean noiseReductionEnabled;
    /**
     * Two separate fields that differ only in case; nothing copies one to the other.
     */
    public boolean oneEarbudNoiseControl;
    public boolean oneEarBudNoiseControl;
    public boolean option0Enabled;
    public int option1;
    public boolean option1Enabled;
    public int option2;
    public boolean option2Enabled;
    /**
     * placementLeft and placementRight are the written placement values.
     */
    public int placementLeft;
    public int placementRight;
    public int primaryEarbud;
    public boolean primaryInCase;
    public boolean primaryInCaseExtended;
    public int primaryOption;
    public boolean resetFlag;
    public int revision;
    public int rightBattery;
    public boolean rightCharging;
    public boolean rightMuteAllowed;
    public boolean rightMuted;
    public String rightName;
    public int rightPlacement;
    public String rightSerialNumber;
    public String rightSuffix;
    public int rightState;
    public int rightStatus;
    public int rightTouchpadOption;
    public boolean rightWearing;
    public boolean rightWorn;
    public boolean secondaryInCase;
    public boolean secondaryInCaseExtended;
    public int secondaryOption;
    public boolean secondOptionOn;
    public boolean set2324A;
    public boolean set2324B;
    public boolean set2324C;
    public boolean set2327A;
    public boolean set2327B;
    public boolean set2327C;
    public int set2721Value;
    public int set2722Value;
    public boolean set49;
    public boolean set51Flag;
    public int set51State;
    public boolean set53;
    public boolean setting0005;
    public boolean setting0008;
    public boolean setting0009;
    public boolean setting0010;
    public boolean setting0011;
    public boolean setting0013;
    public boolean setting2319;
    public boolean setting2339;
    public boolean setting2346;
    public boolean setting2349;
    public boolean setting2351;
    public boolean setting2365;
    public int setting2378;
    public int setting2380;
    public boolean setting2701;
    public boolean setting2703;
    public int setting2711;
    public boolean setting2712;
    public boolean setting2721;
    public boolean setting48;
    public boolean sideToneOn;
    public boolean singleBudMode;
    public String skuLeft;
    public String skuRight;
    public boolean socketWrite;
    public boolean soundDetectMode1;
    public boolean soundDetectMode2;
    public boolean soundDetectMode3;
    public boolean soundDetectOn;
    public boolean spatialAudio;
    public boolean spatialAudioEnabled;
    public boolean spatialAudioHeadTracking;
    public boolean spatialAudioOn;
    public boolean statusFlag;
    public int supportLevel;
    public boolean tapOn;
    public boolean thirdOptionOn;
    public int totalBattery;
    public int touchAndHoldLeftValue;
    public boolean touchAndHoldOn;
    public int touchAndHoldRightValue;
    public boolean touchControls;
    public boolean touchControlsOn;
    public int touchpadOptionLeft;
    public int touchpadOptionRight;
    public int touchSensitivity;
    public boolean tripleTapOn;
    public boolean voiceDetect;
    public int voiceDetectDuration;
    public boolean voiceWakeUp;
    public int voiceWakeUpMode;
    public int volumeLevel;
    public boolean wearingL;
    public boolean wearingLeft;
    public boolean wearingR;
    public boolean wearingRight;
    /**
     * wearingState is an int set by writers apart from the worn booleans; shareValues does not
     * touch it.
     */
    public int wearingState;
    public int welnetixKeyword;

    /** When the state was last updated (elapsed realtime, ms). */
    public long updatedTime;

    /** Marks the state as updated by a status message. */
    public void updateStatus() {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed, so
        // differences of it give true ages.
        updatedTime = SystemClock.elapsedRealtime();
        // Runs on each update, so the other names match the written fields as soon as this
        // returns.
        shareValues();
    }

    public void notifyUpdated() {
        updateStatus();
    }

    /**
     * The status messages write the battery, wearing and placement under one name; the screens,
     * cards and receivers read them under others too. After each update those names get the
     * written values. A setting has the one name the status report and its frame use.
     */
    public void shareValues() {
        // Chained assignment runs right to left: batteryLeft 80 sets batteryLevelLeft to 80, then
        // leftBattery to 80.
        leftBattery = batteryLevelLeft = batteryLeft;
        rightBattery = batteryLevelRight = batteryRight;
        caseBattery = cradleBattery = caseLevel = batteryCase;
        isWearLeftDevice = isWearingLeft = leftWearing = wearingLeft = leftWorn;
        isWearRightDevice = isWearingRight = rightWearing = wearingRight = rightWorn;
        // leftWorn true and rightWorn false give false; one earbud worn is not enough.
        earsWorn = leftWorn && rightWorn;
        wearingL = leftWorn;
        wearingR = rightWorn;
        // Placement copies only; the placement values themselves come from the status messages.
        leftPlacement = leftStatus = placementLeft;
        rightPlacement = rightStatus = placementRight;
    }
}
