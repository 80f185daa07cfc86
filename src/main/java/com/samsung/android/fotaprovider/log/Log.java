package com.samsung.android.fotaprovider.log;

import com.samsung.android.fotaprovider.log.base.LogLineInfo;
import com.samsung.android.fotaprovider.log.base.Logger$Core;
import com.samsung.android.fotaprovider.log.base.LoggerCollection;

/**
 * The firmware-update provider's log. Each message goes, with the line it comes from, to
 * android.util.Log under "FotaProvider"; H (hidden details such as URLs) is written at verbose.
 */
public final class Log {
    private static final int[] PRIORITIES = {
            android.util.Log.VERBOSE, android.util.Log.VERBOSE, android.util.Log.DEBUG,
            android.util.Log.INFO, android.util.Log.WARN, android.util.Log.ERROR};

    private static final LoggerCollection logger = new LoggerCollection(new Logger$Core() {
        @Override
        public void println(int priority, String msg) {
            android.util.Log.println(PRIORITIES[priority], "FotaProvider", LogLineInfo.get() + msg);
        }
    });

    static {
        LogLineInfo.excludeClass(Log.class);
        LogLineInfo.excludeClass(logger.list.get(0).getClass());
    }

    public static void H(String msg) {
        logger.H(msg);
    }

    public static void D(String msg) {
        logger.D(msg);
    }

    public static void I(String msg) {
        logger.I(msg);
    }

    public static void W(String msg) {
        logger.W(msg);
    }
}
