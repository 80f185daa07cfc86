/*
 * Builds a lookup table once, at class load, that turns a ControlType ordinal into a case number
 * from 1 to 31 for switch statements elsewhere. The table length follows ControlType.values(), but
 * the indices written are fixed. Indices 0 through 30 each get a distinct number, and any slot not
 * written keeps 0, which matches no case. The array is public and mutable, so callers should only
 * read it.
 */
package app.appwidget;

import noise.ControlType;
import noise.ControlTypeCompanion;

public abstract class ModeSwitchMap {
    /**
     * Index is a ControlType ordinal; the value is the case number, with 0 meaning no case.
     */
    public static final int[] $SwitchMap$noise$ControlType;

    // Maps ControlType ordinals to switch case labels.
    static {
        // Sized from the enum so every ordinal has a slot. Index 30 is written below, so
        // ControlType needs at least 31 constants; otherwise the uncaught
        // ArrayIndexOutOfBoundsException aborts class initialization.
        int[] map = new int[ControlType.values().length];
        try {
            // Each entry sits in its own try, so a NoSuchFieldError skips only that entry and
            // leaves its slot at 0 while the rest are still filled.
            ControlTypeCompanion companion = ControlType.Companion;
            // Ordinal 6 gets case 1: case numbers follow the order of these blocks, not the order
            // of the ordinals.
            map[6] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[8] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[10] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[22] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[7] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[9] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[11] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[21] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[15] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[16] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[17] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            // Ordinal 25 gets 12 because its block comes twelfth.
            map[25] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[27] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[29] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[26] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[18] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            // Ordinal 0 is only reached in the seventeenth block, so it gets case 17.
            map[0] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[2] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[4] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[19] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[1] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[20] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[3] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[5] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[12] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[13] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[14] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[23] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[24] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            map[28] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            ControlTypeCompanion companion = ControlType.Companion;
            // Last block: ordinal 30 gets 31, the highest case number.
            map[30] = 31;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after every slot is set, so readers of the field see the full table.
        $SwitchMap$noise$ControlType = map;
    }
}
