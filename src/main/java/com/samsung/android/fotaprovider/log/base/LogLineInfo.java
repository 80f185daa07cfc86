package com.samsung.android.fotaprovider.log.base;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds the code line a log message comes from: the first stack frame outside Thread and the
 * logging classes, e.g. "[UpdateCheckerAction.java:38] ".
 */
public final class LogLineInfo {
    private static final Set<String> excluded = new HashSet<>();

    static {
        excluded.add("dalvik.system.VMStack");
        excludeClass(Thread.class);
        excludeClass(LogLineInfo.class);
    }

    public static synchronized void excludeClass(Class<?> c) {
        excluded.add(c.getName());
    }

    public static synchronized String get() {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            if (!excluded.contains(e.getClassName())) {
                return "[" + e.getFileName() + ":" + e.getLineNumber() + "] ";
            }
        }
        return "";
    }
}
