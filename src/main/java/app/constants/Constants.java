/*
 * Holds the default mode constant; loading the class also constructs a ProfileStateReceiver with
 * 7.
 */
package app.constants;

import app.bluetooth.ProfileStateReceiver;

import java.util.HashMap;

public abstract class Constants {
    public static final int DEFAULT_MODE = 0;

    static {
        new HashMap<>();
        new ProfileStateReceiver(7);
    }
}
