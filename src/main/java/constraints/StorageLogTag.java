package constraints;

import androidx.work.Logger;

/** The WorkManager log tag of the receiver branch for device storage low and okay broadcasts (kind 1, other modes). */
public final class StorageLogTag {
    public static final String TAG = Logger.tagWithPrefix("StorageNotLowTracker");
}
