/*
 * Ring profile that uses ring texts, always supports last-update info, and waits longer for the
 * update result.
 */
package com.samsung.android.fotaprovider.util.type.devicetype;

import com.samsung.android.fotaprovider.util.type.devicetype.text.RingText;

import java.util.concurrent.TimeUnit;

public class RingType extends AbstractDeviceType {

    public RingType() {
        super(new RingText());
    }

    @Override
    public boolean isSupportLastUpdateInfoForNoUpdatableActivity() {
        return true;
    }

    @Override
    public long getWaitingTimeInMillisForUpdateResult() {
        // This is 40 000 ms instead of the base 15 000 ms, while the initializing wait stays at 10
        // 000 ms.
        return TimeUnit.SECONDS.toMillis(40);
    }
}
