package settings;

import app.controller.PearlController;

/** Represents a single item in the settings list. */
public final class SettingsItem {

    public String title;
    public String subtitle;
    public String path;
    public String value;
    public int    index;
    public int    iconId;
    public int    flags;
    public int    order;
    public String tag;
    public boolean enabled;
    public int    type;
    public String firstDepth;
    public String secondDepth;
    public String summary;
    public String extra;
    public PearlController parent;

    /**
     * Leaves every field at its default: null strings, zero numbers, false and a null parent.
     */
    public SettingsItem() {}

    /**
     * The argument is ignored. Fills placeholder texts. enabled, index and parent keep their
     * defaults.
     */
    public SettingsItem(int ignored) {
        title       = "Title";
        subtitle    = "Subtitle";
        path        = "Path";
        value       = "0";
        summary     = "";
        extra       = null;
        iconId      = 0;
        flags       = 0;
        order       = 0;
        tag         = "dummy";
        type        = 0;
        firstDepth  = "";
        secondDepth = "";
    }

    /**
     * Only title, path and the two depth fields are printed.
     */
    @Override
    public String toString() {
        return "SettingsItem{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", _1stDepth='" + firstDepth + '\'' +
                ", _2ndDepth='" + secondDepth + '\'' +
                '}';
    }
}
