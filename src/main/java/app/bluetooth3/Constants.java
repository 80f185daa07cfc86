/*
 * Defines DEFAULT_STATE as 0, set in the static initialiser.
 */
package app.bluetooth3;

public abstract class Constants {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new SettingsEventReceiver(0);
    }
}
