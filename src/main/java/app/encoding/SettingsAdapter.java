package app.encoding;

/** Encodes SettingsModel and SettingsType. */
public final class SettingsAdapter {
    public static final SettingsAdapter INSTANCE = new SettingsAdapter();
}
