package app.encoding;

/** The settings type the SettingsAdapter encodes. */
public class SettingsType {
}
