/*
 * Pairs an arbitrary value with a millisecond timestamp and prints the value's debug string
 * followed by the formatted time in brackets.
 */
package app.bluetooth3;

import java.text.SimpleDateFormat;
import java.util.Locale;

import util.AppUtils;

public final class TimestampedValue {

    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);

    public Object value;

    public long timestamp;

    @Override
    public final synchronized String toString() {
        String time;
        // SimpleDateFormat is not thread-safe, so the shared formatter is locked while formatting.
        synchronized (TIME_FORMAT) {
            time = TIME_FORMAT.format(Long.valueOf(this.timestamp));
        }
        return AppUtils.toDebugString(this.value) + " [" + time + "]";
    }
}
