/*
 * A CalibrationTask configured by type, always with the constant 12. Type 1 uses
 * HearableAction(17), type 2 uses DeviceStrings(17) and any other type uses DeviceStrings(16).
 * Type 0 reports itself unavailable when running inside one specific plugin package. Type 2 uses a
 * 40-second timeout, while the others keep the inherited one.
 */
package app.fota2;

import app.message.DeviceStrings;
import app.message.HearableAction;

import java.util.concurrent.TimeUnit;

import appcontext.AppContextHolder;

import tasks.CalibrationTask;

public final class FotaProvider extends CalibrationTask {
    public final int type;

    public FotaProvider(int type) {
        super(12, type == 1 ? new HearableAction(17) : type == 2 ? new DeviceStrings(17) : new DeviceStrings(16));
        this.type = type;
    }

    public final boolean isAvailable() {
        switch (type) {
            case 0: {
                return !"com.samsung.android.neatplugin".equals(AppContextHolder.instance.getPackageName());

            }
        }

        return true;
    }

    @Override
    public final long getTimeoutMillis() {
        switch (type) {
            case 2: {
                return TimeUnit.SECONDS.toMillis(40);

            }
        }

        return super.getTimeoutMillis();
    }
}
