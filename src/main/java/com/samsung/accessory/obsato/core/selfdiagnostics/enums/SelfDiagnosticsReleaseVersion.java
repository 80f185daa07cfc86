/*
 * Lists self-diagnostics releases, each tagged with an int binary revision number read through
 * getBinaryRevisionNumber; the first carries 9 and the second 12.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.enums;

public enum SelfDiagnosticsReleaseVersion {
    ZENITH_FIRST_MR(9),
    ZENITH_SECOND_MR(12);

    public final int binaryRevisionNumber;
    SelfDiagnosticsReleaseVersion(int binaryRevisionNumber) {
        this.binaryRevisionNumber = binaryRevisionNumber;
    }

    public int getBinaryRevisionNumber(){
        return this.binaryRevisionNumber;
    }
}
