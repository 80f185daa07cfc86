package com.samsung.scsp.common;

/**
 * Stand-in for the vendor cloud SDK's stored preference (loadValue reads it), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class PreferenceItem {
    public Object value;

    public static Object loadValue(PreferenceItem item) {
        return item.value;
    }
}
