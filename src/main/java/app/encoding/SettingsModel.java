package app.encoding;

/** The settings model the SettingsAdapter encodes. */
public class SettingsModel {
}
