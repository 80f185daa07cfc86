package com.samsung.scsp.framework.core.util;

/**
 * Stand-in for the vendor cloud SDK's device helpers (readSystemProperty reads a system property), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class DeviceUtil {
    public static String readSystemProperty(String name) {
        return System.getProperty(name, "");
    }
}
