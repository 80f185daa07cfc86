package com.samsung.scsp.framework.core.util;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its device helpers (readSystemProperty reads a system property);
 * called members only.
 */
public final class DeviceUtil {
    public static String readSystemProperty(String name) {
        return System.getProperty(name, "");
    }
}
