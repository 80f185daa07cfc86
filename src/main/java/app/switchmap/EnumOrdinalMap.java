/*
 * Builds a lookup array sized to EnumValues.values(3), with positions 1 and 2 holding 1 and 2 and
 * every other position left at 0.
 */
package app.switchmap;

import app.enums.EnumValues;

public abstract class EnumOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] values = new int[EnumValues.values(3).length];
        try {
            values[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = values;
    }
}
