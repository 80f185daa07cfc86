/*
 * Holds one constant, DEFAULT_POSITION, whose value is 0.
 */
package app.ui2;

import java.util.ArrayList;

public abstract class RoutineConfigConstants {
    public static final int DEFAULT_POSITION = 0;

    static {
        new ArrayList<>();
    }
}
