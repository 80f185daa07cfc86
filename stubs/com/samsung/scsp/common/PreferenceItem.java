package com.samsung.scsp.common;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its stored preference (loadValue reads it);
 * called members only.
 */
public class PreferenceItem {
    public Object value;

    public static Object loadValue(PreferenceItem item) {
        return item.value;
    }
}
