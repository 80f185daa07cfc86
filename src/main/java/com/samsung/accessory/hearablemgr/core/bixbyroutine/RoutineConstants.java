/*
 * Shared routine option keys and one label string read from app resources.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

/*
 *  Constant values that are commonly used in Welnetix Routines
 */
public class RoutineConstants {
    public static final int KEY_OPTION_NAME = 749736501;

    public static final int KEY_OPTION_OTHERS_PACKAGE_NAME = 811366742;

    /**
     * Read once at class load, so the application context must already exist before this class is
     * first used.
     */
    public static final String TOUCH_OPTION2_TEXT = Application.getContext().getResources().getString(R.string.switch_noise_controls);
}
