package com.samsung.accessory.obsato.core;

/**
 * Plain state fields layered on EarBudsInfoMain, with no validation or change notification.
 */
public class EarBudsInfo extends EarBudsInfoMain {
    //--------------------------------------------------------------------------
    // AEQ
    //--------------------------------------------------------------------------
    public boolean aeqNoiseDetect;

    public String sku_left;
    public String sku_right;


    /**
     * The left-prefixed flags are stored apart from the unprefixed ones; nothing here keeps the
     * two sets in sync.
     */
    public boolean leftNoiseControlsOff;
    public boolean leftNoiseControlsAmbient;
    public boolean leftNoiseControlsAnc;


    public boolean passThrough;
    public boolean soundDetect;
    public int touchType;
    public boolean noiseReduction;
    public int customizedNoiseReductionLevel;
    public int aeqMode;
    public boolean forCallsDoubleTapOn;
    public boolean forCallsTouchAndHoldOn;
    public int hearingEnhancements;
    public boolean speakSeamlessly;

    public int getInfoNoiseControls() {
        return noiseControls;
    }

    public void setInfoNoiseControls( int noiseControls) {
         this.noiseControls = noiseControls;
    }

}
