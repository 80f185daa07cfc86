package com.samsung.accessory.obsato.core;

/**
 * Plain state fields layered on EarBudsInfoMain, with no validation or change notification.
 */
public class EarBudsInfo extends EarBudsInfoMain {
    //--------------------------------------------------------------------------
    // AEQ
    //--------------------------------------------------------------------------
    public boolean aeqFitting;
    public boolean aeqNoiseDetect;

    public String caseSwVersion;
    public String caseSerialNumber;
    public String sku_left;
    public String sku_right;

    public boolean touchControls;

    /**
     * The left-prefixed flags are stored apart from the unprefixed ones; nothing here keeps the
     * two sets in sync.
     */
    public boolean leftNoiseControlsOff;
    public boolean leftNoiseControlsAmbient;
    public boolean leftNoiseControlsAnc;
    public boolean noiseControlsOff;
    public boolean noiseControlsAmbient;
    public boolean noiseControlsAnc;
    public boolean noiseControlsWithOneEarbud;

    /**
     * noiseControls is an int mode kept apart from the boolean flags above. The accessors below
     * read and write it directly, with no range check.
     */
    public int noiseControls;

    public boolean passThrough;
    public boolean voiceDetect;
    public boolean soundDetect;
    public boolean soundDetectMode1;
    public boolean soundDetectMode2;
    public boolean soundDetectMode3;
    public int voiceDetectDuration;
    public int touchType;
    public boolean noiseReduction;
    public int noiseReductionLevel;
    public boolean customizeSound;
    public int customizedNoiseReductionLevel;
    public int aeqMode;
    public boolean autoAdjustSound;
    public boolean tapOn;
    public boolean doubleTapOn;
    public boolean tripleTapOn;
    public boolean touchAndHoldOn;
    public boolean forCallsDoubleTapOn;
    public boolean forCallsTouchAndHoldOn;
    public int hearingEnhancements;
    public int dallaLinValue;
    public int ambientLevelLeft;
    public int ambientLevelRight;
    public int ambientSoundTone;
    public int ambientSoundLevel;
    public boolean speakSeamlessly;
    public boolean neckStretchCalibration;
    public int aeqStatusMode;
    public boolean conversationBoost;
    public int welnetixKeyword;
    public boolean extraClearCallSound;

    public int getInfoNoiseControls() {
        return noiseControls;
    }

    public void setInfoNoiseControls( int noiseControls) {
         this.noiseControls = noiseControls;
    }

}
