package constraints;

import androidx.work.Logger;

/** The WorkManager log tag of the receiver branch for battery low and okay broadcasts (kind 1, mode 1). */
public final class ChargingLogTag {
    public static final String TAG = Logger.tagWithPrefix("BatteryNotLowTracker");
}
