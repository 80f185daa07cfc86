/*
 * Holds one process-wide SaWebSdkData and compares a returned state with the stored one, where
 * null matches null.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview;

import java.util.Objects;

public class SaMetaDataManager {
    public static SaWebSdkData metaData = new SaWebSdkData("", 0, "", "", "", null);

    public static Boolean isValidState(String state) {
        return Objects.equals(metaData.state, state);
    }
}
