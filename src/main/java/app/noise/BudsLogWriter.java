package app.noise;

import android.util.Log;

import pearl.BudsLogManager;

/**
 * Writes the earbuds' state log: each line goes, on the log manager's queue, into its dump files
 * with the type's label (0 sent, 1 received, 2 serial link, 3 headset, 4 A2DP, 5 bond, 6 device
 * information, 7 plain); the tagged lines go to the system log.
 */
public final class BudsLogWriter {
    public static volatile BudsLogWriter instance;
    public final int capacity;
    public final int flags;

    public BudsLogWriter(int capacity, int flags) {
        this.capacity = capacity;
        this.flags = flags;
    }

    public static BudsLogWriter getInstance() {
        if (instance == null) {
            synchronized (BudsLogWriter.class) {
                if (instance == null) {
                    instance = new BudsLogWriter(16, 0);
                }
            }
        }
        return instance;
    }

    public static BudsLogWriter getWriter() {
        return getInstance();
    }

    public static BudsLogManager getLogManager() {
        if (BudsLogManager.instance == null) {
            synchronized (BudsLogManager.class) {
                if (BudsLogManager.instance == null) {
                    BudsLogManager.instance = new BudsLogManager();
                }
            }
        }
        return BudsLogManager.instance;
    }

    public static void write(final int type, final String message) {
        final BudsLogManager manager = getLogManager();
        manager.logQueue.post(() -> manager.writeStateLog(type, new StringBuilder(message)));
    }

    public static void writeLog(int type, String message) {
        write(type, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * 1st, 2nd, 3rd, 4th, ..., 11th, 12th, 13th, 21st.
     */
    public static String ordinal(int number) {
        if (number % 10 == 1 && number % 100 != 11) {
            return number + "st";
        } else if (number % 10 == 2 && number % 100 != 12) {
            return number + "nd";
        } else if (number % 10 == 3 && number % 100 != 13) {
            return number + "rd";
        }
        return number + "th";
    }
}
