package app.ui2;

import app.listeners.AppHelper;

public final class RoutineItem {
    public final String tag;
    public final String param;
    public final boolean isNegative;
    public final boolean isRecovery;

    public RoutineItem(String tag, String param, boolean isNegative, boolean isRecovery) {
        // tag must be non-null; param is stored unchecked and may be null.
        AppHelper.checkParamNotNull(tag, "tag");
        this.tag = tag;
        this.param = param;
        this.isNegative = isNegative;
        this.isRecovery = isRecovery;
    }
}
