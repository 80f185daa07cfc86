/*
 * Base for the per-accessory behaviour profile. It holds the text strategy that supplies string
 * resource ids, and it gives default timeouts and feature flags that subclasses override where
 * their accessory differs. Only isSupportLastUpdateInfoForNoUpdatableActivity has no default, so
 * every concrete subclass must decide it.
 */
package com.samsung.android.fotaprovider.util.type.devicetype;

import com.welveza.ui.downloadandinstallconfirm.DownloadAndInstallConfirmActivity;
import com.samsung.android.fotaprovider.util.type.devicetype.text.TextStrategy;

import java.util.concurrent.TimeUnit;

public abstract class AbstractDeviceType {

    /**
     * Set once in the constructor. getText returns this same instance.
     */
    public final TextStrategy textStrategy;

    public AbstractDeviceType(TextStrategy textStrategy) {
        this.textStrategy = textStrategy;
    }

    public TextStrategy getText() {
        return textStrategy;
    }

    public long getWaitingTimeInMillisForInitializingDevice() {
        // This is 10 000 ms, while the update-result wait below defaults to 15 000 ms.
        return TimeUnit.SECONDS.toMillis(10);
    }

    public long getWaitingTimeInMillisForUpdateResult() {
        return TimeUnit.SECONDS.toMillis(15);
    }

    public Class<?> getDownloadConfirmActivity() {
        return DownloadAndInstallConfirmActivity.class;
    }

    public boolean isNeedToInitializeFirebaseApp() {
        return true;
    }

    public boolean isPollingSupported() {
        return true;
    }

    public boolean isWifiOnlySettings() {
        return false;
    }

    public boolean isWifiAutoDownloadSettings() {
        return false;
    }

    public boolean shouldShowUpdateConfirmUI() {
        return false;
    }

    public abstract boolean isSupportLastUpdateInfoForNoUpdatableActivity();

    public boolean isSupportWifiOnlyFlagByServer() {
        return false;
    }
}
