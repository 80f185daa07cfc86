/*
 * Groups self-diagnostics constants; the nested battery diagnosis status class declares no
 * members.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.cons;

public class SDConstants {

    public static class BATTERY_DIAGNOSIS_STATUS {
    }
}
