package app.settings;

/** A configuration value read once by the code that needs it. */
public final class ConfigHolder {
    public static int value;
}
