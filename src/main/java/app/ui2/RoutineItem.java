package app.ui2;

import app.listeners.AppHelper;

public final class RoutineItem {
    public final String tag;
    public final String label;
    public final boolean enabled;
    public final boolean visible;

    public RoutineItem(String tag, String label, boolean enabled, boolean visible) {
        // tag must be non-null; label is stored unchecked and may be null.
        AppHelper.checkParamNotNull(tag, "tag");
        this.tag = tag;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
    }
}
