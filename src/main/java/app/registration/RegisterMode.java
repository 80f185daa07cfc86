package app.registration;

/** How the firmware update agent registers with its server: now, in the background, or later. */
public enum RegisterMode {
    FOREGROUND,
    BACKGROUND,
    BACKGROUND_WITH_DELAY
}
