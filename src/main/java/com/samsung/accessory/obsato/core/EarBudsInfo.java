/*
 * Extends EarBudsInfoMain with public mutable fields for earbud state, including per-side sku
 * strings. It also adds accessors for the inherited noiseControls value.
 */
package com.samsung.accessory.obsato.core;

public class EarBudsInfo extends EarBudsInfoMain {
    //--------------------------------------------------------------------------
    // AEQ
    //--------------------------------------------------------------------------
    public boolean aeqNoiseDetect;

    public String sku_left;
    public String sku_right;


    public boolean passThrough;
    public boolean soundDetect;
    public int touchType;
    public boolean noiseReduction;
    public int customizedNoiseReductionLevel;
    public int aeqMode;
    public int hearingEnhancements;
    public boolean speakSeamlessly;

    /**
     * noiseControls is declared in EarBudsInfoMain, not here; these two methods simply read and
     * write it.
     */
    public int getInfoNoiseControls() {
        return noiseControls;
    }

    public void setInfoNoiseControls( int noiseControls) {
         this.noiseControls = noiseControls;
    }

}
