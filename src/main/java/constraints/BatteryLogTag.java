package constraints;

import androidx.work.Logger;

/** The WorkManager log tag of the receiver branch for power and charging broadcasts (kind 1, mode 0). */
public final class BatteryLogTag {
    public static final String TAG = Logger.tagWithPrefix("BatteryChrgTracker");
}
